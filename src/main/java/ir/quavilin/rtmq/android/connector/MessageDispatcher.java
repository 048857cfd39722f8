/*
 * Receives message callbacks from RTMQ instances and forwards each one to every MessageListener
 * subscribed for that instance's token and instance id. Subscriptions and lookups share a map
 * keyed by instanceId@token, and both hold the RtmqConnector class lock, the same lock
 * RtmqConnector uses for its own subscription map. Each callback finds the list for the instance,
 * checks token and instance id again for each entry, and posts one Runnable per match to a
 * main-looper Handler. Listeners therefore run later on the main thread, in subscription order.
 */
package ir.quavilin.rtmq.android.connector;

import android.os.Handler;
import android.os.Looper;

import com.lanravia.rtmq.connector.instance.RtmqInstance;
import com.lanravia.rtmq.connector.model.message.Envelope;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MessageDispatcher implements com.lanravia.rtmq.connector.listener.MessageListener {

    private final Handler mainHandler;
    /**
     * Lists are only ever added to in this class; an empty list means no listener.
     */
    private final Map<String, List<ListenerEntry>> listenersByKey;

    MessageDispatcher() {
        this.mainHandler = new Handler(Looper.getMainLooper());
        this.listenersByKey = new HashMap<>();
    }

    /**
     * Subscribing the same listener twice keeps both entries, so it is notified once per
     * subscription. Returning this lets calls be chained.
     */
    public MessageDispatcher subscribe(String token, String instanceId, MessageListener listener) {
        synchronized (RtmqConnector.class) {
            List<ListenerEntry> listeners = this.listenersByKey.get(buildKey(token, instanceId));

            if (listeners == null) {
                this.listenersByKey.put(buildKey(token, instanceId), listeners = new ArrayList<>());
            }

            listeners.add(new ListenerEntry(token, instanceId, listener));
            return this;
        }
    }

    /**
     * For example, token "t1" and id "a" give "a@t1". Because either part can itself contain '@',
     * two different pairs can share a key, and the per-entry equality checks in the callbacks keep
     * delivery to exact matches.
     */
    private String buildKey(String token, String instanceId) {
        return instanceId + "@" + token;
    }


    /**
     * Posts the messages to the listeners registered for the instance on the main thread.
     *
     * @param instance that received the messages
     * @param messages the new messages
     */
    @Override
    public void onMessages(final RtmqInstance instance, final List<Envelope> messages) {
        synchronized (RtmqConnector.class) {
            List<ListenerEntry> listeners = this.listenersByKey.get(buildKey(instance.getToken(), instance.getInstanceId()));

            if (listeners == null || listeners.size() == 0) return;

            for (ListenerEntry entry : listeners) {
                final MessageListener listener = entry.getListener();
                // This comparison is what separates pairs that happen to map to the same key.
                if (!entry.getToken().equals(instance.getToken())) continue;
                if (!entry.getInstanceId().equals(instance.getInstanceId())) continue;


                // The Runnable runs after this synchronized block has been released, so listener
                // code never runs under the class lock.
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The session id is read when the Runnable runs, not when the messages
                        // arrived. Every matching listener receives the same list instance.
                        listener.onMessages(instance.getToken(), instance.getInstanceId(), instance.getSessionId(), messages);
                    }
                });

            }
        }
    }


    /**
     * Posts the message to the listeners registered for the instance on the main thread.
     *
     * @param instance that received the message
     * @param ack      The message
     */
    @Override
    public void onAck(final RtmqInstance instance, final Envelope ack) {
        synchronized (RtmqConnector.class) {
            List<ListenerEntry> listeners = this.listenersByKey.get(buildKey(instance.getToken(), instance.getInstanceId()));

            if (listeners == null || listeners.size() == 0) return;

            for (ListenerEntry entry : listeners) {
                final MessageListener listener = entry.getListener();
                if (!entry.getToken().equals(instance.getToken())) continue;
                if (!entry.getInstanceId().equals(instance.getInstanceId())) continue;

                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // An ack from the instance reaches listeners as onMessageFailed, with the
                        // ack envelope as the argument.
                        listener.onMessageFailed(instance.getToken(), instance.getInstanceId(), instance.getSessionId(), ack);
                    }
                });
            }
        }
    }

    /**
     * Posts the message to the listeners registered for the instance on the main thread.
     *
     * @param instance that received the message
     * @param message  The message
     */
    @Override
    public void onMessage(final RtmqInstance instance, final Envelope message) {
        synchronized (RtmqConnector.class) {
            List<ListenerEntry> listeners = this.listenersByKey.get(buildKey(instance.getToken(), instance.getInstanceId()));

            if (listeners == null || listeners.size() == 0) return;

            for (ListenerEntry entry : listeners) {
                final MessageListener listener = entry.getListener();
                if (!entry.getToken().equals(instance.getToken())) continue;
                if (!entry.getInstanceId().equals(instance.getInstanceId())) continue;

                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onMessage(instance.getToken(), instance.getInstanceId(), instance.getSessionId(), message);
                    }
                });
            }
        }
    }

    /**
     * Posts the topic message to the listeners registered for the instance on the main thread.
     *
     * @param instance that received the message
     * @param topic    The custom topic
     * @param message  The message
     */
    @Override
    public void onTopicMessage(final RtmqInstance instance, final String topic, final Envelope message) {
        synchronized (RtmqConnector.class) {
            List<ListenerEntry> listeners = this.listenersByKey.get(buildKey(instance.getToken(), instance.getInstanceId()));

            if (listeners == null || listeners.size() == 0) return;

            for (ListenerEntry entry : listeners) {
                final MessageListener listener = entry.getListener();
                if (!entry.getToken().equals(instance.getToken())) continue;
                if (!entry.getInstanceId().equals(instance.getInstanceId())) continue;

                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The topic string is passed through unchanged, together with the message.
                        listener.onTopicMessage(instance.getToken(), instance.getInstanceId(), instance.getSessionId(), topic, message);
                    }
                });
            }
        }
    }
}
