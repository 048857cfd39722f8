/*
 * Holds the current access token in a static field, filled from private shared preferences when
 * the class loads. A new value is saved only when it is non-empty and differs from the held one.
 * parseResponse builds a GET to the accesstoken endpoint, copies any access-token header from the
 * given response, and returns the callback disabled. Results arrive at onSuccess and go through
 * deliverResult to the base class.
 */
package com.lanravia.tanzashena.tanzutil.sword;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.lanravia.nargeel.sword.PendingRequests;
import com.lanravia.nargeel.sword.RequestCallback;
import com.lanravia.tanzashena.TanzApp;

import okhttp3.Request;
import okhttp3.Response;

public class AccessTokenRequest extends PendingRequests<Boolean> {

  private static String accessToken = AccessTokenStore.loadToken();

  public static String getAccessToken() {
    return accessToken;
  }

  public static void setAccessToken(String accessToken) {
    // saveToken returns false for an empty or unchanged token, so the field changes only after a
    // write to preferences. A null header value therefore leaves the current token in place.
    if (AccessTokenStore.saveToken(accessToken)) {
      AccessTokenRequest.accessToken = accessToken;
    }
  }

  @Override
  public RequestCallback<Boolean> parseResponse(Response response) {
    Request.Builder rb = ApiUrl.newRequestBuilder();
    rb.url(ApiUrl.newUrlBuilder("accesstoken").build());
    rb.get();
    if (response != null) {
      final String requestAccessToken = response.header("access-token");
      if (requestAccessToken != null) {
        rb.header("access-token", requestAccessToken);
      }
    }
    final Request request = rb.build();
    RequestCallback<Boolean> response1 = new RequestCallback<>(request, Boolean.class, this);
    response1.setDisabled(true);
    return response1;
  }

  @Override
  public void onSuccess(Boolean result) {
    deliverResult(result);
  }

  public void deliverResult(Boolean result) {
    super.onSuccess(result);
  }

  private static class AccessTokenStore {

    static String loadToken() {
      return getPreferences().getString("ACCESS_TOKEN", null);
    }

    static boolean saveToken(String accessToken) {
      if (TextUtils.isEmpty(accessToken)) {
        return false;
      }
      if (AccessTokenRequest.accessToken != null && AccessTokenRequest.accessToken
          .equals(accessToken)) {
        return false;
      }
      getPreferences().edit().putString("ACCESS_TOKEN", accessToken).apply();
      return true;
    }

    private static SharedPreferences getPreferences() {
      return TanzApp.getAppContext().getSharedPreferences("AccessController", Context.MODE_PRIVATE);
    }
  }
}
