/*
 * Shows a dialog keyed by a caller-chosen string and later runs a callback for it. show and
 * showWithTitle cache a task under the key and refresh it. load stamps the key into the dialog
 * target's title and dispatches the dialog through ElementTarget. When the dialog's activity
 * returns RESULT_OK, DialogView finds the task by that title and calls notifyCallback.
 */
package com.lanravia.tanzashena.view.profile.login;

import com.lanravia.tanzashena.TanzApp;
import com.lanravia.tanzashena.tanzutil.cache.KeyedCacheItem;
import com.lanravia.tanzashena.universe.ElementTarget;
import com.lanravia.tanzashena.universe.TaAtoms;
import com.lanravia.tanzashena.view.image.Image;
import com.lanravia.tanzashena.view.text.Text;
import com.lanravia.universe.target.common.UrlTarget;

public class DialogShowTask extends KeyedCacheItem {

    private String titleText;
    private Dialog dialog;
    private DismissCallback callback;

    /**
     * Only titleText is set here, so load builds the default dialog.
     */
    public DialogShowTask(String key, String titleText, DismissCallback callback) {
        super(key);
        this.callback = callback;
        this.titleText = titleText;
    }

    public DialogShowTask(String key, Dialog dialog, DismissCallback callback) {
        super(key);
        this.callback = callback;
        this.dialog = dialog;
    }

    public static DialogShowTask findByKey(String key) {
        return (DialogShowTask) get(key);
    }

    public static void showWithTitle(String key, String titleText, DismissCallback callback) {
        KeyedCacheItem.put(key, new DialogShowTask(key, titleText, callback)).refresh();
    }

    public static void show(String key, Dialog dialog, DismissCallback callback) {
        KeyedCacheItem.put(key, new DialogShowTask(key, dialog, callback)).refresh();
    }


    /**
     * Without a supplied dialog, a default is built whose target URL is empty and whose background
     * colour is fully transparent. Because of the empty URL, DialogView posts an event on
     * RESULT_OK instead of calling this task's callback.
     */
    @Override
    protected void load() {
        // The target's title carries this task's key so the result can find it again
        Dialog d = this.dialog != null ? this.dialog.toBuilder()
                .target(this.dialog.target().toBuilder().setTitle(getKey()).build())
                .build() :
                Dialog.builder()
                        .withAtom(TaAtoms.DIALOG)
                        .target(UrlTarget.builder().withAtom(TaAtoms.LOGIN_VIEW).setTitle(getKey()).setUrl("").build())
                        .title(Text.builder().setContent(titleText).setColor("#000000").build())
                        .image(Image.builder()
                           .setUrl("http://assets.example/ws/web/app_assets/images/modal.png")
                           .setBackColor("#00000000")
                           .build())
                        .build();
        ElementTarget targetIntent = new ElementTarget(TanzApp.getAppContext(), d);
        targetIntent.dispatch(d);
    }

    public void notifyCallback() {
        callback.onDone();
    }

    public interface DismissCallback {
        void onDone();
    }

}
