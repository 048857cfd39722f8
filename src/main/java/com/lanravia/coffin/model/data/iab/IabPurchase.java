package com.lanravia.coffin.model.data.iab;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A purchase as the store returned it (its JSON data and signature), posted to the server.
 */
public class IabPurchase implements Parcelable {
    @SerializedName("item_type")
    private String itemType;
    @SerializedName("purchase_data")
    private String purchaseData;
    @SerializedName("signature")
    private String signature;
    @SerializedName("token")
    private String token;

    public IabPurchase(String itemType, String purchaseData, String signature) {
        this.itemType = itemType;
        this.purchaseData = purchaseData;
        this.signature = signature;
        try {
            JSONObject o = new JSONObject(purchaseData);
            this.token = o.optString("token", o.optString("purchaseToken"));
        } catch (JSONException e) {
            throw new IllegalArgumentException("purchase data is not JSON", e);
        }
    }

    private IabPurchase(Parcel in) {
        itemType = in.readString();
        purchaseData = in.readString();
        signature = in.readString();
        token = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(itemType);
        dest.writeString(purchaseData);
        dest.writeString(signature);
        dest.writeString(token);
    }

    public String getToken() {
        return token;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<IabPurchase> CREATOR = new Creator<IabPurchase>() {
        @Override
        public IabPurchase createFromParcel(Parcel source) {
            return new IabPurchase(source);
        }

        @Override
        public IabPurchase[] newArray(int size) {
            return new IabPurchase[size];
        }
    };
}
