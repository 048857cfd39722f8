/*
 * Holds one purchase record that Gson can read from JSON and Android can pass between components
 * as a Parcel. Gson fills fields through the public no-argument constructor. The private Parcel
 * constructor and writeToParcel must handle the same nine fields in the same order.
 */
package com.lanravia.coffin.model.data.otp.charkhoone.vendor;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class PurchaseData implements Parcelable {

    @SerializedName ("orderId")
    private String orderId;

    @SerializedName ("packageName")
    private String packageName;

    @SerializedName ("productId")
    private String productId;

    /**
     * purchaseTime and purchaseState are primitives, so a missing JSON key leaves them at 0 rather
     * than null.
     */
    @SerializedName ("purchaseTime")
    private long purchaseTime;

    @SerializedName ("purchaseState")
    private int purchaseState;

    @SerializedName ("developerPayload")
    private String developerPayload;

    /**
     * Gson accepts either "purchaseToken" or "token" as the key for this field, and writes
     * "purchaseToken" when serializing.
     */
    @SerializedName (value = "purchaseToken", alternate = {"token"})
    private String purchaseToken;

    @SerializedName ("autoRenewing")
    private boolean autoRenewing;

    @SerializedName ("msisdn")
    private String msisdn;

    public PurchaseData() {};

    /**
     * Reads values in exactly the order writeToParcel writes them. Adding, removing or reordering
     * a field in one method without the other shifts every later read.
     */
    private PurchaseData(Parcel in) {

        orderId = in.readString();
        packageName = in.readString();
        productId = in.readString();
        purchaseTime = in.readLong();
        purchaseState = in.readInt();
        developerPayload = in.readString();
        purchaseToken = in.readString();
        // The boolean travels as a byte, 1 for true and 0 for false; any nonzero byte reads back
        // as true.
        autoRenewing = in.readByte() != 0;
        msisdn = in.readString();
    }

    public String getOrderId() {

        return orderId;
    }

    public String getPackageName() {

        return packageName;
    }

    public String getProductId() {

        return productId;
    }

    public long getPurchaseTime() {

        return purchaseTime;
    }

    public int getPurchaseState() {

        return purchaseState;
    }

    public String getDeveloperPayload() {

        return developerPayload;
    }

    public String getPurchaseToken() {

        return purchaseToken;
    }

    public boolean isAutoRenewing() {

        return autoRenewing;
    }

    public String getMsisdn() {

        return msisdn;
    }

    @Override
    public int describeContents() {

        // Zero because no file descriptors are written into the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {

        parcel.writeString(orderId);
        parcel.writeString(packageName);
        parcel.writeString(productId);
        parcel.writeLong(purchaseTime);
        parcel.writeInt(purchaseState);
        parcel.writeString(developerPayload);
        parcel.writeString(purchaseToken);
        parcel.writeByte((byte) (autoRenewing ? 1 : 0));
        parcel.writeString(msisdn);
    }

    /**
     * Android looks up this static CREATOR field to rebuild instances from a Parcel. newArray only
     * allocates an array of the given size filled with nulls.
     */
    public static final Parcelable.Creator<PurchaseData> CREATOR = new Parcelable.Creator<PurchaseData>() {
        @Override
        public PurchaseData createFromParcel(Parcel in) {
            return new PurchaseData(in);
        }

        @Override
        public PurchaseData[] newArray(int size) {
            return new PurchaseData[size];
        }
    };
}
