/*
 * Immutable error value with a single required message, value-based equality and the JSON key
 * message.
 */
package com.lanravia.tanzashena.model;

import com.google.gson.annotations.SerializedName;

abstract class $$AutoValue_SwordError extends SwordError {

    private final String message;

    $$AutoValue_SwordError(
            String message) {
        // A null message throws here, so equals and hashCode can call it directly.
        if (message == null) {
            throw new NullPointerException("Null message");
        }
        this.message = message;
    }

    @SerializedName(value = "message")
    @Override
    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "SwordError{"
                + "message=" + message
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof SwordError) {
            SwordError that = (SwordError) o;
            return (this.message.equals(that.getMessage()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Example: the message "a" has hash 97, and 1000003 XOR 97 gives 999970.
        int h = 1;
        h *= 1000003;
        h ^= this.message.hashCode();
        return h;
    }

}
