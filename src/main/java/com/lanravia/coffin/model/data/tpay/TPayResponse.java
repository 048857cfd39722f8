package com.lanravia.coffin.model.data.tpay;

import com.google.gson.annotations.SerializedName;

/**
 * TPay's answer; on success the message carries the next URL.
 */
public class TPayResponse {
    @SerializedName("successful")
    private boolean successful;
    @SerializedName("message")
    private String message;
    @SerializedName("error")
    private String error;

    public boolean isSuccessful() {
        return successful;
    }

    public String getMessage() {
        return message;
    }

    public String getError() {
        return error;
    }
}
