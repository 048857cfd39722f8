/*
 * Fetches a UrlTarget and, when its atom is the dialog atom, chains into a dialog fetch and
 * display. The request is cached under a key shared by all instances and is only started when none
 * is cached. On success, the request removes itself and calls handleTarget. handleTarget starts a
 * DialogRequest for the target's URL and shows the result through DialogShowTask under the key
 * "KEY_FORM_FIRST".
 */
package com.lanravia.tanzashena.view.profile.login;

import com.lanravia.nargeel.sword.RequestCallback;
import com.lanravia.nargeel.sword.SwordException;
import com.lanravia.tanzashena.TanzApp;
import com.lanravia.tanzashena.tanzutil.cache.RequestCacheItem;
import com.lanravia.tanzashena.tanzutil.sword.ApiUrl;
import com.lanravia.tanzashena.universe.TaAtoms;
import com.lanravia.universe.atom.Atom;
import com.lanravia.universe.target.common.UrlTarget;

import java.util.UUID;

public class UrlTargetRequest extends RequestCacheItem {

    private static final String requestKey = UUID.randomUUID().toString();

    private String url;

    @Override
    public void onSuccess(Object o) {
        handleTarget((UrlTarget) o);
    }

    public UrlTargetRequest(String url) {
        super(requestKey);
        this.url = url;
    }

    public static UrlTargetRequest getRunning() {
        return (UrlTargetRequest) get(requestKey);
    }

    public static void start(String url) {
        if (getRunning() == null)
            RequestCacheItem.put(requestKey, new UrlTargetRequest(url)).refresh();
    }


    @Override
    protected void load() {
        super.load();
    }

    @Override
    protected RequestCallback<UrlTarget> createRequest() {
        return new RequestCallback<UrlTarget>(
                ApiUrl.getRequest(url),
                UrlTarget.class,
                this
        );
    }

    public void handleTarget(UrlTarget urlTarget) {
        remove();
        // A null result ends here, and targets with any other atom are ignored.
        if(urlTarget == null)
            return;

        // A dialog target points to the dialog to fetch and show
        Atom atom = urlTarget.build();
        if(atom.equals(TaAtoms.DIALOG)) {
            DialogRequest.start(urlTarget.getUrl(), new DialogRequest.DialogListener() {
                @Override
                public void onDialogReady(Dialog dialog) {
                    // onDone runs only when DialogView sees RESULT_OK and the dialog's target URL
                    // is non-empty. It then sets NOT_SUBSCRIBE to true, and commit writes the
                    // preference synchronously.
                    DialogShowTask.show("KEY_FORM_FIRST", dialog, new DialogShowTask.DismissCallback() {
                        @Override
                        public void onDone() {
                            TanzApp.prefs.edit().putBoolean("NOT_SUBSCRIBE", true).commit();
                        }
                    });
                }
            });
        }
    }

    @Override
    public void onError(Exception e) {
        // On failure only the cache entry is removed, and no dialog is fetched.
        remove();
        if(e instanceof SwordException) {
            SwordException sword = (SwordException) e;
            sword.getBody();
        }
    }

}
