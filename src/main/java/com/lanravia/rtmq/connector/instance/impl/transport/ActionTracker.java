/*
 * Holds what is needed to track outstanding actions on one SocketConnection: a message id counter
 * starting at 0, the connection, its protocol codec, and the pending-action map that
 * SocketConnection shares and resolves by id.
 */
package com.lanravia.rtmq.connector.instance.impl.transport;

import com.lanravia.rtmq.connector.codec.ProtocolCodec;
import com.lanravia.rtmq.connector.model.actions.PendingAction;

import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public class ActionTracker
{
    private final AtomicInteger nextId = new AtomicInteger(0);
    private final SocketConnection connection;
    private final ProtocolCodec protocol;
    private final Map<Integer, PendingAction> pendingActions;

    ActionTracker(SocketConnection connection, ProtocolCodec protocol, Map<Integer, PendingAction> pendingActions)
    {
        this.connection = connection;
        this.protocol = protocol;
        this.pendingActions = pendingActions;
    }

}
