package com.lanravia.rtmq.connector.model.mqtt;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

/**
 * An MQTT 3.1.1 control packet: the type and flags of the fixed header, and the body after the
 * remaining length.
 */
public class MqttPacket {

    public static final byte CONNECT = 1;
    public static final byte CONNACK = 2;
    public static final byte PUBLISH = 3;
    public static final byte PUBACK = 4;
    public static final byte PINGREQ = 12;
    public static final byte PINGRESP = 13;

    private final byte type;
    private final byte flags;
    private final byte[] body;

    MqttPacket(byte type, byte flags, byte[] body) {
        this.type = type;
        this.flags = flags;
        this.body = body;
    }

    /**
     * CONNACK and PUBLISH get their own classes; other types keep only their raw body.
     */
    public static MqttPacket create(byte type, byte flags, ByteBuffer body) {
        byte[] bytes = new byte[body == null ? 0 : body.remaining()];
        if (body != null)
            body.get(bytes);
        switch (type) {
            case CONNACK:
                return new ConnAckPacket(bytes);
            case PUBLISH:
                return new PublishPacket(flags, bytes);
            default:
                return new MqttPacket(type, flags, bytes);
        }
    }

    public byte getType() {
        return type;
    }

    public byte[] toBytes() {
        ByteArrayOutputStream out = new ByteArrayOutputStream(body.length + 5);
        out.write(type << 4 | flags);
        // remaining length: 7 bits a byte, low bits first, high bit set while more follow
        int length = body.length;
        do {
            int digit = length % 128;
            length /= 128;
            out.write(length > 0 ? digit | 0x80 : digit);
        } while (length > 0);
        out.write(body, 0, body.length);
        return out.toByteArray();
    }

    /**
     * A UTF-8 string with its two-byte length; null is written as an empty string.
     */
    static void writeString(ByteArrayOutputStream out, String text) {
        byte[] value = text == null ? new byte[0] : text.getBytes(StandardCharsets.UTF_8);
        out.write(value.length >> 8);
        out.write(value.length);
        out.write(value, 0, value.length);
    }
}
