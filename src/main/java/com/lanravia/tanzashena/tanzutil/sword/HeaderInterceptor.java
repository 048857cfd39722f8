/*
 * Hooks into each request. getHeaders adds the stored access token when there is one. onCompleted
 * reads the response headers: it stores a new token and, outside debug mode, opens the update
 * screen when a Last-Version header holds a newer version code.
 */
package com.lanravia.tanzashena.tanzutil.sword;

import android.text.TextUtils;

import com.lanravia.nargeel.sword.SwordInterceptor;
import com.lanravia.tanzashena.TanzApp;
import com.lanravia.tanzashena.tanzutil.AppUtils;
import com.lanravia.tanzashena.tanzutil.sword.update.SelfUpdate;

import okhttp3.Headers;
import okhttp3.Request;
import okhttp3.Response;

public class HeaderInterceptor implements SwordInterceptor {

  @Override
  public void onCompleted(Request request, Response response) {
    Headers headers = response.headers();
    if (headers != null) {
      AccessTokenRequest.setAccessToken(headers.get("Access-Token"));
      final String lastVersionJson = headers.get("Last-Version");
      if (!TextUtils.isEmpty(lastVersionJson)) {
        final SelfUpdate update = RequestHelper.parseJson(lastVersionJson, SelfUpdate.class);
        if (update != null) {
          // parseJson returns null for an unparsable header, so that case is skipped. Otherwise
          // the parsed version_code must be greater than the installed version code to trigger the
          // update.
          if (update.getVersionCode() > AppUtils.getVersionCode() && !TanzApp.debugMode) {
            AppUtils.openSelfUpdate(update);
          }
        }
      }
      headers.get("Time");
    }
  }

  @Override
  public Headers getHeaders() {
    final Headers.Builder hb = new Headers.Builder();
    if (AccessTokenRequest.getAccessToken() != null) {
      hb.add("access-token", AccessTokenRequest.getAccessToken());
    }
    return hb.build();
  }
}
