/*
 * Sends edited profile fields to the profileupdate endpoint and passes the server's message to a
 * callback. The values are captured at construction and read only when createRequest builds the
 * URL. A submit made while an update is still running is therefore dropped, together with its
 * values and callback.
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

public class ProfileUpdateRequest extends RequestCacheItem<ProfileUpdateRequest.ProfileUpdateResponse> {

    private static final String requestTag = UUID.randomUUID().toString();

    private ProfileUpdateCallback callback;

    private String firstName;

    private String lastName;

    private String birthDate;

    private int gender;

    private String cellNumber;

    /**
     * Each shortened parameter lands in the field of the same meaning and later in the query.
     */
    protected ProfileUpdateRequest(String fName, String lName, String bday, int gender, String cell, ProfileUpdateCallback callback) {
        super(requestTag);
        this.firstName = fName;
        this.lastName = lName;
        this.birthDate = bday;
        this.gender = gender;
        this.cellNumber = cell;
        this.callback = callback;
    }

    public static void submit(String fName, String lName, String bday, int gender, String cell, ProfileUpdateCallback callback) {
        if (getRunning() == null) {
            ProfileUpdateRequest request = put(requestTag, new ProfileUpdateRequest(fName, lName, bday, gender, cell, callback));
            request.refresh();
        }
    }

    public static ProfileUpdateRequest getRunning() {
        return get(requestTag);
    }

    @Override
    protected RequestCallback<ProfileUpdateResponse> createRequest() {
        AppUtils.openDefaultTarget();
        HttpUrl.Builder url = ApiUrl.newUrlBuilder("profileupdate");
        // Query keys match User's SerializedName keys, so the server receives the names it
        // returns. OkHttp adds a null value as a bare key with no equals sign. Gender goes out as
        // decimal text, so 2 becomes g=2.
        url.addQueryParameter("fn", firstName);
        url.addQueryParameter("ln", lastName);
        url.addQueryParameter("bd", birthDate);
        url.addQueryParameter("g", String.valueOf(gender));
        url.addQueryParameter("c", cellNumber);

        Request request = ApiUrl.newRequestBuilder().url(url.build()).get().build();
        return new RequestCallback<>(request, ProfileUpdateResponse.class, this);
    }

    @Override
    public void onSuccess(ProfileUpdateResponse response) {
        remove();
        // The callback is called without a null check, so submit must be given a non-null one.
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


    public static class ProfileUpdateResponse {
        @SerializedName("message")
        public String message;
    }

    public interface ProfileUpdateCallback {
        void onSuccess(ProfileUpdateResponse response);

        void onError(Exception e);
    }
}
