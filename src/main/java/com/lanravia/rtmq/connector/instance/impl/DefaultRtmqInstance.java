/*
 * Runs a client instance as a state machine over IDLE, CONNECTING and CONNECTED. connect claims
 * the IDLE to CONNECTING step under the class-wide lock, announces it, and queues a ConnectTask on
 * a private single-thread daemon executor, so connection work never runs on the caller's thread.
 * ConnectionEventHandler later writes state, connection and sessionId directly to finish or undo
 * the attempt. A shut-down executor marks the instance as closed.
 */
package com.lanravia.rtmq.connector.instance.impl;

import com.lanravia.rtmq.connector.RtmqException;
import com.lanravia.rtmq.connector.instance.Configuration;
import com.lanravia.rtmq.connector.instance.Connection;
import com.lanravia.rtmq.connector.instance.RtmqInstance;
import com.lanravia.rtmq.connector.instance.task.connect.ConnectTask;
import com.lanravia.rtmq.connector.listener.InstanceListener;
import com.lanravia.rtmq.connector.listener.MessageListener;
import com.lanravia.rtmq.connector.listener.StateListener;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class DefaultRtmqInstance implements RtmqInstance
{
    final StateListener stateListener;
    final MessageListener messageListener;
    private final Configuration configuration;
    private final ExecutorService executor;
    /**
     * Volatile so reads outside the lock, such as in error messages and listener calls, see the
     * latest value; transitions happen under DefaultRtmqInstance.class.
     */
    volatile State state;
    String sessionId;
    volatile Connection connection;

    public DefaultRtmqInstance(Configuration configuration)
    {
        this.configuration = configuration;
        state = State.IDLE;
        stateListener = configuration.stateListener();
        messageListener = configuration.messageListener();
        // One worker thread per instance, named from its instance id and token, so connect tasks
        // run one after another.
        executor = Executors.newSingleThreadExecutor(new RtmqThreadFactory(getInstanceId(), getToken()));
    }

    private boolean tryStartConnecting()
    {
        // The lock is on the class, so the state changes of every instance in the process share
        // one monitor.
        synchronized (DefaultRtmqInstance.class)
        {
            if (state == State.IDLE)
            {
                state = State.CONNECTING;
                return true;
            }

            return false;
        }

    }

    @Override
    public void connect(InstanceListener listener)
    {
        ensureOpen();
        if (!tryStartConnecting())
        {
            // A connect call made while CONNECTING or CONNECTED gets an RtmqException on its own
            // listener and leaves the running attempt alone.
            listener.onError(this, new RtmqException("rtmq is not idle. is:" + state));
            return;
        }

        stateListener.onStateChanged(this, state);
        executor.execute(new ConnectTask(configuration, new ConnectionEventHandler(this, listener)));
    }

    @Override
    public boolean isConnected()
    {
        synchronized (DefaultRtmqInstance.class)
        {
            // All three checks are needed: the state can still read CONNECTED before onFailure has
            // run, and connection is cleared on failure.
            return state == State.CONNECTED && connection != null && connection.isConnected();
        }
    }

    private void ensureOpen()
    {
        if (executor.isShutdown())
            throw new IllegalStateException("rtmq instance is closed");

    }

    @Override
    public String getToken()
    {
        return configuration.token();
    }

    @Override
    public String getInstanceId()
    {
        return configuration.instanceId();
    }

    @Override
    public String getSessionId()
    {
        return sessionId;
    }

    @Override
    public boolean isClosed()
    {
        return executor.isShutdown();
    }
}
