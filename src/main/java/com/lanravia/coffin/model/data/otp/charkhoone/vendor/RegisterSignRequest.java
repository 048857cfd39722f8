/*
 * Request body for a registration call that adds a phone number, a code, a username and an email
 * to the device fields it inherits; Gson writes each one under the key in its annotation.
 * Instances come only from the nested Builder. Each setter stores one value and returns the
 * builder for chaining, and build() hands the builder to the private constructor. The constructor
 * copies the four values and wraps the builder's DeviceInfo in a DeviceInfo.Builder for the
 * inherited part.
 */
package com.lanravia.coffin.model.data.otp.charkhoone.vendor;

import com.google.gson.annotations.SerializedName;

public class RegisterSignRequest extends DeviceInfo {
    @SerializedName("mtnNum")
    private String mtnNum;
    @SerializedName("mtnCode")
    private String mtnCode;
    @SerializedName("username")
    private String username;
    @SerializedName("email")
    private String email;

    private RegisterSignRequest(Builder builder) {
        super(new DeviceInfo.Builder(builder.parent));
        mtnNum = builder.mtnNum;
        mtnCode = builder.mtnCode;
        username = builder.username;
        email = builder.email;
    }

    public static final class Builder {
        private String mtnNum;
        private String mtnCode;
        private String username;
        private String email;
        private DeviceInfo parent;

        public Builder(DeviceInfo parent) {
            this.parent = parent;
        }

        /**
         * Leaves parent null, and the constructor passes that null into DeviceInfo.Builder as it
         * stands.
         */
        public Builder() {
        }

        /**
         * Can be called repeatedly; each call makes a new request from the builder's current
         * values.
         */
        public RegisterSignRequest build() {
            return new RegisterSignRequest(this);
        }

        public Builder mtnNum(String val) {
            mtnNum = val;
            return this;
        }

        public Builder mtnCode(String val) {
            mtnCode = val;
            return this;
        }

        public Builder username(String val) {
            username = val;
            return this;
        }

        public Builder email(String val) {
            email = val;
            return this;
        }
    }
}
