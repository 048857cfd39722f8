/*
 * Delivers the MPL info of a SepMplResponse to a SepMplInfoListener, choosing the outcome by the
 * response's isSuccess flag.
 */
package com.lanravia.coffin.model.callback.sepmpl;

import com.lanravia.coffin.model.payment.impl.callback.BaseCallback;
import com.lanravia.coffin.model.payment.SepMplApi;
import com.lanravia.coffin.model.data.sepmpl.SepMplResponse;

public class SepmplResultCallback extends BaseCallback<SepMplResponse> {

    private final SepMplApi.SepMplInfoListener listener;

    public SepmplResultCallback(SepMplApi.SepMplInfoListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onSuccess(SepMplResponse data) {
        if (data.isSuccess()) {
            listener.onSuccess(data.getMplInfo());
        } else {
            // The description becomes a RuntimeException handed straight to the listener, without
            // passing through onError.
            listener.onError(new RuntimeException(data.getDescription()));
        }
    }

    @Override
    protected void onError(Exception exception) {
        listener.onError(exception);
    }
}
