package com.lanravia.coffin.model.payment.impl;

import android.os.Handler;

import com.google.gson.Gson;
import com.lanravia.coffin.model.data.iab.IabFlow;
import com.lanravia.coffin.model.data.iab.IabFlowInfo;
import com.lanravia.coffin.model.data.iab.IabFlowResponse;
import com.lanravia.coffin.model.data.iab.IabPurchase;
import com.lanravia.coffin.model.data.iab.IabPurchaseData;
import com.lanravia.coffin.model.payment.IabApi;
import com.lanravia.coffin.model.callback.iab.IabBalanceCallback;
import com.lanravia.coffin.model.callback.iab.IabDataCallback;
import com.lanravia.coffin.model.callback.iab.IabResultCallback;
import com.lanravia.coffin.util.Utils.RequestUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.OkHttpClient;
import okhttp3.Request;

public class IabRemote implements IabApi {

    private final OkHttpClient client;
    private final Handler handler;
    private final Gson gson;

    IabRemote(OkHttpClient client, Handler handler, Gson gson) {
        this.client = client;
        this.handler = handler;
        this.gson = gson;
    }

    @Override
    public void fetchFlowInfo(IabFlow flow, IabFlowInfoListener listener) {
        String url = flow.getInitiateUrl();
        Map<String, String> headers = flow.getPostHeaders();
        Map<String, String> params = flow.getPostParameters();
        Request request = RequestUtils.buildRequest(url, headers, params);
        client.newCall(request).enqueue(new IabResultCallback(listener).configure(handler, gson, IabFlowResponse.class));
    }

    @Override
    public void purchaseIabWithResult(IabFlow flow, IabFlowInfo iabFlowInfo, IabPurchase iabPurchases, IabResultListener listener) {
        String url = iabFlowInfo.getResultUrl();
        Map<String, String> headers = flow.getPostHeaders();
        Map<String, String> params = new HashMap<>(flow.getPostParameters());
        params.put("iab-purchase", gson.toJson(iabPurchases));
        Request request = RequestUtils.buildRequest(url, headers, params);
        client.newCall(request).enqueue(new IabDataCallback(listener).configure(handler, gson, IabPurchaseData.class));
    }

    @Override
    public void purchaseIab(IabFlow flow, IabFlowInfo iabFlowInfo, IabPurchase iabPurchases, IabPurchaseListener listener) {
        final String url = iabFlowInfo.getPurchaseUrl();
        Map<String, String> headers = flow.getPostHeaders();
        Map<String, String> params = new HashMap<>(flow.getPostParameters());
        params.put("iab-purchase", gson.toJson(iabPurchases));
        Request request = RequestUtils.buildRequest(url, headers, params);
        client.newCall(request).enqueue(new IabBalanceCallback(listener).configure(handler, gson, IabPurchaseData.class));
    }
}
