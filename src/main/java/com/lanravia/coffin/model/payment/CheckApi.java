/*
 * Sends a check request keyed by a phone number, an app version and extra attributes, and answers
 * through CheckListener with a CheckResponse or an exception.
 */
package com.lanravia.coffin.model.payment;

import com.lanravia.coffin.model.data.check.CheckResponse;

import java.util.Map;

public interface CheckApi {

    void requestCheck(String phoneNum, int appVersion, Map<String, String> attrs, CheckListener listener);

    interface CheckListener {

        void onSuccess(CheckResponse response);

        void onError(Exception e);
    }

}
