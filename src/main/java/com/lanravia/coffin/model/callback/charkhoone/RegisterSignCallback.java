/*
 * Adapts a register-sign response to a RegisterSignListener. The inherited ResponseCallback check
 * sends error code 0 through postSuccess and deliverRegisterSign to the listener, and turns any
 * other code or failure into the listener's onError.
 */
package com.lanravia.coffin.model.callback.charkhoone;

import com.lanravia.coffin.model.payment.CharkhooneApi;
import com.lanravia.coffin.model.data.otp.charkhoone.vendor.RegisterSignResponse;

public class RegisterSignCallback extends ResponseCallback<RegisterSignResponse> {


    private final CharkhooneApi.RegisterSignListener listener;

    protected void postSuccess(RegisterSignResponse data) {
        deliverRegisterSign(data);
    }

    public RegisterSignCallback(CharkhooneApi.RegisterSignListener listener) {
        this.listener = listener;
    }

    /**
     * This method is protected and separate from postSuccess, so a subclass can replace the
     * delivery while the base class's error-code check still runs first.
     */
    protected void deliverRegisterSign(RegisterSignResponse data) {
        listener.onSuccess(data);
    }

    @Override
    protected void onError(Exception exception) {
        listener.onError(exception);
    }
}
