package com.lanravia.nargeel.sword;

import okhttp3.Headers;
import okhttp3.Request;
import okhttp3.Response;

public interface SwordInterceptor {

    /**
     * Sees every response, on the main thread, before its callback.
     */
    void onCompleted(Request request, Response response);

    /**
     * Headers set on every request when it is sent.
     */
    Headers getHeaders();
}
