/*
 * Sends a GET to the logout endpoint and reports the server's is_logout flag to one caller. The
 * static tag names a single cache slot: submit starts a request only when no LogoutRequest is
 * stored under it. Both outcomes remove the entry before calling back, so the next submit can run.
 */
package com.lanravia.tanzashena.view.profile.request;

import com.google.gson.annotations.SerializedName;
import com.lanravia.nargeel.sword.RequestCallback;
import com.lanravia.nargeel.sword.SwordException;
import com.lanravia.tanzashena.tanzutil.cache.RequestCacheItem;
import com.lanravia.tanzashena.tanzutil.sword.ApiUrl;

import java.util.UUID;

import okhttp3.HttpUrl;
import okhttp3.Request;

public class LogoutRequest extends RequestCacheItem<LogoutRequest.LogoutResponse> {

    /**
     * Random for each process run, so each request class gets its own slot in the shared cache.
     */
    private static final String requestTag = UUID.randomUUID().toString();

    private LogoutCallback callback;

    protected LogoutRequest(LogoutCallback callback) {
        super(requestTag);
        this.callback = callback;
    }

    public static LogoutRequest getRunning() {
        return get(requestTag);
    }

    public static void submit(LogoutCallback callback) {
        // While one request is running, a second submit is dropped along with its callback.
        if (getRunning() == null) {
            LogoutRequest request = put(requestTag, new LogoutRequest(callback));
            request.refresh();
        }
    }

    @Override
    protected RequestCallback<LogoutResponse> createRequest() {
        HttpUrl.Builder url = ApiUrl.newUrlBuilder("logout");

        Request request = ApiUrl.newRequestBuilder().url(url.build()).get().build();
        return new RequestCallback<>(request, LogoutResponse.class, this);
    }

    @Override
    public void onSuccess(LogoutResponse response) {
        remove();
        // The callback gets the Boolean as Gson parsed it, which is null when the body has no
        // is_logout key.
        callback.onSuccess(response.loggedOut);
    }

    @Override
    public void onError(Exception e) {
        remove();
        if (e instanceof SwordException) {
            ((SwordException) e).getBody();
        }
        callback.onError(e);
    }


    public interface LogoutCallback {
        void onSuccess(Boolean response);

        void onError(Exception e);
    }

    public static class LogoutResponse {
        @SerializedName("is_logout")
        public Boolean loggedOut;
    }
}
