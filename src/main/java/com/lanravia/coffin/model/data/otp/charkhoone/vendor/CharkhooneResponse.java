/*
 * Gson-parsed reply base holding an error code and detail that every subclass inherits.
 */
package com.lanravia.coffin.model.data.otp.charkhoone.vendor;

import com.google.gson.annotations.SerializedName;

public class CharkhooneResponse {
    /**
     * Because this is a primitive int, it reads 0 when the JSON lacks the key.
     */
    @SerializedName(value = "errorCode")
    private int errorCode;

    @SerializedName(value = "errorDetail")
    private String errorDetail;

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorDetail() {
        return errorDetail;
    }
}
