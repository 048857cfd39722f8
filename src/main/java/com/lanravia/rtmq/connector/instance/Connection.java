/*
 * Contract for one broker link: connect opens it, isConnected reports on it, and the registered
 * Listener receives decoded envelopes and failures.
 */
package com.lanravia.rtmq.connector.instance;

import com.lanravia.rtmq.connector.model.message.Envelope;

import java.io.IOException;

public interface Connection
{
    void connect() throws IOException;

    void setListener(Listener listener);

    boolean isConnected();

    interface Listener
    {
        void onMessage(Envelope envelope);

        void onFailure(Exception e);
    }
}
