// Stand-in for the Charkhoneh SDK's purchase record: the fields Coffin reads, from the store's JSON.
package com.android.billingclient.util;

import org.json.JSONException;
import org.json.JSONObject;

public class Purchase {
    private final String itemType;
    private final String originalJson;
    private final String signature;
    private final JSONObject o;

    public Purchase(String itemType, String originalJson, String signature) throws JSONException {
        this.itemType = itemType;
        this.originalJson = originalJson;
        this.signature = signature;
        this.o = new JSONObject(originalJson);
    }

    public String getItemType() { return itemType; }
    public String getOrderId() { return o.optString("orderId"); }
    public String getPackageName() { return o.optString("packageName"); }
    public String getSku() { return o.optString("productId"); }
    public long getPurchaseTime() { return o.optLong("purchaseTime"); }
    public int getPurchaseState() { return o.optInt("purchaseState"); }
    public String getDeveloperPayload() { return o.optString("developerPayload"); }
    public String getToken() { return o.optString("purchaseToken"); }
    public String getOriginalJson() { return originalJson; }
    public String getSignature() { return signature; }
    public boolean isAutoRenewing() { return o.optBoolean("autoRenewing"); }
    public String getMSISDN() { return o.optString("msisdn"); }
}
