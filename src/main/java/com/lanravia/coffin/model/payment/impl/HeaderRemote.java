package com.lanravia.coffin.model.payment.impl;

import android.os.Handler;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.lanravia.coffin.model.payment.AccountApi;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class HeaderRemote implements AccountApi {

    private final OkHttpClient client;
    private final Handler mainHandler;
    private final Gson gson;

    HeaderRemote(OkHttpClient client, Handler mainHandler, Gson gson) {
        this.client = client;
        this.mainHandler = mainHandler;
        this.gson = gson;
    }

    // Asks the header service for the operator and MSISDN of the current connection. The
    // system property coffin.header.url replaces its address.
    @Override
    public void fetchAccount(final AccountListener listener) {
        Request request = new Request.Builder().get().url(System.getProperty("coffin.header.url", "http://header.carrier-lookup.example/header/coffin.php")).build();
        client.newCall(request).enqueue(new HeaderCallback(listener));
    }

    private class HeaderCallback implements Callback {

        private final AccountListener listener;

        HeaderCallback(AccountListener listener) {
            this.listener = listener;
        }

        @Override
        public void onFailure(Call call, final IOException e) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onError(e);
                }
            });
        }

        @Override
        public void onResponse(Call call, Response response) {
            try {
                ResponseBody body = response.body();
                if (body == null) throw new Exception("empty body");
                String data = body.string();
                body.close();
                final HeaderResponse header = gson.fromJson(data, HeaderResponse.class);
                if (header == null) throw new Exception("failed to parse response");
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (header.success) {
                            listener.onResult(header.operator, header.msisdn);
                        } else {
                            listener.onSuccess();
                        }
                    }
                });
            } catch (Exception e) {
                onFailure(call, new IOException(e));
            }
        }
    }

    static class HeaderResponse {
        @SerializedName("success")
        boolean success;
        @SerializedName("operator")
        String operator;
        @SerializedName("msisdn")
        String msisdn;
    }
}
