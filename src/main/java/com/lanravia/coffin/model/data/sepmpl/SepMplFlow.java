/*
 * Flow data for the SepMpl step that adds one initiate URL to the base Flow; Gson accepts it under
 * initiate_url or the short key f_iu. It is passed between Android components as a Parcelable. The
 * parent's fields are written first, then the URL, and the Parcel constructor reads them back in
 * that same order, which both sides must keep.
 */
package com.lanravia.coffin.model.data.sepmpl;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.lanravia.coffin.model.data.Flow;

public class SepMplFlow extends Flow {
    @SerializedName(value = "initiate_url", alternate = "f_iu")
    private String initiateUrl;

    private SepMplFlow(Parcel in) {
        super(in);
        initiateUrl = in.readString();
    }

    public String getInitiateUrl() {
        return initiateUrl;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(initiateUrl);
    }

    @Override
    public int describeContents() {
        // Nothing written here is a file descriptor, so no special content flags.
        return 0;
    }

    public static final Parcelable.Creator<SepMplFlow> CREATOR = new Parcelable.Creator<SepMplFlow>() {
        @Override
        public SepMplFlow createFromParcel(Parcel in) {
            return new SepMplFlow(in);
        }

        @Override
        public SepMplFlow[] newArray(int size) {
            return new SepMplFlow[size];
        }
    };
}
