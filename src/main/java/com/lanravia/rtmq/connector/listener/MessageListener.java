/*
 * Callbacks that receive the instance along with a single message, a message tied to a topic, a
 * list of messages, or a message being acknowledged.
 */
package com.lanravia.rtmq.connector.listener;

import com.lanravia.rtmq.connector.instance.RtmqInstance;
import com.lanravia.rtmq.connector.model.message.Envelope;

import java.util.List;

public interface MessageListener {

    void onMessage(RtmqInstance instance, Envelope message);

    void onTopicMessage(RtmqInstance instance, String topic, Envelope message);

    void onMessages(RtmqInstance instance, List<Envelope> messages);

    void onAck(RtmqInstance instance, Envelope message);

}
