/*
 * Declares one asynchronous call that posts a WrappedPurchase, with header and post parameters, to
 * a URL and reports a message string or an exception.
 */
package com.lanravia.coffin.model.payment;

import com.lanravia.coffin.mvp.flow.charkhoone.WrappedPurchase;

import java.util.Map;

public interface WrappedPurchaseApi {

    void verifyPurchase(String url, WrappedPurchase wrappedPurchase, Map<String, String> headerParams, Map<String, String> postParams,
                        WrappedPurchaseListener listener);

    interface WrappedPurchaseListener {

        void onSuccess(String message);

        void onError(Exception e);

    }
}
