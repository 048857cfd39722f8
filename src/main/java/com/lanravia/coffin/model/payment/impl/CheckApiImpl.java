/*
 * Posts a form-encoded check request to the configured URL and parses the reply as CheckResponse
 * through CheckCallback. The WebServiceConfiguration supplies the URL, the HTTP headers (from
 * getParams) and the leading form fields (from getHeaders). The caller's number, version and
 * attributes follow. The call is enqueued on the shared OkHttpClient, so requestCheck returns
 * before any reply arrives.
 */
package com.lanravia.coffin.model.payment.impl;

import android.os.Handler;

import com.google.gson.Gson;
import com.lanravia.coffin.model.configuration.WebServiceConfiguration;
import com.lanravia.coffin.model.data.check.CheckResponse;
import com.lanravia.coffin.model.payment.CheckApi;
import com.lanravia.coffin.model.payment.impl.callback.CheckCallback;

import java.util.Map;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

class CheckApiImpl implements CheckApi {

    private final OkHttpClient client;
    private final Handler handler;
    private final Gson gson;
    private final WebServiceConfiguration configuration;

    CheckApiImpl(OkHttpClient client, Handler handler, Gson gson, WebServiceConfiguration configuration) {
        this.client = client;
        this.handler = handler;
        this.gson = gson;
        this.configuration = configuration;
    }

    @Override
    public void requestCheck(String phoneNum, int appVersion, Map<String, String> attrs, CheckListener listener) {
        // A null listener is rejected at once, before any request is built or enqueued.
        if (listener == null) {
            throw new IllegalArgumentException("listener cannot be null");
        }
        final Request request = buildCheckRequest(phoneNum, appVersion, attrs);
        final Call call = client.newCall(request);
        call.enqueue(new CheckCallback(listener).configure(handler, gson, CheckResponse.class));
    }

    private Request buildCheckRequest(String phoneNum, int appVersion, Map<String, String> attrs) {
        final Request.Builder builder = new Request.Builder();
        builder.url(configuration.getUrl());
        // Headers are added before the body; both loops need getParams and getHeaders to return
        // non-null maps.
        addConfigHeaders(builder);
        builder.post(buildFormBody(phoneNum, appVersion, attrs));
        return builder.build();
    }

    private void addConfigHeaders(final Request.Builder builder) {
        Map<String, String> headers = configuration.getParams();
        for (Map.Entry<String, String> entry : headers.entrySet()) {
            // Configuration entries with null values are skipped, both here and in the form fields
            // below.
            if (entry.getValue() != null) {
                builder.addHeader(entry.getKey(), entry.getValue());
            }
        }
    }

    private RequestBody buildFormBody(String phoneNum, int appVersion, Map<String, String> attrs) {
        final FormBody.Builder builder = new FormBody.Builder();
        Map<String, String> headers = configuration.getHeaders();
        for (Map.Entry<String, String> entry : headers.entrySet()) {
            if (entry.getValue() != null) {
                builder.add(entry.getKey(), entry.getValue());
            }
        }
        // These fields follow the configuration's fields; for example, appVersion 42 is sent as
        // user-type=42.
        builder.add("user-id", phoneNum);
        builder.add("user-type", String.valueOf(appVersion));

        // Each attribute key is prefixed, so {"model": "X"} becomes user-attr_model=X. attrs must
        // be non-null, and its values are added with no null check.
        for (Map.Entry<String, String> entry : attrs.entrySet()) {
            builder.add("user-attr_" + entry.getKey(), entry.getValue());
        }
        return builder.build();
    }
}
