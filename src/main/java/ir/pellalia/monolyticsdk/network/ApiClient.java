package ir.pellalia.monolyticsdk.network;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import ir.pellalia.monolyticsdk.Utils.Logger;
import ir.pellalia.monolyticsdk.model.ElapsedTime;
import ir.pellalia.monolyticsdk.model.MessageResponse;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Talks to the monolytic server; each request runs in the background and ends in one deliver call.
 * The server address is the system property "monolytic.server".
 */
public class ApiClient {

    private static final OkHttpClient HTTP = new OkHttpClient();
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    private final ResultCallback callback;

    private ApiClient(ResultCallback callback) {
        this.callback = callback;
    }

    public static ApiClient create(Context context, ResultCallback callback) {
        return new ApiClient(callback);
    }

    /**
     * Delivers the server's ElapsedTime with 1, or its MessageResponse (null when unreachable) with -1.
     */
    public void register(String appId) {
        JsonObject body = new JsonObject();
        body.addProperty("AppId", appId);
        post("register", body.toString(), new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.deliver(null, -1);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String text = response.body().string();
                if (response.isSuccessful()) {
                    callback.deliver(new Gson().fromJson(text, ElapsedTime.class), 1);
                } else {
                    callback.deliver(new Gson().fromJson(text, MessageResponse.class), -1);
                }
            }
        });
    }

    /**
     * Uploads a JSON array of records; delivers 2 when the server took it, else -2.
     */
    public void sendLog(String json) {
        post("logs", json, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.deliver(null, -2);
            }

            @Override
            public void onResponse(Call call, Response response) {
                response.close();
                callback.deliver(null, response.isSuccessful() ? 2 : -2);
            }
        });
    }

    private void post(String path, String json, Callback responseCallback) {
        String url = System.getProperty("monolytic.server", "https://api.monolytic.example/") + path;
        Logger.log("POST " + url);
        HTTP.newCall(new Request.Builder().url(url).post(RequestBody.create(JSON, json)).build()).enqueue(responseCallback);
    }
}
