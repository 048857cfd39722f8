/*
 * Adapts a verify-sign response to a VerifySignListener. The inherited check routes error code 0
 * through postSuccess and deliverVerifySign to the listener; any other code or failure reaches the
 * listener's onError.
 */
package com.lanravia.coffin.model.callback.charkhoone;

import com.lanravia.coffin.model.payment.CharkhooneApi;
import com.lanravia.coffin.model.data.otp.charkhoone.vendor.VerifySignResponse;

public class VerifySignCallback extends ResponseCallback<VerifySignResponse> {


    private final CharkhooneApi.VerifySignListener listener;

    protected void postSuccess(VerifySignResponse data) {
        deliverVerifySign(data);
    }

    public VerifySignCallback(CharkhooneApi.VerifySignListener listener) {
        this.listener = listener;
    }

    /**
     * This is a protected delivery step, so a subclass can override it. The error-code filter in
     * ResponseCallback has already run by then.
     */
    protected void deliverVerifySign(VerifySignResponse data) {
        listener.onSuccess(data);
    }

    @Override
    protected void onError(Exception exception) {
        listener.onError(exception);
    }
}
