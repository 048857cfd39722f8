package com.lanravia.coffin.model.payment.impl.callback;

import android.os.Handler;

import com.google.gson.Gson;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Parses a JSON response into the configured type and delivers the result or error on the handler's thread.
 */
public abstract class BaseCallback<T> implements Callback {

    private Handler handler;
    private Gson gson;
    private Class<T> type;

    public BaseCallback<T> configure(Handler handler, Gson gson, Class<T> type) {
        this.handler = handler;
        this.gson = gson;
        this.type = type;
        return this;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        postError(e);
    }

    protected abstract void onSuccess(T data);

    protected abstract void onError(Exception e);

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        final ResponseBody body = checkResponse(response);
        if (body == null) return;
        String json = body.string();
        body.close();
        parseBody(response, json);
    }

    private ResponseBody checkResponse(Response response) throws IOException {
        if (!response.isSuccessful()) {
            String error = readErrorBody(response);
            postError(new IOException("unknown error (code=" + response.code() + "/body=" + error + "): 0x0002"));
            return null;
        }
        ResponseBody body = response.body();
        if (body == null) {
            postError(new IOException("unknown error (code " + response.code() + "/body=null): 0x0001"));
            return null;
        }
        return body;
    }

    private String readErrorBody(Response response) throws IOException {
        ResponseBody body = response.body();
        return body != null ? body.string() : "null";
    }

    private void parseBody(Response response, final String data) {
        try {
            T o = gson.fromJson(data, type);
            if (o != null) {
                postSuccess(o);
            } else {
                postError(new IOException("unknown error (code " + response.code() + "): 0x0003"));
            }
        } catch (Exception e) {
            postError(new IOException("parsing error. data not JSON--->\n" + data + "\n<---.: 0x0004"));
        }
    }

    private void postSuccess(final T result) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                onSuccess(result);
            }
        });
    }

    private void postError(final Exception e) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                onError(e);
            }
        });
    }
}
