/*
 * Posts a WrappedPurchase to a caller-given URL. The purchase's own map is merged into the
 * caller's post parameters, RequestUtils builds the request, and the reply is parsed as
 * DataResponse. WrappedPurchaseCallback then calls onSuccess with the data when the error is
 * empty, and onError otherwise.
 */
package com.lanravia.coffin.model.payment.impl;

import android.os.Handler;

import com.google.gson.Gson;
import com.lanravia.coffin.util.Utils.RequestUtils;
import com.lanravia.coffin.util.Utils.StringUtils;
import com.lanravia.coffin.model.data.DataResponse;
import com.lanravia.coffin.model.payment.WrappedPurchaseApi;
import com.lanravia.coffin.model.payment.impl.callback.BaseCallback;
import com.lanravia.coffin.mvp.flow.charkhoone.WrappedPurchase;

import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public class WrappedPurchaseApiImpl implements WrappedPurchaseApi {

    private final OkHttpClient client;
    private final Handler handler;
    private final Gson gson;

    WrappedPurchaseApiImpl(OkHttpClient client, Handler handler, Gson gson) {
        this.client = client;
        this.handler = handler;
        this.gson = gson;
    }

    @Override
    public void verifyPurchase(String url, WrappedPurchase wrappedPurchase, Map<String, String> headerParams,
                               Map<String, String> postParams, WrappedPurchaseListener listener) {
        // The merge happens in the caller's map, so the caller sees the purchase fields
        // afterwards. Purchase keys overwrite same-named caller keys, and a null postParams throws
        // NullPointerException here.
        postParams.putAll(wrappedPurchase.toMap());
        final Request request = RequestUtils.buildRequest(url, headerParams, postParams);
        final Call call = client.newCall(request);
        call.enqueue(new WrappedPurchaseCallback(listener).configure(handler, gson, DataResponse.class));
    }

    private class WrappedPurchaseCallback extends BaseCallback<DataResponse> implements Callback {

        private final WrappedPurchaseListener listener;

        WrappedPurchaseCallback(WrappedPurchaseListener listener) {
            this.listener = listener;
        }


        @Override
        protected void onSuccess(DataResponse response) {
            // The rule matches CharkhooneApiImpl: an empty error means success regardless of data.
            // For example, error "expired" arrives as an IllegalStateException with message
            // "expired".
            if (StringUtils.isEmpty(response.getError())) {
                listener.onSuccess(response.getData());
            } else {
                listener.onError(new IllegalStateException(response.getError()));
            }
        }

        @Override
        protected void onError(Exception e) {
            // Failures reported by BaseCallback reach the listener unchanged.
            listener.onError(e);
        }
    }
}
