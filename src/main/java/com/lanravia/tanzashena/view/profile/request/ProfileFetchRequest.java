/*
 * Fetches the current user's profile with a GET to the profile endpoint and hands the decoded User
 * to a callback. A static random tag keeps at most one fetch in the cache, and submit does nothing
 * while one runs. Both outcomes remove the entry before calling back.
 */
package com.lanravia.tanzashena.view.profile.request;

import com.lanravia.nargeel.sword.RequestCallback;
import com.lanravia.nargeel.sword.SwordException;
import com.lanravia.tanzashena.tanzutil.AppUtils;
import com.lanravia.tanzashena.tanzutil.cache.RequestCacheItem;
import com.lanravia.tanzashena.tanzutil.sword.ApiUrl;
import com.lanravia.tanzashena.view.profile.User;

import java.io.IOException;
import java.util.UUID;

import okhttp3.HttpUrl;
import okhttp3.Request;

public class ProfileFetchRequest extends RequestCacheItem<User> {

    private static final String requestTag = UUID.randomUUID().toString();

    private ProfileFetchCallback callback;

    protected ProfileFetchRequest(ProfileFetchCallback callback) {
        super(requestTag);
        this.callback = callback;
    }

    public static ProfileFetchRequest getRunning() {
        return get(requestTag);
    }

    public static void submit( ProfileFetchCallback callback) {
        if (getRunning() == null) {
            ProfileFetchRequest request = put(requestTag, new ProfileFetchRequest(callback));
            request.refresh();
        }
    }

    @Override
    protected RequestCallback<User> createRequest() {
        // The default target is opened each time the request is built. Callers close it with
        // closeTopFragment in their callbacks, as ProfileView's listener does.
        AppUtils.openDefaultTarget();
        HttpUrl.Builder url = ApiUrl.newUrlBuilder("profile");

        Request request = ApiUrl.newRequestBuilder().url(url.build()).get().build();
        // The body is decoded straight into User through its SerializedName keys.
        return new RequestCallback<>(request, User.class, this);
    }

    @Override
    public void onSuccess(User response) {
        // The entry is removed first, so a callback that submits again is not dropped.
        remove();
        callback.onSuccess(response);
    }

    @Override
    public void onError(Exception e) {
        remove();
        if (e instanceof SwordException) {
            ((SwordException) e).getBody();
        }
        try {
            // never runs; only lets the IOException handler below compile
            if (false) {
                throw (IOException) null;
            }
            callback.onError(e);
        } catch (IOException e1) {
            e1.printStackTrace();
        }
    }


    public interface ProfileFetchCallback {
        void onSuccess(User response);

        void onError(Exception e);
    }
}
