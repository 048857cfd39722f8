/*
 * Reads one MQTT packet from a stream. The first byte of the fixed header gives the type and
 * flags, and a variable-length field gives the body size. The body bytes are then read in full and
 * passed to MqttPacket.create.
 */
package com.lanravia.rtmq.connector.instance.impl.transport;

import com.lanravia.rtmq.connector.model.mqtt.MqttPacket;

import java.io.DataInputStream;
import java.io.IOException;
import java.nio.ByteBuffer;

class MqttDecoder
{

    static MqttPacket decode(DataInputStream inputStream) throws IOException
    {
        byte initByte = inputStream.readByte();
        // The upper four bits are the packet type and the lower four the flags; types 0 and 15 are
        // rejected below.
        byte type = (byte) (initByte >>> 4 & 0xf);
        byte flags = (byte) (initByte & 0xf);

        if (isInvalidType(type))
            throw new IllegalArgumentException("Invalid message type: " + type);

        return decodeBody(inputStream, type, flags);
    }

    private static MqttPacket decodeBody(DataInputStream inputStream, byte type, byte flags) throws IOException
    {
        int bodyLength = readRemainingLength(inputStream);

        if (bodyLength > 0)
        {
            byte[] buffer = new byte[bodyLength];
            inputStream.readFully(buffer);
            return MqttPacket.create(type, flags, ByteBuffer.wrap(buffer));
        }
        else
        {
            // Packets with a zero remaining length, such as a ping response, are created with a
            // null buffer.
            return MqttPacket.create(type, flags, null);
        }
    }

    // variable-length encoding: 7 bits per byte, the high bit marks a following byte (at most 4 bytes)
    private static int readRemainingLength(DataInputStream inputStream) throws IOException
    {
        int encodedByte;
        int bodyLength = 0;
        int multiplier = 1;
        int byteCount = 0;
        do
        {
            if (byteCount++ == 4)
                throw new IOException("Malformed remaining length");
            encodedByte = inputStream.readByte();
            // For example, the bytes 0xC1 0x02 give 0x41 = 65, then 2 × 128 = 256, for a length of
            // 321; a fifth length byte throws.
            bodyLength += (encodedByte & 0x7F) * multiplier;
            multiplier *= 128;
        } while ((encodedByte & 0x80) != 0);
        return bodyLength;
    }

    private static boolean isInvalidType(byte type)
    {
        return type < 1 || type > 14;
    }
}
