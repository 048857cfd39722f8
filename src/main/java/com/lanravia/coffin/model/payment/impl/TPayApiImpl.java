/*
 * Sends the three TPay requests for a TPayFlow through RequestUtils on the shared OkHttpClient and
 * turns each parsed reply into a listener call. fetchPayment posts to the flow's initiate URL and
 * verifyPayment to its resend-code URL; both send the flow's headers and parameters and are parsed
 * as TPayResponse. submitOtp posts to a caller-given URL with the code added and is parsed as
 * DataResponse. Each request has its own static callback that decides success: isSuccessful for
 * TPayResponse, non-null data for DataResponse.
 */
package com.lanravia.coffin.model.payment.impl;

import android.os.Handler;

import com.google.gson.Gson;
import com.lanravia.coffin.util.Utils.RequestUtils;
import com.lanravia.coffin.model.data.DataResponse;
import com.lanravia.coffin.model.data.tpay.TPayFlow;
import com.lanravia.coffin.model.data.tpay.TPayResponse;
import com.lanravia.coffin.model.payment.TPayApi;
import com.lanravia.coffin.model.payment.impl.callback.BaseCallback;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public class TPayApiImpl implements TPayApi {

    private final OkHttpClient client;
    private final Handler handler;
    private final Gson gson;

    public TPayApiImpl(OkHttpClient client, Handler handler, Gson gson) {
        this.client = client;
        this.handler = handler;
        this.gson = gson;
    }

    @Override
    public void fetchPayment(TPayFlow tPayFlow, TPayPaymentListener listener) {
        final Request request = RequestUtils.buildRequest(tPayFlow.getInitiateUrl(), tPayFlow.getPostHeaders(), tPayFlow.getPostParameters());
        final Call call = client.newCall(request);
        call.enqueue(new TPayPaymentCallback(listener).configure(handler, gson, TPayResponse.class));
    }

    @Override
    public void verifyPayment(TPayFlow tPayFlow, TPayResultListener listener) {
        // The same headers and parameters as fetchPayment are sent, so the two calls differ only
        // in URL and listener type.
        final Request request = RequestUtils.buildRequest(tPayFlow.getResendCodeUrl(), tPayFlow.getPostHeaders(), tPayFlow.getPostParameters());
        final Call call = client.newCall(request);
        call.enqueue(new TPayResultCallback(listener).configure(handler, gson, TPayResponse.class));
    }

    @Override
    public void submitOtp(TPayFlow tPayFlow, String url, String otp, TPayOtpListener listener) {
        // The code is written into the map returned by getPostParameters itself, not into a copy;
        // only a null map is replaced by a fresh one.
        Map<String, String> params = tPayFlow.getPostParameters();
        if (params == null) {
            params = new HashMap<>();
        }
        // An otp-code entry already in the map is overwritten by this value.
        params.put("otp-code", otp);
        final Request request = RequestUtils.buildRequest(url, tPayFlow.getPostHeaders(), params);
        final Call call = client.newCall(request);
        // This reply is a DataResponse, so OtpResponseCallback applies its own success rule.
        call.enqueue(new OtpResponseCallback(listener).configure(handler, gson, DataResponse.class));
    }

    /**
     * Public static, but with package-private constructors, so only code in this package can
     * create one.
     */
    public static class OtpResponseCallback extends BaseCallback<DataResponse> {

        private final TPayOtpListener listener;

        OtpResponseCallback(TPayOtpListener listener) {
            this.listener = listener;
        }

        @Override
        protected void onSuccess(DataResponse response) {
            // Success means data is present, not that the error is empty. A null data field yields
            // an IOException with getError as its message.
            if (response.getData() == null) {
                listener.onError(new IOException(response.getError()));
            } else {
                listener.onSuccess(response.getData());
            }
        }

        @Override
        protected void onError(Exception e) {
            listener.onError(e);
        }
    }

    public static class TPayResultCallback extends BaseCallback<TPayResponse> {

        private final TPayResultListener listener;

        TPayResultCallback(TPayResultListener listener) {
            this.listener = listener;
        }

        @Override
        protected void onSuccess(TPayResponse response) {
            // The response's isSuccessful flag decides: on success the listener gets getMessage,
            // otherwise an IOException with getError as its message.
            if (response.isSuccessful()) {
                listener.onSuccess(response.getMessage());
            } else {
                listener.onError(new IOException(response.getError()));
            }
        }

        @Override
        protected void onError(Exception e) {
            listener.onError(e);
        }
    }

    public static class TPayPaymentCallback extends BaseCallback<TPayResponse> {

        private final TPayPaymentListener listener;

        TPayPaymentCallback(TPayPaymentListener listener) {
            this.listener = listener;
        }

        @Override
        protected void onSuccess(TPayResponse response) {
            // Same rule as TPayResultCallback, delivered to a TPayPaymentListener.
            if (response.isSuccessful()) {
                listener.onSuccess(response.getMessage());
            } else {
                listener.onError(new IOException(response.getError()));
            }
        }

        @Override
        protected void onError(Exception e) {
            listener.onError(e);
        }
    }
}
