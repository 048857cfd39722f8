package com.lanravia.rtmq.connector.model.mqtt;

/**
 * PUBACK for a QoS 1 PUBLISH: the body is the publish's message id.
 */
public class PubAckPacket extends MqttPacket {

    public PubAckPacket(int messageId) {
        super(PUBACK, (byte) 0, new byte[]{(byte) (messageId >> 8), (byte) messageId});
    }
}
