/*
 * A single shared instance that sends a GET to the logout endpoint and parses the reply as a
 * LogoutResponse. It copies no token header from the earlier response, and it leaves the callback
 * enabled.
 */
package com.lanravia.tanzashena.tanzutil.sword;

import com.lanravia.nargeel.sword.PendingRequests;
import com.lanravia.nargeel.sword.RequestCallback;
import com.lanravia.tanzashena.TanzApp;
import com.lanravia.tanzashena.view.communication.CommunicationView;
import com.lanravia.tanzashena.view.profile.request.LogoutRequest.LogoutResponse;

import org.greenrobot.eventbus.EventBus;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;

public class LogoutRequest
    extends PendingRequests<LogoutResponse> {

  private static LogoutRequest instance = new LogoutRequest();

  private LogoutRequest() {
  }

  public static LogoutRequest getInstance() {
    return instance;
  }

  @Override
  public RequestCallback<LogoutResponse> parseResponse(Response response) {
    HttpUrl.Builder ub = ApiUrl.newUrlBuilder("logout");

    final Request request = ApiUrl.newRequestBuilder()
        .url(ub.build())
        .get()
        .build();

    return new RequestCallback<>(request, LogoutResponse.class, this);
  }

  @Override
  public void onSuccess(LogoutResponse result) {
    deliverResult(result);
  }

  public void deliverResult(LogoutResponse result) {
    super.onSuccess(result);
    // The base onSuccess runs for every result. Only an explicit true in loggedOut resets
    // NOT_SUBSCRIBE to false and posts a LikeEvent; a null result or a null field skips both.
    if (result != null && Boolean.TRUE.equals(result.loggedOut)) {
      TanzApp.prefs.edit().putBoolean("NOT_SUBSCRIBE", false).apply();
      EventBus.getDefault().post(new CommunicationView.LikeEvent());
    }
  }
}
