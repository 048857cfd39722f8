/*
 * A single shared instance that builds the device registration request. parseResponse turns a
 * device snapshot into JSON, sends it as the deviceInfo query parameter of a GET to
 * registerdevice, and copies any Access-Token header from the earlier response. Results enter
 * through onSuccess and deliverResult passes them to the base class.
 */
package com.lanravia.tanzashena.tanzutil.sword;

import com.google.gson.Gson;
import com.lanravia.nargeel.sword.PendingRequests;
import com.lanravia.nargeel.sword.RequestCallback;
import com.lanravia.tanzashena.TanzApp;
import com.lanravia.tanzashena.model.Device;
import com.lanravia.tanzashena.view.profile.request.RegisterRequest;

import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;

public class DeviceRegistration
    extends PendingRequests<RegisterRequest.RegisterResponse> {

  private static DeviceRegistration instance = new DeviceRegistration();

  private DeviceRegistration() {
  }

  public static DeviceRegistration getInstance() {
    return instance;
  }

  @Override
  public RequestCallback<RegisterRequest.RegisterResponse> parseResponse(Response response) {
    // build url
    HttpUrl.Builder ub = ApiUrl.newUrlBuilder("registerdevice");
    // The JSON goes into the query string, where HttpUrl percent-encodes it.
    ub.addQueryParameter("deviceInfo", buildDeviceInfo());

    // build request
    Request.Builder rb = ApiUrl.newRequestBuilder();
    rb.url(ub.build());
    rb.get();

    if (response != null) {
      final String requestAccessToken = response.header("Access-Token");
      if (requestAccessToken != null) {
        rb.header("Access-Token", requestAccessToken);
      }
    }

    final Request request = rb.build();

    RequestCallback<RegisterRequest.RegisterResponse> response1 = new RequestCallback<>(request,
        RegisterRequest.RegisterResponse.class, this);
    response1.setDisabled(true);
    return response1;
  }

  @Override
  public void onSuccess(RegisterRequest.RegisterResponse result) {
    deliverResult(result);
  }

  public void deliverResult(RegisterRequest.RegisterResponse result) {
    super.onSuccess(result);
  }

  private String buildDeviceInfo() {
    Device.DeviceSnapshot snapshot = Device.DeviceSnapshot.getInstance(TanzApp.getAppContext());
    try {
      return new Gson().toJson(snapshot);
    } catch (Exception e) {
      return "failed to create device json";
    }
  }
}
