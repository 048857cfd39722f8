/*
 * Callbacks through which connection setup reports a connection, a session id, message batches or
 * errors back to the instance.
 */
package com.lanravia.rtmq.connector.instance;

import com.lanravia.rtmq.connector.model.message.Envelope;

import java.util.List;

public interface InstanceCallback
{
    Connection.Listener getListener();

    void onConnected(Connection connection);

    void onSessionId(String id);

    void onMessages(List<Envelope> envelopes);

    void onError(Exception e);
}
