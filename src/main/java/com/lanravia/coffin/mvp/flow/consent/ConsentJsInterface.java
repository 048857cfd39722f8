/*
 * Receives the consent outcome from page scripts. Success finishes the activity with RESULT_OK and
 * failure with RESULT_CANCELED. Both carry the page's string as ExtraAppResponse, with null turned
 * into an empty string, and ConsentFragment reads that extra.
 */
package com.lanravia.coffin.mvp.flow.consent;

import android.app.Activity;
import android.content.Intent;
import android.webkit.JavascriptInterface;

public class ConsentJsInterface {
    private final ConsentActivity activity;

    ConsentJsInterface(ConsentActivity activity) {
        this.activity = activity;
    }

    @JavascriptInterface
    public void onConsentSuccess(String data) {
        Intent i = new Intent();
        i.putExtra("ExtraAppResponse", data == null ? "" : data);

        activity.setResult(Activity.RESULT_OK, i);
        activity.finish();
    }


    @JavascriptInterface
    public void onConsentFailure(String error) {
        Intent i = new Intent();
        i.putExtra("ExtraAppResponse", error == null ? "" : error);

        activity.setResult(Activity.RESULT_CANCELED, i);
        activity.finish();
    }
}
