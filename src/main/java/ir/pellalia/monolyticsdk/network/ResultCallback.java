package ir.pellalia.monolyticsdk.network;

/**
 * Receives a server reply: 1 registered (ElapsedTime), -1 registration failed (MessageResponse or
 * null), 2 logs sent, -2 sending failed.
 */
public interface ResultCallback {
    void deliver(Object data, int statusCode);
}
