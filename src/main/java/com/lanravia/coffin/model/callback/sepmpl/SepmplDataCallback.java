/*
 * Delivers the text of a SepMplSuccessResponse to a SepMplTextListener when the response's
 * isSuccess flag is set, and reports an error otherwise.
 */
package com.lanravia.coffin.model.callback.sepmpl;

import com.lanravia.coffin.model.payment.impl.callback.BaseCallback;
import com.lanravia.coffin.model.payment.SepMplApi;
import com.lanravia.coffin.model.data.sepmpl.SepMplSuccessResponse;

public class SepmplDataCallback extends BaseCallback<SepMplSuccessResponse> {
    private final SepMplApi.SepMplTextListener listener;

    public SepmplDataCallback(SepMplApi.SepMplTextListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onSuccess(SepMplSuccessResponse data) {
        if (data.isSuccess()) {
            listener.onSuccess(data.getText());
        } else {
            // The failure reaches the listener directly as a RuntimeException with the
            // description, bypassing this class's onError.
            listener.onError(new RuntimeException(data.getDescription()));
        }
    }

    @Override
    protected void onError(Exception exception) {
        listener.onError(exception);
    }
}
