/*
 * One client instance: start connecting with a listener, and query connection state, credentials,
 * session id and closed status; State covers IDLE, CONNECTING and CONNECTED.
 */
package com.lanravia.rtmq.connector.instance;

import com.lanravia.rtmq.connector.listener.InstanceListener;

public interface RtmqInstance
{
    void connect(InstanceListener listener);

    boolean isConnected();

    String getToken();

    String getInstanceId();

    String getSessionId();

    boolean isClosed();

    enum State
    {
        IDLE,
        CONNECTING,
        CONNECTED
    }
}
