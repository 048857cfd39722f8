/*
 * Builds OkHttp URLs and requests against a base API address that is read once, when the class
 * loads, from a system property with a default. Each endpoint name is added as one path segment
 * after that base.
 */
package com.lanravia.tanzashena.tanzutil.sword;

import okhttp3.HttpUrl;
import okhttp3.Request;

public class ApiUrl {

  // Setting "tanz.api.url" (a system property) points the app at another server.
  private static String baseUrlString = System.getProperty("tanz.api.url", "https://ws.api.example/v2/");

  private static final HttpUrl baseUrl = HttpUrl.parse(baseUrlString);

  public static HttpUrl.Builder newUrlBuilder(String point) {
    return baseUrl.newBuilder()
        .addPathSegment(point);
  }

  public static Request.Builder newRequestBuilder() {
    return new Request.Builder();
  }

  public static Request.Builder requestBuilderFor(String urlFull) {
    return new Request.Builder()
        .url(urlFull);
  }

  public static Request getRequest(String urlFull) {
    return requestBuilderFor(urlFull)
        .get()
        .build();
  }

  public static String getFullUrl(String uri) {
    // Joins the raw base string and uri with no encoding or normalisation, so "a/b" lands directly
    // after the base's trailing slash.
    return baseUrlString.concat(uri);
  }
}
