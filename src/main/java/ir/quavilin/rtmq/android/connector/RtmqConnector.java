/*
 * Tracks RTMQ instance state for each subscriber and drives reconnection. subscribe stores a
 * Subscription under instanceId@token. onStateChanged posts a StateChangeTask to the main thread,
 * which, under the class lock, updates each matching subscription, notifies its ConnectorListener
 * and, unless the subscription is now CONNECTED, schedules a ReconnectTask. That task waits
 * retryDelayMillis, or cooldownMillis once maxReconnectAttempts is exceeded. A connectivity
 * receiver registered in the constructor connects registered instances when the network is up and
 * cancels pending retries when it is down.
 */
package ir.quavilin.rtmq.android.connector;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.lanravia.rtmq.connector.instance.RtmqInstance;
import com.lanravia.rtmq.connector.instance.impl.InstanceRegistry;
import com.lanravia.rtmq.connector.listener.InstanceListener;
import com.lanravia.rtmq.connector.listener.StateListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RtmqConnector implements StateListener {

    /**
     * The application context is used for the receiver so the connector does not hold the context
     * it was given.
     */
    private final Context appContext;
    private final Handler mainHandler;
    private final long retryDelayMillis;
    private final int maxReconnectAttempts;
    private final long cooldownMillis;
    private final InstanceListener logger;
    /**
     * Several subscriptions can share a key; each keeps its own state, attempt count and pending
     * retry.
     */
    private final Map<String, List<Subscription>> subscriptions;

    /**
     * Read by ConnectionLogger and the log helpers; when loggingEnabled is false, every log method
     * returns at once.
     */
    private String tag;
    private boolean loggingEnabled;

    /**
     * The defaults are a retry after 10 s, up to 5 consecutive retries, then a 60 s cooldown.
     */
    public RtmqConnector(Context context) {
        this(context, 10_000, 5, 60_000);
    }

    public RtmqConnector(Context context, long retryDelayMillis, int maxReconnectAttempts, long cooldownMillis) {
        this.appContext = context.getApplicationContext();
        this.mainHandler = new Handler(Looper.getMainLooper());
        this.retryDelayMillis = retryDelayMillis;
        this.maxReconnectAttempts = maxReconnectAttempts;
        this.cooldownMillis = cooldownMillis;
        this.logger = new ConnectionLogger(this);
        this.subscriptions = new HashMap<>();
        // Each new connector registers its own receiver, and nothing in this class unregisters it.
        registerReceiver();
    }

    /**
     * Reports false when the connectivity service is unavailable, no network is active, or the
     * active network is not connected.
     */
    private boolean isNetworkConnected() {
        ConnectivityManager connectivityManager = (ConnectivityManager) this.appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null) return false;

        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

    private void registerReceiver() {
        final ConnectivityReceiver connectivityReceiver = new ConnectivityReceiver();
        this.appContext.registerReceiver(connectivityReceiver, connectivityReceiver.createFilter());
    }

    public RtmqConnector subscribe(final String token, final String instanceId, final boolean reconnectEnabled, final ConnectorListener callback) {
        synchronized (RtmqConnector.class) {
            List<Subscription> subscriptions = this.subscriptions.get(buildKey(token, instanceId));

            if (subscriptions == null) {
                this.subscriptions.put(buildKey(token, instanceId), subscriptions = new ArrayList<>());
            }

            subscriptions.add(new Subscription(token, instanceId, reconnectEnabled, callback));
            return this;
        }
    }

    private String buildKey(String token, String instanceId) {
        return instanceId + "@" + token;
    }

    @Override
    public void onStateChanged(final RtmqInstance instance, final RtmqInstance.State newState) {
        // This may be called on any thread; the work moves to the main thread so that state
        // handling and Handler scheduling happen there.
        this.mainHandler.post(new StateChangeTask(instance, newState));
    }

    private void logStateChange(Subscription subscription, RtmqInstance instance, RtmqInstance.State newState) {
        if (!this.loggingEnabled) return;

        Log.d(this.tag, "RTMQ state changed for instance with token '" + instance.getToken() + "' and instance id '" + instance.getInstanceId() + "'");
        // Logged before dispatch, so getState() here still holds the previous state.
        Log.d(this.tag, "Previous state = " + subscription.getState().name() + " | New state = " + newState);
    }

    private void logConnected(Subscription subscription, RtmqInstance instance) {
        if (!this.loggingEnabled) return;

        Log.d(getTag(), "RTMQ ID is: " + instance.getSessionId());
    }

    private void logReconnect(RtmqInstance instance, int attempts) {
        if (!this.loggingEnabled) return;

        Log.d(this.tag, "Reconnecting rtmq instance with token '" + instance.getToken() + " and instance ID '" + instance.getInstanceId() + "'");
        Log.d(this.tag, "Consecutive reconnect number " + attempts + " out of " + this.maxReconnectAttempts);
    }

    private void logReconnectLimit(RtmqInstance instance) {
        if (!this.loggingEnabled) return;

        Log.d(this.tag, "Consecutive reconnect attempts reached for rtmq instance with token '" + instance.getToken() + " and instance ID '" + instance.getInstanceId() + "'");
        Log.d(this.tag, "Next reconnect attempt would " + this.cooldownMillis + " millis later");
    }

    String getTag() {
        return tag;
    }

    boolean isLoggingEnabled() {
        return loggingEnabled;
    }

    private class ConnectivityReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // The sticky connectivity broadcast delivered at registration is ignored.
            if (isInitialStickyBroadcast()) return;

            synchronized (RtmqConnector.class) {
                for (Map.Entry<String, List<Subscription>> entry : subscriptions.entrySet()) {
                    for (Subscription subscription : entry.getValue()) {
                        reconnectIfNeeded(subscription);
                    }
                }
            }
        }

        /**
         * Subscriptions without reconnect, and instances not found in InstanceRegistry, are
         * skipped. With no network this only cancels the pending retry. With a network it connects
         * an instance that is neither connected nor closed, without waiting for the retry delay
         * and without touching the attempt count.
         */
        private void reconnectIfNeeded(Subscription subscription) {
            if (!subscription.isReconnectEnabled()) return;

            RtmqInstance instance = InstanceRegistry.find(subscription.getToken(), subscription.getInstanceId());
            if (instance == null) return;

            if (!isNetworkConnected()) {
                subscription.cancelReconnect(mainHandler);
                return;
            }

            if (!instance.isConnected() && !instance.isClosed()) {
                instance.connect(logger);
            }
        }

        public IntentFilter createFilter() {
            final IntentFilter filter = new IntentFilter();
            filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            return filter;
        }
    }

    private class ReconnectTask implements Runnable {

        private final RtmqInstance instance;

        ReconnectTask(RtmqInstance instance) {
            this.instance = instance;
        }

        @Override
        public void run() {
            // A retry that fires after the instance was closed does nothing.
            if (this.instance.isClosed()) return;

            this.instance.connect(RtmqConnector.this.logger);
        }
    }

    private class StateChangeTask implements Runnable {

        private final RtmqInstance instance;
        private final RtmqInstance.State state;

        StateChangeTask(RtmqInstance instance, RtmqInstance.State state) {
            this.instance = instance;
            this.state = state;
        }

        @Override
        public void run() {
            // This uses the same lock as subscribe and the receiver, so the list is not changed
            // while it is being iterated.
            synchronized (RtmqConnector.class) {
                List<Subscription> subscriptions = RtmqConnector.this.subscriptions.get(buildKey(this.instance.getToken(), this.instance.getInstanceId()));

                if (subscriptions == null || subscriptions.size() == 0) return;

                for (Subscription subscription : subscriptions) {
                    logStateChange(subscription, this.instance, this.state);
                    dispatch(subscription, this.instance, this.state);

                    // A connected subscription skips rescheduling. Subscriptions later in the list
                    // are still processed for this change.
                    if (subscription.getState() == RtmqInstance.State.CONNECTED) {
                        logConnected(subscription, this.instance);
                        continue;
                    }

                    scheduleReconnect(subscription, this.instance);
                }
            }
        }

        private void dispatch(Subscription subscription, RtmqInstance instance, RtmqInstance.State state) {
            // The state-specific handler runs while getState() still holds the previous state, and
            // the new state is recorded afterwards. States other than IDLE and CONNECTED only
            // update the stored state.
            switch (state) {
                case IDLE:
                    handleIdle(subscription, instance);
                    break;
                case CONNECTED:
                    handleConnected(subscription, instance);
            }

            subscription.setState(state);
        }

        private void handleIdle(Subscription subscription, RtmqInstance instance) {
            // On IDLE after CONNECTED, this counts an attempt and calls notifyConnected, which
            // reports onTopicError. After CONNECTING it counts an attempt and reports
            // onStateChange. IDLE after IDLE changes nothing.
            if (subscription.getState() == RtmqInstance.State.CONNECTED) {
                subscription.incrementAttempts();
                notifyConnected(subscription.getCallback(), instance);
            } else if (subscription.getState() == RtmqInstance.State.CONNECTING) {
                subscription.incrementAttempts();
                notifyConnecting(instance, subscription.getCallback());
            }
        }

        private void handleConnected(Subscription subscription, RtmqInstance instance) {
            // Any move to CONNECTED clears the count, so the next drop to IDLE brings it to 1 and
            // starts the retry sequence again.
            subscription.resetAttempts();
            notifyDisconnected(instance, subscription.getCallback());
        }

        private void notifyConnected(ConnectorListener callback, RtmqInstance instance) {
            if (callback == null) return;

            callback.onTopicError(instance.getToken(), instance.getInstanceId(), instance.getSessionId());
        }

        private void notifyConnecting(RtmqInstance instance, ConnectorListener callback) {
            if (callback == null) return;

            callback.onStateChange(instance.getToken(), instance.getInstanceId());
        }

        private void notifyDisconnected(RtmqInstance instance, ConnectorListener callback) {
            if (callback == null) return;

            callback.onTopicEvent(instance.getToken(), instance.getInstanceId(), instance.getSessionId());
        }

        private void scheduleReconnect(Subscription subscription, RtmqInstance instance) {
            // Cancelling first means at most one retry per subscription is pending. This runs for
            // every new state other than CONNECTED, including CONNECTING.
            subscription.cancelReconnect(mainHandler);

            if (!isNetworkConnected()) return;

            if (!subscription.isReconnectEnabled()) return;

            final int attempts = subscription.getAttempts();

            // With the default maximum of 5, attempts 0 through 5 each wait retryDelayMillis,
            // which is 10 s.
            if (attempts <= maxReconnectAttempts) {
                subscription.scheduleReconnect(mainHandler, new ReconnectTask(instance), retryDelayMillis);
                logReconnect(instance, attempts);
            }

            // This tests the value read before any reset, so only one branch runs per call. At 6
            // attempts the count returns to 0 and the retry waits cooldownMillis, which is 60 s.
            if (attempts > maxReconnectAttempts) {
                subscription.resetAttempts();
                subscription.scheduleReconnect(mainHandler, new ReconnectTask(instance), cooldownMillis);
                logReconnectLimit(instance);
            }
        }
    }
}
