package com.lanravia.coffin.model.data.charkhoone;

import android.os.Parcel;

import com.google.gson.annotations.SerializedName;
import com.lanravia.coffin.model.data.Flow;
import com.lanravia.coffin.mvp.flow.charkhoone.WrappedPurchase;

/**
 * Purchase through the Charkhoneh SDK; the result is posted to postUrl. In mock mode the
 * server-given purchase stands for the SDK's.
 */
public class CharkhooneClassicFlow extends Flow {

    @SerializedName("mock")
    private boolean mock;
    @SerializedName("mock_purchase")
    private WrappedPurchase mockPurchase;
    @SerializedName("sdk_key")
    private String sdkKey;
    @SerializedName("sdk_secret")
    private String sdkSecret;
    @SerializedName("public_key")
    private String publicKey;
    @SerializedName("msisdn")
    private String msisdn;
    @SerializedName("sku")
    private String sku;
    @SerializedName("payload")
    private String payload;
    @SerializedName("post_url")
    private String postUrl;

    public CharkhooneClassicFlow() {
    }

    private CharkhooneClassicFlow(Parcel in) {
        super(in);
        mock = in.readInt() == 1;
        mockPurchase = in.readParcelable(WrappedPurchase.class.getClassLoader());
        sdkKey = in.readString();
        sdkSecret = in.readString();
        publicKey = in.readString();
        msisdn = in.readString();
        sku = in.readString();
        payload = in.readString();
        postUrl = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(mock ? 1 : 0);
        dest.writeParcelable(mockPurchase, flags);
        dest.writeString(sdkKey);
        dest.writeString(sdkSecret);
        dest.writeString(publicKey);
        dest.writeString(msisdn);
        dest.writeString(sku);
        dest.writeString(payload);
        dest.writeString(postUrl);
    }

    public boolean isMock() {
        return mock;
    }

    public WrappedPurchase getMockPurchase() {
        return mockPurchase;
    }

    public String getSdkKey() {
        return sdkKey;
    }

    public String getSdkSecret() {
        return sdkSecret;
    }

    public String getPublicKey() {
        return publicKey;
    }

    public String getMsisdn() {
        return msisdn;
    }

    public String getSku() {
        return sku;
    }

    public String getPayload() {
        return payload;
    }

    public String getPostUrl() {
        return postUrl;
    }

    public static final Creator<CharkhooneClassicFlow> CREATOR = new Creator<CharkhooneClassicFlow>() {
        @Override
        public CharkhooneClassicFlow createFromParcel(Parcel source) {
            return new CharkhooneClassicFlow(source);
        }

        @Override
        public CharkhooneClassicFlow[] newArray(int size) {
            return new CharkhooneClassicFlow[size];
        }
    };
}
