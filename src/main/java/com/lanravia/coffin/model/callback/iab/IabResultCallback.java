/*
 * Delivers the flow info of a successful IabFlowResponse to an IabFlowInfoListener. An
 * unsuccessful response's description is turned into a RuntimeException for the listener.
 */
package com.lanravia.coffin.model.callback.iab;

import com.lanravia.coffin.model.payment.impl.callback.BaseCallback;
import com.lanravia.coffin.model.payment.IabApi;
import com.lanravia.coffin.model.data.iab.IabFlowResponse;

public class IabResultCallback extends BaseCallback<IabFlowResponse> {
    private final IabApi.IabFlowInfoListener listener;

    public IabResultCallback(IabApi.IabFlowInfoListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onSuccess(IabFlowResponse data) {
        if (data.isSuccess()) {
            listener.onSuccess(data.getFlowInfo());
        } else {
            // This failure goes straight to the listener, not through this class's onError, so a
            // subclass override of onError does not see it.
            listener.onError(new RuntimeException(data.getDescription()));
        }
    }

    @Override
    protected void onError(Exception exception) {
        listener.onError(exception);
    }


}
