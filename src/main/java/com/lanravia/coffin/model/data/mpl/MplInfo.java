package com.lanravia.coffin.model.data.mpl;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Payment details. Gson reads each field from its short key or either alternate spelling, and
 * writes only the short key. A missing orderId stays 0.
 */
public class MplInfo implements Parcelable {
    @SerializedName(value = "pt", alternate = {"payment_type", "paymentType"})
    private String paymentType;
    @SerializedName(value = "pto", alternate = {"payment_token", "paymentToken"})
    private String paymentToken;
    @SerializedName(value = "oi", alternate = {"order_id", "orderId"})
    private int orderId;
    @SerializedName(value = "u_s", alternate = {"sync_url", "syncUrl"})
    private String syncUrl;

    public MplInfo() {
    }

    /**
     * Reads in the same order writeToParcel writes: type, token, order id, sync URL. Reordering
     * one side without the other puts values in the wrong fields.
     */
    private MplInfo(Parcel in) {
        this.paymentType = in.readString();
        this.paymentToken = in.readString();
        this.orderId = in.readInt();
        this.syncUrl = in.readString();
    }

    public String getSyncUrl() {
        return syncUrl;
    }

    public String getPaymentType() {
        return paymentType;
    }

    public String getPaymentToken() {
        return paymentToken;
    }

    public int getOrderId() {
        return orderId;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.paymentType);
        dest.writeString(this.paymentToken);
        dest.writeInt(this.orderId);
        dest.writeString(this.syncUrl);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<MplInfo> CREATOR = new Creator<MplInfo>() {
        @Override
        public MplInfo createFromParcel(Parcel parcel) {
            return new MplInfo(parcel);
        }

        @Override
        public MplInfo[] newArray(int i) {
            return new MplInfo[i];
        }
    };
}
