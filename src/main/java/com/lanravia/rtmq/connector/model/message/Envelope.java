/*
 * Read access to a message's text and payload, both as strings.
 */
package com.lanravia.rtmq.connector.model.message;

public interface Envelope {

    String getText();

    String getPayload();
}
