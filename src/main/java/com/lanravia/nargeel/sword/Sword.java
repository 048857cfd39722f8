package com.lanravia.nargeel.sword;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import okhttp3.OkHttpClient;

/**
 * Holds what every request shares: the client, the Gson, the class of the server's error body,
 * the interceptor and the pending handlers keyed by HTTP status.
 */
public class Sword {

    private static final Sword instance = new Sword();

    OkHttpClient client = createClient();
    Gson gson = new Gson();
    Class<?> type;
    SwordInterceptor interceptor;
    final Map<Integer, PendingRequests<?>> pending = new HashMap<>();

    public static Sword getInstance() {
        return instance;
    }

    public OkHttpClient createClient() {
        return new OkHttpClient();
    }

    public void setClient(OkHttpClient client) {
        this.client = client;
    }

    public void setGson(Gson gson) {
        this.gson = gson;
    }

    public Gson getGson() {
        return gson;
    }

    public void setType(Class<?> type) {
        this.type = type;
    }

    public void setInterceptor(SwordInterceptor interceptor) {
        this.interceptor = interceptor;
    }

    public void putPending(int code, PendingRequests<?> requests) {
        pending.put(code, requests);
    }
}
