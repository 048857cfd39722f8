package com.lanravia.coffin.model.data.otp;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.lanravia.coffin.model.data.Flow;

public class OtpFlow extends Flow implements Parcelable {

    @SerializedName(value = "u_i", alternate = {"initiate_url", "initiateUrl"})
    private String initiateUrl;

    @SerializedName(value = "o_i", alternate = {"otp_flow_info", "otpFlowInfo"})
    private OtpFlowInfo otpFlowInfo;

    /**
     * The info block is written inline, not through writeParcelable, so it is read back with
     * OtpFlowInfo's package-private parcel constructor.
     */
    private OtpFlow(Parcel in) {
        super(in);
        this.initiateUrl = in.readString();
        // writeToParcel puts 1 before the info block and -1 when there is none. Any value other
        // than 1 leaves otpFlowInfo null.
        if (in.readInt() == 1) {
            this.otpFlowInfo = new OtpFlowInfo(in);
        }
    }

    public OtpFlowInfo getOtpFlowInfo() {
        return otpFlowInfo;
    }

    public String getInitiateUrl() {
        return initiateUrl;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        super.writeToParcel(parcel, i);
        parcel.writeString(this.initiateUrl);
        parcel.writeInt(otpFlowInfo == null ? -1 : 1);
        if (otpFlowInfo != null) {
            otpFlowInfo.writeToParcel(parcel, i);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<OtpFlow> CREATOR = new Creator<OtpFlow>() {
        @Override
        public OtpFlow createFromParcel(Parcel source) {
            return new OtpFlow(source);
        }

        @Override
        public OtpFlow[] newArray(int size) {
            return new OtpFlow[size];
        }
    };
}
