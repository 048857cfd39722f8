/*
 * Adds to Envelope a process step taking a mode and a device ID.
 */
package com.lanravia.rtmq.connector.model.message;

public abstract class AbstractMessage implements Envelope {
    public abstract void process(String mode, String deviceId);
}
