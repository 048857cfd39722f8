package com.lanravia.coffin.model.data.otp;

import com.google.gson.annotations.SerializedName;
import com.lanravia.coffin.model.data.DataResponse;

/**
 * otpFlowInfo is null when none of "o_fi", "otp_flow_info" or "otpFlowInfo" is present. OtpFlow
 * reads the same type under "o_i" instead.
 */
public class OtpResponse extends DataResponse {

    @SerializedName(value = "o_fi", alternate = {"otp_flow_info", "otpFlowInfo"})
    private OtpFlowInfo otpFlowInfo;

    public OtpResponse() {
    }

    public OtpFlowInfo getOtpFlowInfo() {
        return otpFlowInfo;
    }
}
