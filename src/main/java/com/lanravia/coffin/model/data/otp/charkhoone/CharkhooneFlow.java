package com.lanravia.coffin.model.data.otp.charkhoone;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.lanravia.coffin.model.data.Flow;
import com.lanravia.coffin.model.data.otp.OtpFlowInfo;

import java.util.Map;

/**
 * Created from JSON, from a parcel, or by Builder. It stores otpFlowInfo with writeParcelable,
 * which also records the class name. Its parcel layout therefore differs from OtpFlow's inline
 * form.
 */
public class CharkhooneFlow extends Flow implements Parcelable {

    @SerializedName(value = "o_i", alternate = {"otp_flow_info", "otpFlowInfo"})
    private OtpFlowInfo otpFlowInfo;


    @SerializedName(value = "s_m", alternate = "msisdn")
    private String msisdn;

    @SerializedName(value = "s_p", alternate = {"package_name", "packageName"})
    private String packageName;

    @SerializedName(value = "s_k", alternate = "sku")
    private String sku;

    @SerializedName(value = "s_dp", alternate = {"developer_payload", "developerPayload"})
    private String developerPayload;

    @SerializedName(value = "s_mod", alternate = {"sign_module", "signModule"})
    private String signModule;

    @SerializedName(value = "s_exp", alternate = {"sign_exponent", "signExponent"})
    private String signExponent;

    @SerializedName(value = "u_su", alternate = {"sign_url", "signUrl"})
    private String signUrl;

    public CharkhooneFlow() {
        super();
    }

    private CharkhooneFlow(Parcel in) {
        super(in);
        // After super(in) the order must mirror writeToParcel: info, msisdn, package, sku,
        // payload, module, exponent, URL. A null info written by writeParcelable reads back as
        // null.
        this.otpFlowInfo = in.readParcelable(OtpFlowInfo.class.getClassLoader());
        this.msisdn = in.readString();
        this.packageName = in.readString();
        this.sku = in.readString();
        this.developerPayload = in.readString();
        this.signModule = in.readString();
        this.signExponent = in.readString();
        this.signUrl = in.readString();
    }

    /**
     * Every built instance passes 4 as the parent's first argument. The header and param maps are
     * passed on as the builder holds them.
     */
    private CharkhooneFlow(Builder builder) {
        super(
                4,
                builder.title,
                builder.description,
                builder.message,
                builder.terms,
                builder.extraHeaders,
                builder.extraParams,
                builder.defaultFlow
        );
        this.otpFlowInfo = builder.otpFlowInfo;
        this.msisdn = builder.msisdn;
        this.packageName = builder.packageName;
        this.sku = builder.sku;
        this.developerPayload = builder.developerPayload;
        this.signModule = builder.signModule;
        this.signExponent = builder.signExponent;
        this.signUrl = builder.signUrl;
    }

    public OtpFlowInfo getOtpFlowInfo() {
        return otpFlowInfo;
    }

    public String getMsisdn() {
        return msisdn;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getSku() {
        return sku;
    }

    public String getDeveloperPayload() {
        return developerPayload;
    }

    public String getSignModule() {
        return signModule;
    }

    public String getSignExponent() {
        return signExponent;
    }

    public String getSignUrl() {
        return signUrl;
    }

    public static final class Builder {
        private String title;
        private String description;
        private String message;
        private String terms;
        private boolean defaultFlow;
        private Map<String, String> extraHeaders;
        private Map<String, String> extraParams;

        private OtpFlowInfo otpFlowInfo;
        private String msisdn;
        private String packageName;
        private String sku;
        private String developerPayload;
        private String signModule;
        private String signExponent;
        private String signUrl;

        /**
         * Takes the parent Flow fields. The setters below fill the rest, and anything left unset
         * stays null.
         */
        public Builder(String title,
                       String description,
                       String message,
                       String terms,
                       Map<String, String> extraHeaders,
                       Map<String, String> extraParams,
                       boolean defaultFlow) {
            this.title = title;
            this.description = description;
            this.message = message;
            this.terms = terms;
            this.defaultFlow = defaultFlow;
            this.extraHeaders = extraHeaders;
            this.extraParams = extraParams;
        }

        public Builder otpFlowInfo(OtpFlowInfo otpFlowInfo) {
            this.otpFlowInfo = otpFlowInfo;
            return this;
        }

        public Builder msisdn(String msisdn) {
            this.msisdn = msisdn;
            return this;
        }

        public Builder packageName(String packageName) {
            this.packageName = packageName;
            return this;
        }

        public Builder sku(String sku) {
            this.sku = sku;
            return this;
        }

        public Builder developerPayload(String developerPayload) {
            this.developerPayload = developerPayload;
            return this;
        }

        public Builder signModule(String signModule) {
            this.signModule = signModule;
            return this;
        }

        public Builder signExponent(String signExponent) {
            this.signExponent = signExponent;
            return this;
        }

        public Builder signUrl(String signUrl) {
            this.signUrl = signUrl;
            return this;
        }

        public CharkhooneFlow build() {
            return new CharkhooneFlow(this);
        }
    }

    /*
     * Methods related to Parcelable
     */

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(this.otpFlowInfo, flags);
        dest.writeString(this.msisdn);
        dest.writeString(this.packageName);
        dest.writeString(this.sku);
        dest.writeString(this.developerPayload);
        dest.writeString(this.signModule);
        dest.writeString(this.signExponent);
        // A null signUrl is written as an empty string, so after a parcel round trip getSignUrl
        // returns "" rather than null.
        dest.writeString(this.signUrl == null ? "" : this.signUrl);
    }

    @Override
    public int describeContents() {
        return 0;
    }


    public static final Parcelable.Creator<CharkhooneFlow> CREATOR = new Parcelable.Creator<CharkhooneFlow>() {
        @Override
        public CharkhooneFlow createFromParcel(Parcel source) {
            return new CharkhooneFlow(source);
        }

        @Override
        public CharkhooneFlow[] newArray(int size) {
            return new CharkhooneFlow[size];
        }
    };
}
