// Stand-in for the Charkhoneh SDK's billing helper. There is no store here: setup succeeds, and a
// purchase answers unpaid (user cancelled) unless a test's own call has set one with setPurchase.
package com.android.billingclient.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class IabHelper {
    private static Purchase testPurchase;
    private OnIabPurchaseFinishedListener purchaseListener;
    private int requestCode;

    public IabHelper(Context context, String base64PublicKey) {
    }

    /** For tests only: the purchase the next purchase flow answers with. */
    public static void setPurchase(Purchase purchase) {
        testPurchase = purchase;
    }

    public void startSetup(OnIabSetupFinishedListener listener) {
        listener.onIabSetupFinished(new IabResult(0, "Setup successful."));
    }

    public void setFillInIntent(Intent intent) {
    }

    public void launchPurchaseFlow(Activity activity, String sku, int requestCode,
                                   OnIabPurchaseFinishedListener listener, String extraData)
            throws IabAsyncInProgressException {
        if (purchaseListener != null) throw new IabAsyncInProgressException("purchase in progress");
        this.purchaseListener = listener;
        this.requestCode = requestCode;
        activity.startActivityForResult(new Intent(), requestCode);
    }

    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        if (purchaseListener == null || requestCode != this.requestCode) return false;
        OnIabPurchaseFinishedListener listener = purchaseListener;
        purchaseListener = null;
        Purchase purchase = testPurchase;
        testPurchase = null;
        if (purchase == null) {
            listener.onIabPurchaseFinished(new IabResult(1, "User canceled."), null);
        } else {
            listener.onIabPurchaseFinished(new IabResult(0, "Success"), purchase);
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
