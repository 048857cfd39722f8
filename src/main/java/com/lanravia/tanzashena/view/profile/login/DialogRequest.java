/*
 * Fetches one Dialog from a URL and hands it to a listener. start caches a new request under a key
 * shared by all instances and refreshes it, unless one is already cached. The request callback
 * built in createRequest reports back to this object. On success, the cache entry is removed and
 * then the listener is called.
 */
package com.lanravia.tanzashena.view.profile.login;

import com.lanravia.nargeel.sword.RequestCallback;
import com.lanravia.nargeel.sword.SwordException;
import com.lanravia.tanzashena.tanzutil.cache.RequestCacheItem;
import com.lanravia.tanzashena.tanzutil.sword.ApiUrl;

import java.util.UUID;

public class DialogRequest extends RequestCacheItem {

    /**
     * All instances share this key, drawn once when the class loads.
     */
    private static final String requestKey = UUID.randomUUID().toString();

    private String url;
    private DialogListener listener;

    @Override
    public void onSuccess(Object o) {
        deliver((Dialog) o);
    }

    public DialogRequest(String url, DialogListener listener) {
        super(requestKey);
        this.url = url;
        this.listener = listener;
    }

    public static DialogRequest getRunning() {
        return (DialogRequest) get(requestKey);
    }

    public static void start(String url, DialogListener listener) {
        if (getRunning() == null)
            RequestCacheItem.put(requestKey, new DialogRequest(url, listener)).refresh();
    }


    @Override
    protected void load() {
        super.load();
    }

    @Override
    protected RequestCallback<Dialog> createRequest() {
        return new RequestCallback<Dialog>(
                ApiUrl.getRequest(url),
                Dialog.class,
                this
        );
    }

    public void deliver(Dialog dialog) {
        remove();
        listener.onDialogReady(dialog);
    }

    @Override
    public void onError(Exception e) {
        remove();
        if(e instanceof SwordException) {
            SwordException sword = (SwordException) e;
            sword.getBody();
        }
    }

    public interface DialogListener {
        void onDialogReady(Dialog dialog);
    }

}
