/*
 * Forwards the MPL info inside an MplResponse2 to an MplInfoListener, or reports an error to it.
 */
package com.lanravia.coffin.model.callback.mpl;

import com.lanravia.coffin.model.payment.impl.callback.BaseCallback;
import com.lanravia.coffin.model.payment.MplApi;
import com.lanravia.coffin.model.data.mpl.MplResponse2;

public class MplResultCallback extends BaseCallback<MplResponse2> {

    private final MplApi.MplInfoListener listener;

    public MplResultCallback(MplApi.MplInfoListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onSuccess(MplResponse2 data) {
        // Success is judged by whether the info object is present, not by a status flag. A null
        // info turns the description into an IllegalStateException routed through onError.
        if (data.getMplInfo() == null) {
            onError(new IllegalStateException(data.getDescription()));
        } else {
            listener.onSuccess(data.getMplInfo());
        }
    }

    @Override
    protected void onError(Exception exception) {
        listener.onError(exception);
    }
}
