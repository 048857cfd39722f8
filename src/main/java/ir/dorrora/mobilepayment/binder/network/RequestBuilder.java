package ir.dorrora.mobilepayment.binder.network;

import android.text.TextUtils;
import android.util.Base64;

import ir.dorrora.mobilepayment.binder.format.CardUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds the JSON bodies sent to the payment server. Each carries the SDK's version, the app id
 * the server gave on an earlier token response (0 before) and a fresh nonce.
 */
public class RequestBuilder {
    /** Version of this SDK; the server's sm is the lowest version it still serves. */
    static final int SDK_VERSION = 1;

    /** Merchant ids carry their merchant type in their first digit. */
    public static int getMerchantType(int merchantId) {
        return Character.digit(String.valueOf(merchantId).charAt(0), 10);
    }

    public static JSONObject buildTokenRequest(String merchantId, String msisdn, int merchantType,
                                               String additionalData, String paymentParams) {
        try {
            return base(merchantId, msisdn, merchantType).put("ad", additionalData).put("pp", paymentParams);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }

    public static JSONObject buildPaymentRequest(String merchantId, String msisdn, int merchantType,
                                                 String payload) throws JSONException {
        return base(merchantId, msisdn, merchantType).put("pl", payload);
    }

    public static boolean isSdkVersionSupported(String sm) {
        return !TextUtils.isEmpty(sm) && TextUtils.isDigitsOnly(sm) && Integer.parseInt(sm) <= SDK_VERSION;
    }

    private static JSONObject base(String merchantId, String msisdn, int merchantType) throws JSONException {
        return new JSONObject()
                .put("mid", merchantId)
                .put("msisdn", msisdn)
                .put("mt", merchantType)
                .put("sv", SDK_VERSION)
                .put("ai", CardUtils.getSdkAppId())
                .put("nc", Base64.encodeToString(CardUtils.makeNonce(), Base64.NO_WRAP));
    }
}
