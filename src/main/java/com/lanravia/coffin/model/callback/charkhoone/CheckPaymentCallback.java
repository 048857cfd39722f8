/*
 * Adapts a payment-check response to a CheckPaymentListener. The inherited ResponseCallback check
 * calls postSuccess only for error code 0, which passes the data through deliverPayment to the
 * listener; every failure ends in onError.
 */
package com.lanravia.coffin.model.callback.charkhoone;

import com.lanravia.coffin.model.payment.CharkhooneApi;
import com.lanravia.coffin.model.data.otp.charkhoone.vendor.CheckPaymentResponse;

public class CheckPaymentCallback extends ResponseCallback<CheckPaymentResponse> {


    private final CharkhooneApi.CheckPaymentListener listener;

    protected void postSuccess(CheckPaymentResponse data) {
        deliverPayment(data);
    }

    public CheckPaymentCallback(CharkhooneApi.CheckPaymentListener listener) {
        this.listener = listener;
    }

    /**
     * Because this method is protected and non-final, a subclass can change how a successful check
     * is delivered without touching the error-code check in the base class.
     */
    protected void deliverPayment(CheckPaymentResponse data) {
        listener.onSuccess(data);
    }

    @Override
    protected void onError(Exception exception) {
        listener.onError(exception);
    }
}
