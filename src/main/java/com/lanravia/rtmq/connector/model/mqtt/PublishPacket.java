package com.lanravia.rtmq.connector.model.mqtt;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

/**
 * A received PUBLISH: QoS from the flags; topic, message id (QoS 1 and 2 only) and payload from
 * the body.
 */
public class PublishPacket extends MqttPacket {

    private final int qos;
    private final String topic;
    private final int messageId;
    private final byte[] payload;

    PublishPacket(byte flags, byte[] body) {
        super(PUBLISH, flags, body);
        this.qos = (flags >> 1) & 3;
        ByteBuffer buffer = ByteBuffer.wrap(body);
        byte[] topicBytes = new byte[buffer.getShort() & 0xffff];
        buffer.get(topicBytes);
        this.topic = new String(topicBytes, StandardCharsets.UTF_8);
        this.messageId = qos > 0 ? buffer.getShort() & 0xffff : 0;
        this.payload = new byte[buffer.remaining()];
        buffer.get(payload);
    }

    public int getQos() {
        return qos;
    }

    public int getMessageId() {
        return messageId;
    }

    public String getTopic() {
        return topic;
    }

    public byte[] getPayload() {
        return payload;
    }
}
