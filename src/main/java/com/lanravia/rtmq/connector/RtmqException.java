/*
 * Unchecked exception with an optional message, so callers need not declare it.
 */
package com.lanravia.rtmq.connector;

public class RtmqException extends RuntimeException {

    public RtmqException() {
        super();
    }

    public RtmqException(String message) {
        super(message);
    }

}
