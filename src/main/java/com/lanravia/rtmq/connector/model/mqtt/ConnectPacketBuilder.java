package com.lanravia.rtmq.connector.model.mqtt;

import java.io.ByteArrayOutputStream;

/**
 * Builds an MQTT 3.1.1 CONNECT: protocol "MQTT" level 4, the connect flags and keep-alive, then
 * client id, will topic and message, user name and password.
 */
public class ConnectPacketBuilder {

    private String username;
    private String password;
    private boolean cleanSession;
    private int keepAlive;
    private String clientId;
    private String willTopic;
    private String willMessage;
    private int willQos;
    private boolean willRetain;

    public static ConnectPacketBuilder builder() {
        return new ConnectPacketBuilder();
    }

    public ConnectPacketBuilder username(String username) {
        this.username = username;
        return this;
    }

    public ConnectPacketBuilder password(String password) {
        this.password = password;
        return this;
    }

    public ConnectPacketBuilder cleanSession(boolean cleanSession) {
        this.cleanSession = cleanSession;
        return this;
    }

    public ConnectPacketBuilder keepAlive(int keepAlive) {
        this.keepAlive = keepAlive;
        return this;
    }

    public ConnectPacketBuilder clientId(String clientId) {
        this.clientId = clientId;
        return this;
    }

    public ConnectPacketBuilder willTopic(String willTopic) {
        this.willTopic = willTopic;
        return this;
    }

    public ConnectPacketBuilder willMessage(String willMessage) {
        this.willMessage = willMessage;
        return this;
    }

    public ConnectPacketBuilder willQos(int willQos) {
        this.willQos = willQos;
        return this;
    }

    public ConnectPacketBuilder willRetain(boolean willRetain) {
        this.willRetain = willRetain;
        return this;
    }

    public MqttPacket build() {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        MqttPacket.writeString(body, "MQTT");
        body.write(4);
        int flags = cleanSession ? 0x02 : 0;
        if (willTopic != null)
            flags |= 0x04 | (willQos & 3) << 3 | (willRetain ? 0x20 : 0);
        if (password != null)
            flags |= 0x40;
        if (username != null)
            flags |= 0x80;
        body.write(flags);
        body.write(keepAlive >> 8);
        body.write(keepAlive);
        MqttPacket.writeString(body, clientId);
        if (willTopic != null) {
            MqttPacket.writeString(body, willTopic);
            MqttPacket.writeString(body, willMessage);
        }
        if (username != null)
            MqttPacket.writeString(body, username);
        if (password != null)
            MqttPacket.writeString(body, password);
        return new MqttPacket(MqttPacket.CONNECT, (byte) 0, body.toByteArray());
    }
}
