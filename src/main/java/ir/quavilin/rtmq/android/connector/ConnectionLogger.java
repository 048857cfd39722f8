/*
 * An instance listener that RtmqConnector passes to connect calls. When the connector has logging
 * enabled, it writes debug lines under the connector's tag; otherwise it does nothing.
 */
package ir.quavilin.rtmq.android.connector;

import android.util.Log;

import com.lanravia.rtmq.connector.instance.RtmqInstance;
import com.lanravia.rtmq.connector.listener.InstanceListener;

public class ConnectionLogger implements InstanceListener {

    private final RtmqConnector connector;

    /**
     * Tag and logging flag are read from the connector on every callback, so changes there apply
     * to later events.
     */
    ConnectionLogger(RtmqConnector connector) {
        this.connector = connector;
    }

    @Override
    public void onStart(RtmqInstance instance) {
        if (!this.connector.isLoggingEnabled()) return;

        Log.d(
            connector.getTag()
            , "RTMQ instance with token '" + instance.getToken() + "' and instance ID '" + instance.getInstanceId() + "' is not connected"
        );
    }

    @Override
    public void onError(RtmqInstance instance, Exception e) {
        if (!this.connector.isLoggingEnabled()) return;

        Log.d(
            connector.getTag()
            , "RTMQ instance with token '" + instance.getToken() + "' and instance ID '" + instance.getInstanceId() + "' is failed to connect"
        );
        // Only the exception message is logged, not the stack trace.
        Log.d(connector.getTag(), "Connect operation error is: " + e.getMessage());
    }
}
