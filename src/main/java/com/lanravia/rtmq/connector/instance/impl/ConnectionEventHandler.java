/*
 * Bridges one connection attempt to its DefaultRtmqInstance. As the InstanceCallback, it moves the
 * instance's state and connection under the DefaultRtmqInstance class lock, then notifies the
 * state listener and the InstanceListener after releasing it. As the Connection.Listener, it
 * routes each incoming envelope by topic to the instance's MessageListener. It writes the
 * instance's package-private fields directly, so its changes and DefaultRtmqInstance's share one
 * monitor. The instance is CONNECTING when the handler is created, moves on through onConnected or
 * onError, and onFailure later resets it to IDLE.
 */
package com.lanravia.rtmq.connector.instance.impl;

import com.lanravia.rtmq.connector.TopicRouter;
import com.lanravia.rtmq.connector.instance.Connection;
import com.lanravia.rtmq.connector.instance.InstanceCallback;
import com.lanravia.rtmq.connector.instance.RtmqInstance;
import com.lanravia.rtmq.connector.listener.InstanceListener;
import com.lanravia.rtmq.connector.listener.MessageListener;
import com.lanravia.rtmq.connector.model.message.Envelope;

import java.util.List;

public class ConnectionEventHandler implements Connection.Listener, InstanceCallback
{

    private final DefaultRtmqInstance instance;
    private InstanceListener listener;

    ConnectionEventHandler(DefaultRtmqInstance instance, InstanceListener listener)
    {
        this.instance = instance;
        this.listener = listener;
    }

    @Override
    public void onSessionId(String sessionId)
    {
        this.instance.sessionId = sessionId;
    }

    @Override
    public void onMessages(List<Envelope> envelopes)
    {
        this.instance.messageListener.onMessages(instance, envelopes);
    }

    @Override
    public void onError(Exception e)
    {
        // The early return means only the first error after leaving IDLE resets the state and
        // reaches the listeners.
        synchronized (DefaultRtmqInstance.class)
        {
            if (instance.state == RtmqInstance.State.IDLE)
                return;

            instance.state = RtmqInstance.State.IDLE;
            instance.connection = null;
        }

        // Listeners are called after the lock is released, so listener code never runs while
        // holding the shared monitor.
        instance.stateListener.onStateChanged(instance, instance.state);
        listener.onError(instance, e);
    }

    @Override
    public void onConnected(Connection connection)
    {
        synchronized (DefaultRtmqInstance.class)
        {
            // Success is only accepted while connecting; in any other state this throws without
            // touching the instance.
            if (instance.state != RtmqInstance.State.CONNECTING)
                throw new IllegalStateException("state is invalid. is: " + instance.state);
            instance.state = RtmqInstance.State.CONNECTED;
            instance.connection = connection;
        }

        instance.stateListener.onStateChanged(instance, instance.state);
        listener.onStart(instance);
        // Released after onStart; a second onConnected is already rejected by the state check.
        listener = null;
    }

    @Override
    public void onFailure(Exception e)
    {
        synchronized (DefaultRtmqInstance.class)
        {
            // Skips the update when the instance is already idle with no connection, so IDLE is
            // not reported twice after onError.
            if (instance.state == RtmqInstance.State.IDLE && instance.connection == null)
                return;

            instance.state = RtmqInstance.State.IDLE;
            instance.connection = null;
        }

        instance.stateListener.onStateChanged(instance, instance.state);
    }

    @Override
    public void onMessage(Envelope envelope)
    {
        // The envelope's text serves as its topic: inbox topics go to onMessage, notification
        // topics to onAck, and all others to onTopicMessage with the name TopicRouter extracts.
        String topic = envelope.getText();

        if (TopicRouter.isInboxTopic(topic))
        {
            dispatchInbox(envelope);
        }
        else if (TopicRouter.isNotificationTopic(topic))
        {
            dispatchNotification(envelope);
        }
        else
        {
            dispatchTopic(envelope, topic);
        }
    }

    private void dispatchInbox(Envelope envelope)
    {
        // Without a message listener the envelope is dropped; each dispatch method makes the same
        // check.
        MessageListener messageListener = instance.messageListener;
        if (messageListener == null)
            return;
        messageListener.onMessage(instance, envelope);
    }

    private void dispatchNotification(Envelope envelope)
    {
        MessageListener messageListener = instance.messageListener;
        if (messageListener == null)
            return;

        messageListener.onAck(instance, envelope);
    }

    private void dispatchTopic(Envelope envelope, String topic)
    {
        MessageListener messageListener = instance.messageListener;
        if (messageListener == null)
            return;

        messageListener.onTopicMessage(instance, TopicRouter.topicName(topic), envelope);
    }

    @Override
    public Connection.Listener getListener()
    {
        // The handler acts as its own connection listener.
        return this;
    }
}
