/*
 * Stand-in for an app store's billing service (the IInAppBillingService AIDL, API 3+), bound in
 * process: the store app and its servers are not here. Nothing is owned and a buy ends cancelled
 * (unpaid) unless a test's own call (setPaid) lets the next buy be paid; a paid buy is signed
 * (stubs.PaymentSignature) and owned until it is consumed. Its buy screen is StoreBuyActivity; the
 * Charkhoneh helper stand-in uses it too, keeping no owned list.
 */
package stubs.store;

import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

import com.android.vending.billing.IInAppBillingService;

import org.json.JSONObject;

import stubs.PaymentSignature;

import java.util.ArrayList;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class StoreBillingService extends Service {

    static final int RESULT_OK = 0;
    static final int RESULT_USER_CANCELED = 1;
    static final int RESULT_BILLING_UNAVAILABLE = 3;
    static final int RESULT_DEVELOPER_ERROR = 5;
    static final int RESULT_ITEM_ALREADY_OWNED = 7;
    static final int RESULT_ITEM_NOT_OWNED = 8;

    /** Owned purchases by token: {type, sku, data, signature}. */
    private static final Map<String, String[]> owned = new ConcurrentHashMap<>();
    private static volatile boolean paid;

    /** For tests only: the next buy is paid. */
    public static void setPaid() {
        paid = true;
    }

    /** What the buy screen answers: a paid purchase's data (then owned), or null (cancelled). */
    static String buy(String packageName, String type, String sku, String payload, String msisdn, boolean own) {
        if (!paid) return null;
        paid = false;
        try {
            String token = UUID.randomUUID().toString();
            JSONObject o = new JSONObject();
            o.put("orderId", "order." + token.substring(0, 8));
            o.put("packageName", packageName);
            o.put("productId", sku);
            o.put("purchaseTime", System.currentTimeMillis());
            o.put("purchaseState", 0);
            o.put("developerPayload", payload);
            o.put("purchaseToken", token);
            if (msisdn != null) o.put("msisdn", msisdn);
            if (own) owned.put(token, new String[]{type, sku, o.toString(), PaymentSignature.sign(o.toString())});
            return o.toString();
        } catch (org.json.JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static boolean supported(int apiVersion, String type) {
        return apiVersion >= 3 && ("inapp".equals(type) || "subs".equals(type));
    }

    private static Bundle response(int code) {
        Bundle bundle = new Bundle();
        bundle.putInt("RESPONSE_CODE", code);
        return bundle;
    }

    private final IInAppBillingService.Stub binder = new IInAppBillingService.Stub() {
        @Override
        public int isBillingSupported(int apiVersion, String packageName, String type) {
            return supported(apiVersion, type) ? RESULT_OK : RESULT_BILLING_UNAVAILABLE;
        }

        @Override
        public Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type,
                                   String developerPayload) {
            if (!supported(apiVersion, type)) return response(RESULT_BILLING_UNAVAILABLE);
            for (String[] p : owned.values()) {
                if (p[0].equals(type) && p[1].equals(sku)) return response(RESULT_ITEM_ALREADY_OWNED);
            }
            Intent intent = new Intent(StoreBillingService.this, StoreBuyActivity.class)
                    .putExtra("package", packageName).putExtra("type", type)
                    .putExtra("sku", sku).putExtra("payload", developerPayload).putExtra("own", true);
            Bundle bundle = response(RESULT_OK);
            bundle.putParcelable("BUY_INTENT", PendingIntent.getActivity(StoreBillingService.this, 0, intent,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
            return bundle;
        }

        @Override
        public Bundle getPurchases(int apiVersion, String packageName, String type, String continuationToken) {
            if (!supported(apiVersion, type)) return response(RESULT_BILLING_UNAVAILABLE);
            ArrayList<String> skus = new ArrayList<>();
            ArrayList<String> data = new ArrayList<>();
            ArrayList<String> signatures = new ArrayList<>();
            for (String[] p : owned.values()) {
                if (!p[0].equals(type)) continue;
                skus.add(p[1]);
                data.add(p[2]);
                signatures.add(p[3]);
            }
            Bundle bundle = response(RESULT_OK);
            bundle.putStringArrayList("INAPP_PURCHASE_ITEM_LIST", skus);
            bundle.putStringArrayList("INAPP_PURCHASE_DATA_LIST", data);
            bundle.putStringArrayList("INAPP_DATA_SIGNATURE_LIST", signatures);
            return bundle;
        }

        @Override
        public int consumePurchase(int apiVersion, String packageName, String purchaseToken) {
            if (apiVersion < 3) return RESULT_BILLING_UNAVAILABLE;
            return purchaseToken != null && owned.remove(purchaseToken) != null ? RESULT_OK : RESULT_ITEM_NOT_OWNED;
        }

        @Override
        public Bundle getBuyIntentExtraParams(int apiVersion, String packageName, String sku, String type,
                                              String developerPayload, Bundle extraParams) {
            if (apiVersion < 6) return response(RESULT_DEVELOPER_ERROR);
            return getBuyIntent(apiVersion, packageName, sku, type, developerPayload);
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }
}
