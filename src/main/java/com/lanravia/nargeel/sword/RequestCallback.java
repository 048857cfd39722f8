package com.lanravia.nargeel.sword;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.HashSet;
import java.util.Set;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.Request;
import okhttp3.Response;

/**
 * One call: execute() sends the request off the main thread and hands the body parsed as the
 * given type, or the error, to the callback on the main thread. A status that has a pending
 * handler goes to that handler first (once per handler), unless this call is disabled.
 */
public class RequestCallback<T> {

    private final Request request;
    private final Class<T> type;
    private final ResponseCallback<T> callback;
    private boolean disabled;
    private final Set<PendingRequests<?>> handled = new HashSet<>();

    public RequestCallback(Request request, Class<T> type, ResponseCallback<T> callback) {
        this.request = request;
        this.type = type;
        this.callback = callback;
    }

    public void setDisabled(boolean disabled) {
        this.disabled = disabled;
    }

    public void execute() {
        Sword sword = Sword.getInstance();
        Request.Builder builder = request.newBuilder();
        if (sword.interceptor != null) {
            Headers headers = sword.interceptor.getHeaders();
            for (int i = 0; i < headers.size(); i++) {
                builder.header(headers.name(i), headers.value(i));
            }
        }
        sword.client.newCall(builder.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                post(null, null, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                read(response);
            }
        });
    }

    private void read(Response response) {
        Sword sword = Sword.getInstance();
        T result = null;
        Exception error = null;
        try {
            String body = response.body().string();
            if (response.isSuccessful()) {
                result = body.isEmpty() ? null : sword.gson.fromJson(body, type);
            } else {
                error = new SwordException(response.code(), response.message(), parseError(sword, body));
            }
        } catch (Exception e) {
            error = e;
        } finally {
            response.close();
        }
        post(response, result, error);
    }

    private static Object parseError(Sword sword, String body) {
        try {
            return body.isEmpty() || sword.type == null ? null : sword.gson.fromJson(body, sword.type);
        } catch (RuntimeException e) {
            return null;
        }
    }

    private void post(final Response response, final T result, final Exception error) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                complete(response, result, error);
            }
        });
    }

    private void complete(Response response, T result, Exception error) {
        Sword sword = Sword.getInstance();
        if (response != null) {
            if (sword.interceptor != null) {
                sword.interceptor.onCompleted(response.request(), response);
            }
            PendingRequests<?> pending = disabled ? null : sword.pending.get(response.code());
            // A handler's own request never waits on that same handler, and a call waits on each
            // handler once.
            if (pending != null && pending != callback && handled.add(pending)) {
                pending.hold(this, response);
                return;
            }
        }
        deliver(result, error);
    }

    void deliver(T result, Exception error) {
        if (error != null) {
            callback.onError(error);
        } else {
            callback.onSuccess(result);
        }
    }
}
