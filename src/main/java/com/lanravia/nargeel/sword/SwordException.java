package com.lanravia.nargeel.sword;

/**
 * An HTTP error: the status code and the error body parsed into the class given to
 * Sword.setType (null for an empty or unreadable body).
 */
public class SwordException extends Exception {

    final int code;
    private final Object body;

    SwordException(int code, String message, Object body) {
        super(message);
        this.code = code;
        this.body = body;
    }

    public Object getBody() {
        return body;
    }
}
