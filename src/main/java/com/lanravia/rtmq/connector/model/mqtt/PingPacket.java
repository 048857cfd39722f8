package com.lanravia.rtmq.connector.model.mqtt;

/**
 * PINGREQ: keeps an idle link alive; the broker answers PINGRESP.
 */
public class PingPacket extends MqttPacket {

    public PingPacket() {
        super(PINGREQ, (byte) 0, new byte[0]);
    }
}
