package com.lanravia.coffin.model.payment.impl;

import android.os.Handler;

import com.google.gson.Gson;
import com.lanravia.coffin.model.data.otp.OtpFlowInfo;
import com.lanravia.coffin.model.data.otp.OtpResponse;
import com.lanravia.coffin.model.data.otp.OtpVerificationResponse;
import com.lanravia.coffin.model.payment.OtpApi;
import com.lanravia.coffin.model.callback.otp.OtpCodeCallback;
import com.lanravia.coffin.model.callback.otp.OtpResultCallback;
import com.lanravia.coffin.util.Utils.RequestUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.OkHttpClient;
import okhttp3.Request;

public class OtpRemote implements OtpApi {

    private final OkHttpClient client;
    private final Handler handler;
    private final Gson gson;

    OtpRemote(OkHttpClient client, Handler handler, Gson gson) {
        this.client = client;
        this.handler = handler;
        this.gson = gson;
    }

    @Override
    public void requestOtp(String url, Map<String, String> headers, Map<String, String> params, OtpFlowInfoListener listener) {
        Request request = RequestUtils.buildRequest(url, headers, params);
        client.newCall(request).enqueue(new OtpResultCallback(listener).configure(handler, gson, OtpResponse.class));
    }

    @Override
    public void sendOtp(String code, OtpFlowInfo info, Map<String, String> headers, Map<String, String> params, OtpListener listener) {
        params = params == null ? new HashMap<String, String>() : params;
        params.put("otp-code", code);
        Request request = RequestUtils.buildRequest(info.getVerifyUrl(), headers, params);
        client.newCall(request).enqueue(new OtpCodeCallback(listener).configure(handler, gson, OtpVerificationResponse.class));
    }
}
