package com.lanravia.coffin.model.data.otp;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * OTP settings, read from a short key or two alternates. OtpFlow parcels it inline and
 * CharkhooneFlow parcels it through CREATOR, so both paths rely on the same field order.
 */
public class OtpFlowInfo implements Parcelable {
    @SerializedName(value = "c_s", alternate = {"short_code", "shortCode"})
    private String shortCode;
    @SerializedName(value = "u_v", alternate = {"verify_url", "verifyUrl"})
    private String verifyUrl;
    @SerializedName(value = "r_m", alternate = {"message_regex", "messageRegex"})
    private String messageRegex;
    @SerializedName(value = "n_i", alternate = {"code_group_index", "codeGroupIndex"})
    private int codeGroupIndex;
    @SerializedName(value = "r_c", alternate = {"code_regex", "codeRegex"})
    private String codeRegex;
    @SerializedName(value = "t_s", alternate = {"timer_seconds", "timerSeconds"})
    private int timerSeconds;

    /**
     * Package-private so OtpFlow can read these fields straight after its own marker int. The
     * order must stay in step with writeToParcel.
     */
    OtpFlowInfo(Parcel in) {
        this.shortCode = in.readString();
        this.verifyUrl = in.readString();
        this.messageRegex = in.readString();
        this.codeGroupIndex = in.readInt();
        this.codeRegex = in.readString();
        this.timerSeconds = in.readInt();
    }

    private OtpFlowInfo(Builder builder) {
        this.shortCode = builder.shortCode;
        this.verifyUrl = builder.verifyUrl;
        this.messageRegex = builder.messageRegex;
        this.codeGroupIndex = builder.codeGroupIndex;
        this.codeRegex = builder.codeRegex;
        this.timerSeconds = builder.timerSeconds;
    }

    public String getShortCode() {
        return shortCode;
    }

    public String getVerifyUrl() {
        return verifyUrl;
    }

    public String getMessageRegex() {
        return messageRegex;
    }

    public int getCodeGroupIndex() {
        return codeGroupIndex;
    }

    public String getCodeRegex() {
        return codeRegex;
    }

    public int getTimerSeconds() {
        return timerSeconds;
    }

    /**
     * Six values in fixed order: code, verify URL, message regex, group index, code regex, timer.
     * A new field must be added at the same position in both methods.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.shortCode);
        dest.writeString(this.verifyUrl);
        dest.writeString(this.messageRegex);
        dest.writeInt(this.codeGroupIndex);
        dest.writeString(this.codeRegex);
        dest.writeInt(this.timerSeconds);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<OtpFlowInfo> CREATOR = new Creator<OtpFlowInfo>() {
        @Override
        public OtpFlowInfo createFromParcel(Parcel parcel) {
            return new OtpFlowInfo(parcel);
        }

        @Override
        public OtpFlowInfo[] newArray(int i) {
            return new OtpFlowInfo[i];
        }
    };

    /**
     * Only shortCode, verifyUrl and timerSeconds have setters. A built instance always has null
     * messageRegex and codeRegex, and codeGroupIndex 0.
     */
    public static final class Builder {
        private String shortCode;
        private String verifyUrl;
        private String messageRegex;
        private int codeGroupIndex;
        private String codeRegex;
        private int timerSeconds;

        public Builder() {
        }

        public Builder shortCode(String shortCode) {
            this.shortCode = shortCode;
            return this;
        }

        public Builder verifyUrl(String verifyUrl) {
            this.verifyUrl = verifyUrl;
            return this;
        }

        public Builder timerSeconds(int timerSeconds) {
            this.timerSeconds = timerSeconds;
            return this;
        }

        public OtpFlowInfo build() {
            return new OtpFlowInfo(this);
        }
    }
}
