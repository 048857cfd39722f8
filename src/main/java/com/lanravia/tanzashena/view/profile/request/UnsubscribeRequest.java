/*
 * Fetches the unsubscribe message from the un-sub-message endpoint and passes it to a callback,
 * which decides how to show it. It uses the same single-slot pattern as the other requests: a
 * static random tag and a submit that does nothing while one runs. The entry is removed before
 * either callback.
 */
package com.lanravia.tanzashena.view.profile.request;

import com.google.gson.annotations.SerializedName;
import com.lanravia.nargeel.sword.RequestCallback;
import com.lanravia.nargeel.sword.SwordException;
import com.lanravia.tanzashena.tanzutil.AppUtils;
import com.lanravia.tanzashena.tanzutil.cache.RequestCacheItem;
import com.lanravia.tanzashena.tanzutil.sword.ApiUrl;

import java.util.UUID;

import okhttp3.HttpUrl;
import okhttp3.Request;

public class UnsubscribeRequest extends RequestCacheItem<UnsubscribeRequest.UnsubscribeResponse> {

    private static final String requestTag = UUID.randomUUID().toString();

    private UnsubscribeCallback callback;

    protected UnsubscribeRequest(UnsubscribeCallback callback) {
        super(requestTag);
        this.callback = callback;
    }

    public static void submit(UnsubscribeCallback callback) {
        if (getRunning() == null) {
            UnsubscribeRequest request = put(requestTag, new UnsubscribeRequest(callback));
            request.refresh();
        }
    }

    public static UnsubscribeRequest getRunning() {
        return get(requestTag);
    }

    @Override
    protected RequestCallback<UnsubscribeResponse> createRequest() {
        // Opened when the request is built; ProfileView's callbacks close it with closeTopFragment
        // on both outcomes.
        AppUtils.openDefaultTarget();
        HttpUrl.Builder url = ApiUrl.newUrlBuilder("un-sub-message");
        Request request = ApiUrl.newRequestBuilder().url(url.build()).get().build();
        return new RequestCallback<>(request, UnsubscribeResponse.class, this);
    }

    @Override
    public void onSuccess(UnsubscribeResponse response) {
        remove();
        // The callback is called without a null check, so submit needs a non-null one.
        callback.onSuccess(response);
    }

    @Override
    public void onError(Exception e) {
        remove();
        if (e instanceof SwordException) {
            ((SwordException) e).getBody();
        }
        callback.onError(e);
    }


    public static class UnsubscribeResponse {
        /**
         * Text the server sends for display; ProfileView puts it in a dialog.
         */
        @SerializedName("message")
        public String message;
    }

    public interface UnsubscribeCallback {
        void onSuccess(UnsubscribeResponse response);

        void onError(Exception e);
    }
}
