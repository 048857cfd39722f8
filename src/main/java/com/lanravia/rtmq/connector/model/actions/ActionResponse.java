package com.lanravia.rtmq.connector.model.actions;

import com.lanravia.rtmq.connector.codec.ProtocolCodec;

import java.nio.charset.StandardCharsets;

/**
 * The server's answer to an action, matched to its request by id.
 */
public class ActionResponse<T> {

    private final boolean success;
    private final String action;
    private final int id;
    private final String message;
    private final T data;

    public ActionResponse(boolean success, String action, int id, String message, T data) {
        this.success = success;
        this.action = action;
        this.id = id;
        this.message = message;
        this.data = data;
    }

    public int getId() {
        return id;
    }

    /**
     * Null when the payload is not an action response.
     */
    public static ActionResponse<?> parse(ProtocolCodec codec, byte[] payload) {
        try {
            return codec.parseAction(new String(payload, StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            return null;
        }
    }
}
