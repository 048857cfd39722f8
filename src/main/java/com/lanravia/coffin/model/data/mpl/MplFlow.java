package com.lanravia.coffin.model.data.mpl;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.lanravia.coffin.model.data.Flow;

/**
 * Flow with one extra URL. The parcel holds the parent's fields first, then initiateUrl, so the
 * constructor and writeToParcel must keep that order.
 */
public class MplFlow extends Flow implements Parcelable {

    @SerializedName(value = "u_i", alternate = {"initiate_url", "initiateUrl"})
    private String initiateUrl;

    public MplFlow() {
        super();
    }

    private MplFlow(Parcel in) {
        super(in);
        this.initiateUrl = in.readString();
    }

    public String getInitiateUrl() {
        return initiateUrl;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Parent fields go first because the parcel constructor calls super(in) before it reads
        // initiateUrl.
        super.writeToParcel(parcel, i);
        parcel.writeString(this.initiateUrl);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<MplFlow> CREATOR = new Creator<MplFlow>() {
        @Override
        public MplFlow createFromParcel(Parcel source) {
            return new MplFlow(source);
        }

        @Override
        public MplFlow[] newArray(int size) {
            return new MplFlow[size];
        }
    };
}
