package com.lanravia.coffin.model.payment.impl.callback;

import com.lanravia.coffin.model.data.check.CheckResponse;
import com.lanravia.coffin.model.payment.CheckApi;

public class CheckCallback extends BaseCallback<CheckResponse> {

    private final CheckApi.CheckListener listener;

    public CheckCallback(CheckApi.CheckListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onSuccess(CheckResponse result) {
        listener.onSuccess(result);
    }

    @Override
    protected void onError(Exception e) {
        listener.onError(e);
    }
}
