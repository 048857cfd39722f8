/*
 * Unwraps an in-app-billing purchase response for an IabPurchaseListener. On success the listener
 * receives only the contained purchase, not the whole response.
 */
package com.lanravia.coffin.model.callback.iab;

import com.lanravia.coffin.model.payment.impl.callback.BaseCallback;
import com.lanravia.coffin.model.payment.IabApi;
import com.lanravia.coffin.model.data.iab.IabPurchaseData;

public class IabBalanceCallback extends BaseCallback<IabPurchaseData> {


    private final IabApi.IabPurchaseListener listener;

    public IabBalanceCallback(IabApi.IabPurchaseListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onSuccess(IabPurchaseData data) {
        // The success flag decides the branch. On failure the description is wrapped in a
        // RuntimeException and routed through onError, which hands it to the same listener.
        if (data.isSuccess()) {
            listener.onSuccess(data.getPurchase());
        } else {
            onError(new RuntimeException(data.getDescription()));
        }
    }

    @Override
    protected void onError(Exception exception) {
        listener.onError(exception);
    }
}
