package com.lanravia.coffin.model.payment.impl;

import android.os.Handler;

import com.google.gson.Gson;
import com.lanravia.coffin.model.data.sepmpl.SepMplFlow;
import com.lanravia.coffin.model.data.sepmpl.SepMplInfo;
import com.lanravia.coffin.model.data.sepmpl.SepMplResponse;
import com.lanravia.coffin.model.data.sepmpl.SepMplSuccessResponse;
import com.lanravia.coffin.model.payment.SepMplApi;
import com.lanravia.coffin.model.callback.sepmpl.SepmplDataCallback;
import com.lanravia.coffin.model.callback.sepmpl.SepmplResultCallback;
import com.lanravia.coffin.util.Utils.RequestUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.OkHttpClient;
import okhttp3.Request;

public class SepMplRemote implements SepMplApi {

    private final OkHttpClient client;
    private final Handler handler;
    private final Gson gson;

    SepMplRemote(OkHttpClient client, Handler handler, Gson gson) {
        this.client = client;
        this.handler = handler;
        this.gson = gson;
    }

    @Override
    public void requestSepMpl(SepMplFlow flow, final SepMplInfoListener listener) {
        String url = flow.getInitiateUrl();
        Map<String, String> headers = flow.getPostHeaders();
        Map<String, String> params = flow.getPostParameters();
        Request request = RequestUtils.buildRequest(url, headers, params);
        client.newCall(request).enqueue(new SepmplResultCallback(listener).configure(handler, gson, SepMplResponse.class));
    }

    @Override
    public void submitSepMpl(SepMplFlow flow, SepMplInfo info, SepMplResult result, final SepMplTextListener listener) {
        String url = info.getSubmitUrl();
        Map<String, String> headers = flow.getPostHeaders();
        Map<String, String> params = new HashMap<>(flow.getPostParameters());
        params.putAll(result.toMap());
        Request request = RequestUtils.buildRequest(url, headers, params);
        client.newCall(request).enqueue(new SepmplDataCallback(listener).configure(handler, gson, SepMplSuccessResponse.class));
    }
}
