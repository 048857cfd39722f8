/*
 * Flow data for the TPay step, carrying the URLs used to start the flow and to resend a code, from
 * the JSON keys initiate_url and resend_code_url. As a Parcelable it writes the base Flow fields,
 * then the initiate URL, then the resend URL. The Parcel constructor must read them in exactly
 * that order, or the two URLs swap.
 */
package com.lanravia.coffin.model.data.tpay;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.lanravia.coffin.model.data.Flow;

public class TPayFlow extends Flow {
    @SerializedName("initiate_url")
    private String initiateUrl;
    @SerializedName("resend_code_url")
    private String resendCodeUrl;

    /**
     * Public no-argument constructor, usable by Gson; both URLs start as null.
     */
    public TPayFlow() {
    }

    private TPayFlow(Parcel in) {
        super(in);
        initiateUrl = in.readString();
        resendCodeUrl = in.readString();
    }

    public String getInitiateUrl() {
        return initiateUrl;
    }

    public String getResendCodeUrl() {
        return resendCodeUrl;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(initiateUrl);
        dest.writeString(resendCodeUrl);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<TPayFlow> CREATOR = new Parcelable.Creator<TPayFlow>() {
        @Override
        public TPayFlow createFromParcel(Parcel in) {
            return new TPayFlow(in);
        }

        @Override
        public TPayFlow[] newArray(int size) {
            return new TPayFlow[size];
        }
    };
}
