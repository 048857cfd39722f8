/*
 * Forwards a Charkhoone vendor response to a CharkhooneListener. Responses with error code 0 reach
 * onSuccess through the inherited ResponseCallback check; nonzero codes and request failures reach
 * the listener's onError.
 */
package com.lanravia.coffin.model.callback.charkhoone;

import com.lanravia.coffin.model.payment.CharkhooneApi;
import com.lanravia.coffin.model.data.otp.charkhoone.vendor.CharkhooneResponse;

public class CharkhooneCallback extends ResponseCallback<CharkhooneResponse> {

    private final CharkhooneApi.CharkhooneListener listener;

    public CharkhooneCallback(CharkhooneApi.CharkhooneListener listener) {
        this.listener = listener;
    }

    protected void postSuccess(CharkhooneResponse data) {
        listener.onSuccess(data);
    }



    @Override
    protected void onError(Exception exception) {
        listener.onError(exception);
    }
}
