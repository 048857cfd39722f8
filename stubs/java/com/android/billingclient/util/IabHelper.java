// Stand-in for the Charkhoneh SDK's billing helper. Its store is the store stand-in
// (stubs.store): setup needs the SDK initialised, and a purchase opens the store's buy screen,
// which answers unpaid (user cancelled) unless a test's own call set the next buy paid.
package com.android.billingclient.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import net.jhoobin.jhub.CharkhoneSdkApp;

import stubs.store.StoreBuyActivity;

public class IabHelper {
    private final Context context;
    private OnIabPurchaseFinishedListener purchaseListener;
    private int requestCode;
    private Intent fillInIntent;

    public IabHelper(Context context, String base64PublicKey) {
        this.context = context;
    }

    public void startSetup(OnIabSetupFinishedListener listener) {
        if (CharkhoneSdkApp.isInitialized()) {
            listener.onIabSetupFinished(new IabResult(0, "Setup successful."));
        } else {
            listener.onIabSetupFinished(new IabResult(3, "Billing service unavailable on device."));
        }
    }

    public void setFillInIntent(Intent intent) {
        fillInIntent = intent;
    }

    public void launchPurchaseFlow(Activity activity, String sku, int requestCode,
                                   OnIabPurchaseFinishedListener listener, String extraData)
            throws IabAsyncInProgressException {
        if (purchaseListener != null) throw new IabAsyncInProgressException("purchase in progress");
        this.purchaseListener = listener;
        this.requestCode = requestCode;
        Intent intent = new Intent(activity, StoreBuyActivity.class)
                .putExtra("package", context.getPackageName()).putExtra("type", "inapp")
                .putExtra("sku", sku).putExtra("payload", extraData);
        if (fillInIntent != null) intent.fillIn(fillInIntent, 0);
        activity.startActivityForResult(intent, requestCode);
    }

    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        if (purchaseListener == null || requestCode != this.requestCode) return false;
        OnIabPurchaseFinishedListener listener = purchaseListener;
        purchaseListener = null;
        if (resultCode != Activity.RESULT_OK || data == null || data.getIntExtra("RESPONSE_CODE", 0) != 0) {
            listener.onIabPurchaseFinished(new IabResult(-1005, "User canceled."), null);
            return true;
        }
        try {
            listener.onIabPurchaseFinished(new IabResult(0, "Success"), new Purchase("inapp",
                    data.getStringExtra("INAPP_PURCHASE_DATA"), data.getStringExtra("INAPP_DATA_SIGNATURE")));
        } catch (Exception e) {
            listener.onIabPurchaseFinished(new IabResult(-1002, "Bad purchase data."), null);
        }
        return true;
    }

    public void disposeWhenFinished() {
        purchaseListener = null;
    }

    public interface OnIabSetupFinishedListener {
        void onIabSetupFinished(IabResult result);
    }

    public interface OnIabPurchaseFinishedListener {
        void onIabPurchaseFinished(IabResult result, Purchase info);
    }

    public static class IabAsyncInProgressException extends Exception {
        public IabAsyncInProgressException(String message) {
            super(message);
        }
    }
}
