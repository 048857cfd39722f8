/*
 * Passes a successful IabPurchaseData to an IabResultListener as a whole, not only its purchase.
 * An unsuccessful response's description becomes a RuntimeException routed through onError to the
 * listener.
 */
package com.lanravia.coffin.model.callback.iab;

import com.lanravia.coffin.model.payment.impl.callback.BaseCallback;
import com.lanravia.coffin.model.payment.IabApi;
import com.lanravia.coffin.model.data.iab.IabPurchaseData;

public class IabDataCallback extends BaseCallback<IabPurchaseData> {


    private final IabApi.IabResultListener listener;

    public IabDataCallback(IabApi.IabResultListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onSuccess(IabPurchaseData data) {
        if (data.isSuccess()) {
            listener.onSuccess(data);
        } else {
            onError(new RuntimeException(data.getDescription()));
        }
    }

    @Override
    protected void onError(Exception exception) {
        listener.onError(exception);
    }
}
