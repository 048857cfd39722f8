/*
 * Base for the Charkhoone callbacks. It turns a nonzero vendor error code into an error before
 * subclasses see the data, so subclasses only implement postSuccess for clean responses.
 */
package com.lanravia.coffin.model.callback.charkhoone;

import com.lanravia.coffin.model.payment.impl.callback.BaseCallback;
import com.lanravia.coffin.model.data.otp.charkhoone.vendor.CharkhooneResponse;

public abstract class ResponseCallback<T extends CharkhooneResponse> extends BaseCallback<T> {

    @Override
    protected void onSuccess(T data) {
        // Only code 0 counts as success. For example, code 12 with detail "expired" becomes
        // onError with the message "12:expired".
        if (data.getErrorCode() == 0) {
            postSuccess(data);
        } else {
            onError(new IllegalArgumentException(data.getErrorCode() + ":" + data.getErrorDetail()));
        }
    }

    protected abstract void postSuccess(T data);
}
