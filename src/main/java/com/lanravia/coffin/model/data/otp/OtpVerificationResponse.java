package com.lanravia.coffin.model.data.otp;

import com.google.gson.annotations.SerializedName;
import com.lanravia.coffin.model.data.DataResponse;

/**
 * verificationStatus is 0 when the key is absent, so a zero status looks the same as a missing
 * one.
 */
public class OtpVerificationResponse extends DataResponse {

    @SerializedName(value = "v_s", alternate = {"verification_status", "verificationStatus"})
    private int verificationStatus;

    public OtpVerificationResponse() {
    }

    public int getVerificationStatus() {
        return verificationStatus;
    }
}
