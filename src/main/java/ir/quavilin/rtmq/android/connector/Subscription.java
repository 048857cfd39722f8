/*
 * Per-subscriber state kept by RtmqConnector: the last seen instance state (starting at IDLE), a
 * consecutive attempt counter, the reconnect flag, the callback, and the one pending retry
 * Runnable posted to a Handler. The connector reads and changes it inside StateChangeTask and its
 * connectivity receiver, both under its class lock.
 */
package ir.quavilin.rtmq.android.connector;

import android.os.Handler;

import com.lanravia.rtmq.connector.instance.RtmqInstance;

import java.util.concurrent.atomic.AtomicInteger;

public class Subscription {

    private final String token;
    private final String instanceId;
    private final ConnectorListener callback;
    private final AtomicInteger attempts;

    private boolean reconnectEnabled;
    /**
     * Holds the Runnable last posted, so cancelReconnect can remove exactly that callback.
     */
    private Runnable reconnectTask;
    private RtmqInstance.State state;

    Subscription(String token, String instanceId, boolean reconnectEnabled, ConnectorListener callback) {
        this.token = token;
        this.instanceId = instanceId;
        this.reconnectEnabled = reconnectEnabled;
        this.callback = callback;
        this.attempts = new AtomicInteger();
        this.state = RtmqInstance.State.IDLE;
    }

    void incrementAttempts() {
        this.attempts.incrementAndGet();
    }

    void resetAttempts() {
        this.attempts.set(0);
    }

    int getAttempts() {
        return this.attempts.get();
    }

    void setState(RtmqInstance.State state) {
        this.state = state;
    }

    ConnectorListener getCallback() {
        return callback;
    }

    String getToken() {
        return token;
    }

    String getInstanceId() {
        return instanceId;
    }

    boolean isReconnectEnabled() {
        return reconnectEnabled;
    }

    RtmqInstance.State getState() {
        return state;
    }


    /**
     * Does nothing when no retry is pending; clearing the field after removal makes a second
     * cancel a no-op.
     */
    void cancelReconnect(Handler handler) {
        if (this.reconnectTask == null) return;

        handler.removeCallbacks(this.reconnectTask);
        this.reconnectTask = null;
    }

    /**
     * This does not cancel an earlier task, so callers cancel first; otherwise the earlier task
     * stays posted and can no longer be removed through this object.
     */
    void scheduleReconnect(Handler handler, Runnable task, long delay) {
        this.reconnectTask = task;
        handler.postDelayed(task, delay);
    }
}
