/*
 * Interprets an OTP verification response by its status through a chain of checks. Status 1
 * delivers the result, status 2 signals completion, and any other status falls to checkError,
 * which sends the server message or a generic error. Each response ends in exactly one listener
 * call.
 */
package com.lanravia.coffin.model.callback.otp;

import com.lanravia.coffin.model.payment.impl.callback.BaseCallback;
import com.lanravia.coffin.model.payment.OtpApi;
import com.lanravia.coffin.model.data.otp.OtpVerificationResponse;
import com.lanravia.coffin.util.Utils.StringUtils;

public class OtpCodeCallback extends BaseCallback<OtpVerificationResponse> {


    private final OtpApi.OtpListener listener;

    public OtpCodeCallback(OtpApi.OtpListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onSuccess(OtpVerificationResponse data) {
        if (data.getVerificationStatus() == 1) {
            listener.onSuccess(data.getResult());
        } else {
            checkComplete(data);
        }
    }

    /**
     * Reached only when the status is not 1. For example, status 2 calls onComplete, while status
     * 0 or 3 goes on to checkError.
     */
    private void checkComplete(OtpVerificationResponse data) {
        if (data.getVerificationStatus() == 2) {
            listener.onComplete();
        } else {
            checkError(data);
        }
    }

    private void checkError(OtpVerificationResponse data) {
        // With no message to show, a fixed RuntimeException goes through onError. Otherwise the
        // message is delivered through onMessage, as information rather than as an error.
        if (StringUtils.isEmpty(data.getMessage())) {
            onError(new RuntimeException("unknown error: 0x00a"));
        } else {
            listener.onMessage(data.getMessage());
        }
    }

    @Override
    protected void onError(Exception exception) {
        listener.onError(exception);
    }
}
