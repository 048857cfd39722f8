/*
 * Receives connection state changes and per-topic events and errors, each tagged with the cell id
 * it concerns.
 */
package ir.quavilin.rtmq.android.connector;

public interface ConnectorListener {

    void onStateChange(String cellId, String newState);

    void onTopicEvent(String cellId, String topic, String state);

    void onTopicError(String cellId, String topic, String error);

}
