/*
 * Gson-annotated request body for in-app operations. Its constructor is private, so instances come
 * from the nested Builder. The builder covers port, version, package name, type and sku, and
 * starts with the same marketVersion and marketPort defaults as FactorRequest.Builder.
 */
package com.lanravia.coffin.model.data.otp.charkhoone.vendor;

import com.google.gson.annotations.SerializedName;

public class InAppRequest {
    @SerializedName("marketPort")
    private Integer marketPort;
    @SerializedName("marketVersion")
    private Integer marketVersion;
    @SerializedName("packageName")
    private String packageName;
    @SerializedName("type")
    private String type;
    @SerializedName("sku")
    private String sku;
    @SerializedName("skuList")
    private String skuList;
    @SerializedName("purchaseToken")
    private String purchaseToken;

    /**
     * Copies the five builder values; later changes to the builder do not reach the built request.
     */
    private InAppRequest(Builder builder) {
        this.marketPort = builder.marketPort;
        this.marketVersion = builder.marketVersion;
        this.packageName = builder.packageName;
        this.type = builder.type;
        this.sku = builder.sku;
    }

    public Integer getMarketPort() {
        return marketPort;
    }

    public Integer getMarketVersion() {
        return marketVersion;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getType() {
        return type;
    }

    public String getSku() {
        return sku;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }

    public static final class Builder {
        /**
         * Default values used unless a setter replaces them. Passing null to a setter leaves the
         * field null rather than restoring the default.
         */
        private Integer marketVersion = 1000002;
        private Integer marketPort = 2;
        private String packageName;
        private String type;
        private String sku;

        public Builder marketPort(Integer marketPort) {
            this.marketPort = marketPort;
            return this;
        }

        public Builder marketVersion(Integer marketVersion) {
            this.marketVersion = marketVersion;
            return this;
        }

        public Builder packageName(String packageName) {
            this.packageName = packageName;
            return this;
        }

        public Builder type(String type) {
            this.type = type;
            return this;
        }

        public Builder sku(String sku) {
            this.sku = sku;
            return this;
        }

        /**
         * Returns a new instance on every call, so one configured builder can create several
         * requests.
         */
        public InAppRequest build() {
            return new InAppRequest(this);
        }
    }
}
