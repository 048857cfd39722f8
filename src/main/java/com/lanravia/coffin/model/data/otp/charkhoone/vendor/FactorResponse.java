/*
 * Reply that adds a factor id to the inherited error code and detail; factorId is null when the
 * reply lacks it.
 */
package com.lanravia.coffin.model.data.otp.charkhoone.vendor;

import com.google.gson.annotations.SerializedName;

public class FactorResponse extends CharkhooneResponse {

    @SerializedName (value = "factorId")
    private Long factorId;

    public Long getFactorId() {
        return factorId;
    }
}
