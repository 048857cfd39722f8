/*
 * Receives push messages from the connector and turns each payload into a TargetNotification that
 * is then shown. onMessages handles a batch, and onMessage and onMessageFailed handle single
 * envelopes; all of them go through processNotification. The connection and topic callbacks only
 * log or do nothing.
 */
package com.lanravia.tanzashena.push;

import android.util.Log;

import com.crashlytics.android.Crashlytics;
import com.lanravia.nargeel.sword.Sword;
import com.lanravia.rtmq.connector.model.message.Envelope;
import com.lanravia.tanzashena.view.notification.TargetNotification;

import ir.quavilin.rtmq.android.connector.ConnectorListener;
import ir.quavilin.rtmq.android.connector.MessageListener;

import java.util.List;

public class PushListener implements ConnectorListener, MessageListener {

    public static final String TAG = "com.lanravia.tanzashena.c.a";


    @Override
    public void onMessages(String clientId, String topicName, String key, List<Envelope> messages) {
        for (Envelope envelope : messages) {
            processNotification(envelope.getPayload());
        }
    }

    @Override
    public void onTopicEvent(String clientId, String topicName, String event) {
        // Logs the same text whatever event is passed.
        Log.i(TAG, "connect");
    }

    @Override
    public void onStateChange(String clientId, String state) {
        // Logs failed for every state change, whatever state is passed.
        Log.i(TAG, "failed");
    }


    @Override
    public void onTopicMessage(String clientId, String topicName, String key, String guid, Envelope envelope) {

    }

    @Override
    public void onMessage(String clientId, String topic, String key, Envelope envelope) {
        if (envelope != null) {
            processNotification(envelope.getPayload());
        }
    }

    @Override
    public void onTopicError(String clientId, String topic, String error) {

    }

    @Override
    public void onMessageFailed(String clientId, String key, String topic, Envelope envelope) {
        // A failed delivery still carries its envelope, and its payload is shown just like a
        // received one.
        if (envelope != null) {
            processNotification(envelope.getPayload());
        }
    }

    private void processNotification(String payload) {
        try {
            // Gson returns null for a null payload, which makes show() throw. That error and any
            // parse error go to the catch, so one bad message does not stop the rest of a batch.
            TargetNotification notification = Sword.getInstance().getGson()
                    .fromJson(payload, TargetNotification.class);
            notification.show();
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

}
