package com.lanravia.coffin.model.payment.impl;

import android.os.Handler;

import com.google.gson.Gson;
import com.lanravia.coffin.model.data.DataResponse;
import com.lanravia.coffin.model.data.mpl.MplInfo;
import com.lanravia.coffin.model.data.mpl.MplResponse2;
import com.lanravia.coffin.model.payment.MplApi;
import com.lanravia.coffin.model.callback.mpl.MplResultCallback;
import com.lanravia.coffin.model.callback.mpl.MplStringCallback;
import com.lanravia.coffin.mvp.flow.mpl.MplResponse;
import com.lanravia.coffin.util.Utils.RequestUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.OkHttpClient;
import okhttp3.Request;

public class MplRemote implements MplApi {

    private final OkHttpClient client;
    private final Handler handler;
    private final Gson gson;

    MplRemote(OkHttpClient client, Handler handler, Gson gson) {
        this.client = client;
        this.handler = handler;
        this.gson = gson;
    }

    @Override
    public void requestMpl(String url, Map<String, String> headers, Map<String, String> params, final MplInfoListener listener) {
        Request request = RequestUtils.buildRequest(url, headers, params);
        client.newCall(request).enqueue(new MplResultCallback(listener).configure(handler, gson, MplResponse2.class));
    }

    @Override
    public void submitMpl(MplInfo info, MplResponse result, Map<String, String> headers, Map<String, String> params, final MplTextListener listener) {
        params = params == null ? new HashMap<String, String>() : params;
        putMplFields(info, result, params);
        Request request = RequestUtils.buildRequest(info.getSyncUrl(), headers, params);
        client.newCall(request).enqueue(new MplStringCallback(listener).configure(handler, gson, DataResponse.class));
    }

    private void putMplFields(MplInfo data, MplResponse result, Map<String, String> params) {
        params.put("mpl-result-code", String.valueOf(result.getResultCode()));
        params.put("mpl-message", result.getMessage() == null ? "" : result.getMessage());
        params.put("mpl-status", String.valueOf(result.getStatus()));
        params.put("mpl-error-type", String.valueOf(result.getErrorType()));
        params.put("mpl-order-id", String.valueOf(data.getOrderId()));
        params.put("mpl-enc-data", result.getEncryptedData() == null ? "" : result.getEncryptedData());
    }
}
