/*
 * An immutable record that pairs a MessageListener with the token and instance id it subscribed
 * for. MessageDispatcher keeps these in its per-key lists and checks both ids again before
 * delivering.
 */
package ir.quavilin.rtmq.android.connector;

class ListenerEntry {

    private final String token;
    private final String instanceId;
    private final MessageListener listener;

    ListenerEntry(String token, String instanceId, MessageListener listener) {
        this.token = token;
        this.instanceId = instanceId;
        this.listener = listener;
    }

    MessageListener getListener() {
        return listener;
    }

    String getToken() {
        return token;
    }

    String getInstanceId() {
        return instanceId;
    }
}
