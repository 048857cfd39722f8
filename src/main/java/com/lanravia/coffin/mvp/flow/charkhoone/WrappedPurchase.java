/*
 * Parcelable, Gson-annotated copy of a billing Purchase that carries it from the purchase activity
 * through the fragment to verification. fromPurchase copies each field. The Parcel constructor and
 * writeToParcel must keep the same field order. toMap renders every field as text under the same
 * keys as the SerializedName annotations.
 */
package com.lanravia.coffin.mvp.flow.charkhoone;

import android.os.Parcel;
import android.os.Parcelable;

import com.android.billingclient.util.Purchase;
import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

public class WrappedPurchase implements android.os.Parcelable {

    /**
     * Each SerializedName matches the key toMap uses, so the JSON form and the map form agree.
     */
    @SerializedName("item-type")
    private String itemType;
    @SerializedName("order-id")
    private String orderId;
    @SerializedName("package-name")
    private String packageName;
    @SerializedName("sku")
    private String sku;
    @SerializedName("purchase-time")
    private long purchaseTime;
    @SerializedName("purchase-state")
    private int purchaseState;
    @SerializedName("developer-payload")
    private String developerPayload;
    @SerializedName("token")
    private String token;
    @SerializedName("original-json")
    private String originalJson;
    @SerializedName("signature")
    private String signature;
    @SerializedName("auto-renewing")
    private boolean autoRenewing;
    @SerializedName("msisdn")
    private String msisdn;

    public WrappedPurchase() {

    }

    /**
     * Reads in exactly the order writeToParcel writes, so adding or moving a field means changing
     * both together.
     */
    public WrappedPurchase(Parcel in) {
        itemType = in.readString();
        orderId = in.readString();
        packageName = in.readString();
        sku = in.readString();
        purchaseTime = in.readLong();
        purchaseState = in.readInt();
        developerPayload = in.readString();
        token = in.readString();
        originalJson = in.readString();
        signature = in.readString();
        // The boolean is carried as one byte; writeToParcel writes 1 or 0, and any non-zero byte
        // reads back as true.
        autoRenewing = in.readByte() != 0;
        msisdn = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(itemType);
        dest.writeString(orderId);
        dest.writeString(packageName);
        dest.writeString(sku);
        dest.writeLong(purchaseTime);
        dest.writeInt(purchaseState);
        dest.writeString(developerPayload);
        dest.writeString(token);
        dest.writeString(originalJson);
        dest.writeString(signature);
        dest.writeByte((byte) (autoRenewing ? 1 : 0));
        // msisdn is written last, matching the constructor's last read.
        dest.writeString(msisdn);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The Parcelable contract requires this creator; the fragment's getParcelableExtra("purchase")
     * rebuilds the object through it.
     */
    public static final Parcelable.Creator<WrappedPurchase> CREATOR = new Parcelable.Creator<WrappedPurchase>() {
        @Override
        public WrappedPurchase createFromParcel(Parcel in) {
            return new WrappedPurchase(in);
        }

        @Override
        public WrappedPurchase[] newArray(int size) {
            return new WrappedPurchase[size];
        }
    };

    /**
     * Copies field by field with no checks; purchase must be non-null.
     */
    public static WrappedPurchase fromPurchase(Purchase purchase) {
        WrappedPurchase wrappedPurchase = new WrappedPurchase();
        wrappedPurchase.itemType = purchase.getItemType();
        wrappedPurchase.orderId = purchase.getOrderId();
        wrappedPurchase.packageName = purchase.getPackageName();
        wrappedPurchase.sku = purchase.getSku();
        wrappedPurchase.purchaseTime = purchase.getPurchaseTime();
        wrappedPurchase.purchaseState = purchase.getPurchaseState();
        wrappedPurchase.developerPayload = purchase.getDeveloperPayload();
        wrappedPurchase.token = purchase.getToken();
        wrappedPurchase.originalJson = purchase.getOriginalJson();
        wrappedPurchase.signature = purchase.getSignature();
        wrappedPurchase.autoRenewing = purchase.isAutoRenewing();
        wrappedPurchase.msisdn = purchase.getMSISDN();
        return wrappedPurchase;
    }

    /**
     * Null strings become empty text, and numbers and the boolean become their text form, so every
     * key has a non-null value; for example, purchaseTime 1500 gives "1500" and autoRenewing false
     * gives "false".
     */
    public Map<String, String> toMap() {
       Map<String, String> map = new HashMap<>();
       map.put("item-type", itemType == null ? "" : itemType);
       map.put("order-id", orderId == null ? "" : orderId);
       map.put("package-name", packageName == null ? "" : packageName);
       map.put("sku", sku == null ? "" : sku);
       map.put("purchase-time", Long.toString(purchaseTime));
       map.put("purchase-state", Integer.toString(purchaseState));
       map.put("developer-payload", developerPayload == null ? "" : developerPayload);
       map.put("token", token == null ? "" : token);
       map.put("original-json", originalJson == null ? "" : originalJson);
       map.put("signature", signature == null ? "" : signature);
       map.put("auto-renewing", Boolean.toString(autoRenewing));
       map.put("msisdn", msisdn == null ? "" : msisdn);
       return map;
    }
}
