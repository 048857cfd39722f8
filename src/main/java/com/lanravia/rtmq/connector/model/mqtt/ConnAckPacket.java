package com.lanravia.rtmq.connector.model.mqtt;

/**
 * The broker's answer to CONNECT: byte 0 holds the session-present flag, byte 1 the return code.
 */
public class ConnAckPacket extends MqttPacket {

    private final int returnCode;

    ConnAckPacket(byte[] body) {
        super(CONNACK, (byte) 0, body);
        // a body shorter than two bytes counts as refused
        this.returnCode = body.length < 2 ? -1 : body[1] & 0xff;
    }

    public boolean isAccepted() {
        return returnCode == 0;
    }

    public int getReturnCode() {
        return returnCode;
    }
}
