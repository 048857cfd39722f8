/*
 * Delivers the text of a DataResponse to an MplTextListener. Any non-empty error field counts as
 * failure, whatever the text holds.
 */
package com.lanravia.coffin.model.callback.mpl;

import com.lanravia.coffin.model.payment.impl.callback.BaseCallback;
import com.lanravia.coffin.model.payment.MplApi;
import com.lanravia.coffin.model.data.DataResponse;
import com.lanravia.coffin.util.Utils.StringUtils;

public class MplStringCallback extends BaseCallback<DataResponse> {


    private final MplApi.MplTextListener listener;

    public MplStringCallback(MplApi.MplTextListener listener) {
        this.listener = listener;
    }


    @Override
    protected void onSuccess(DataResponse data) {
        // The error field decides the branch, and the text is not checked first. A response
        // carrying both text and an error is still reported as an error.
        if (StringUtils.isEmpty(data.getError())) {
            // A null text is delivered as the empty string, so this branch never passes null to
            // the listener.
            listener.onSuccess(data.getText() == null ? "" : data.getText());
        } else {
            // The error string is wrapped in an IllegalStateException and given directly to the
            // listener.
            listener.onError(new IllegalStateException(data.getError()));
        }
    }

    @Override
    protected void onError(Exception exception) {
        listener.onError(exception);
    }
}
