/*
 * Passes the OTP flow info from an OtpResponse to an OtpFlowInfoListener.
 */
package com.lanravia.coffin.model.callback.otp;

import com.lanravia.coffin.model.payment.impl.callback.BaseCallback;
import com.lanravia.coffin.model.payment.OtpApi;
import com.lanravia.coffin.model.data.otp.OtpResponse;

public class OtpResultCallback extends BaseCallback<OtpResponse> {

    private final OtpApi.OtpFlowInfoListener listener;

    public OtpResultCallback(OtpApi.OtpFlowInfoListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onSuccess(OtpResponse data) {
        // A null flow info is the failure signal. The description is wrapped in an
        // IllegalArgumentException and routed through onError to the same listener.
        if (data.getOtpFlowInfo() == null) {
            onError(new IllegalArgumentException(data.getDescription()));
        } else {
            listener.onSuccess(data.getOtpFlowInfo());
        }
    }

    @Override
    protected void onError(Exception exception) {
        listener.onError(exception);
    }
}
