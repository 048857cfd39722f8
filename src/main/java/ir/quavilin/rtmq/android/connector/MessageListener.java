/*
 * Receives inbound messages for an account and domain: a single envelope, one on a topic, a batch,
 * or one that failed, each with its message id.
 */
package ir.quavilin.rtmq.android.connector;

import com.lanravia.rtmq.connector.model.message.Envelope;

import java.util.List;

public interface MessageListener {

    void onMessage(String account, String domain, String messageId, Envelope envelope);

    void onTopicMessage(String account, String domain, String messageId, String topic, Envelope envelope);

    void onMessages(String account, String domain, String messageId, List<Envelope> envelope);

    void onMessageFailed(String account, String domain, String messageId, Envelope envelope);

}
