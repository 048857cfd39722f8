/*
 * Adapts a factor response to a FactorListener. The inherited check lets only error code 0 reach
 * postSuccess, which passes the data through deliverFactor to the listener; other codes and
 * failures go to onError.
 */
package com.lanravia.coffin.model.callback.charkhoone;

import com.lanravia.coffin.model.payment.CharkhooneApi;
import com.lanravia.coffin.model.data.otp.charkhoone.vendor.FactorResponse;

public class FactorCallback extends ResponseCallback<FactorResponse> {


    private final CharkhooneApi.FactorListener listener;

    protected void postSuccess(FactorResponse data) {
        deliverFactor(data);
    }

    public FactorCallback(CharkhooneApi.FactorListener listener) {
        this.listener = listener;
    }

    /**
     * This is the last step before the listener. A subclass may override it, and the error-code
     * filtering in ResponseCallback still runs first.
     */
    protected void deliverFactor(FactorResponse data) {
        listener.onSuccess(data);
    }

    @Override
    protected void onError(Exception exception) {
        listener.onError(exception);
    }
}
