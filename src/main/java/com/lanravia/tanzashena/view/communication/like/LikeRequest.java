/*
 * Runs at most one like request at a time through a cache that uses a single key per process.
 * start stores a new request under that key and refreshes it only when none is stored, and
 * getCurrent reads it back. On success or error the request removes itself before calling the
 * callback, so the callback can start another like straight away.
 */
package com.lanravia.tanzashena.view.communication.like;

import com.lanravia.nargeel.sword.RequestCallback;
import com.lanravia.nargeel.sword.SwordException;
import com.lanravia.tanzashena.tanzutil.cache.RequestCacheItem;
import com.lanravia.tanzashena.tanzutil.sword.ApiUrl;
import com.lanravia.tanzashena.view.communication.Communication;

import java.util.UUID;

public class LikeRequest extends RequestCacheItem {

    private Callback2 callback;

    /**
     * Generated once when the class loads and shared by every LikeRequest, so the cache never
     * holds more than one.
     */
    private static final String requestKey = UUID.randomUUID().toString();
    private String url;

    private LikeRequest(String url, Callback2 callback) {
        super(requestKey);
        this.url = url;
        this.callback = callback;
    }

    public static LikeRequest getCurrent() {
        return (LikeRequest) get(requestKey);
    }

    public static void start(String url, Callback2 callback) {
        // A call made while a request is stored is dropped, and its callback is never called.
        if (getCurrent() == null)
            put(requestKey, new LikeRequest(url, callback)).refresh();
    }

    @Override
    protected void load() {
        super.load();
    }

    @Override
    protected RequestCallback<Communication> createRequest() {
        // Sends to the API URL built from the like URL and parses the response body as a
        // Communication.
        return new RequestCallback<>(ApiUrl.getRequest(url), Communication.class, this);
    }

    @Override
    public void onSuccess(Object object) {
        deliver((Communication) object);
    }

    public void deliver(Communication communication) {
        remove();
        callback.onSuccess(communication);
    }

    @Override
    public void onError(Exception e) {
        remove();
        if (e instanceof SwordException) {
            ((SwordException) e).getBody();
        }
        callback.onError(e);
    }


    public interface Callback2 {

        void onSuccess(Communication communication);

        void onError(Exception exception);


    }
}
