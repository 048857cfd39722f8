package com.lanravia.rtmq.connector.instance.impl.transport;

import com.lanravia.rtmq.connector.model.mqtt.MqttPacket;

/**
 * Receives each decoded packet, and the failure that ends the session, from an MqttClient.
 */
public interface MqttEventListener
{
    void onPacket(MqttPacket packet);

    void onFailure(Exception e);
}
