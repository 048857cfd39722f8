package com.lanravia.coffin.model.data.iab;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * What to buy and where to post the purchase.
 */
public class IabFlowInfo implements Parcelable {
    @SerializedName("final_purchase")
    private boolean finalPurchase;
    @SerializedName("retryable")
    private boolean retryable;
    @SerializedName("sku")
    private String sku;
    @SerializedName("developer_payload")
    private String developerPayload;
    @SerializedName("result_url")
    private String resultUrl;
    @SerializedName("purchase_url")
    private String purchaseUrl;

    private IabFlowInfo(Parcel in) {
        finalPurchase = in.readInt() == 1;
        retryable = in.readInt() == 1;
        sku = in.readString();
        developerPayload = in.readString();
        resultUrl = in.readString();
        purchaseUrl = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(finalPurchase ? 1 : 0);
        dest.writeInt(retryable ? 1 : 0);
        dest.writeString(sku);
        dest.writeString(developerPayload);
        dest.writeString(resultUrl);
        dest.writeString(purchaseUrl);
    }

    public boolean isFinalPurchase() {
        return finalPurchase;
    }

    public boolean isRetryable() {
        return retryable;
    }

    public String getSku() {
        return sku;
    }

    public String getDeveloperPayload() {
        return developerPayload;
    }

    public String getResultUrl() {
        return resultUrl;
    }

    public String getPurchaseUrl() {
        return purchaseUrl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<IabFlowInfo> CREATOR = new Creator<IabFlowInfo>() {
        @Override
        public IabFlowInfo createFromParcel(Parcel source) {
            return new IabFlowInfo(source);
        }

        @Override
        public IabFlowInfo[] newArray(int size) {
            return new IabFlowInfo[size];
        }
    };
}
