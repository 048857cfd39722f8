/*
 * Gson-annotated request body carrying market port and version, article and factor ids, a type, a
 * payment string and a developer payload. Its constructor is private, so outside Gson the nested
 * Builder is the only way to create one. The builder pre-fills marketVersion and marketPort and
 * leaves the other five fields null.
 */
package com.lanravia.coffin.model.data.otp.charkhoone.vendor;

import com.google.gson.annotations.SerializedName;

public class FactorRequest {

    @SerializedName ("marketPort")
    private Integer marketPort;

    @SerializedName ("marketVersion")
    private Integer marketVersion;

    @SerializedName ("articleId")
    private Long articleId;

    @SerializedName ("factorId")
    private Long factorId;

    @SerializedName ("type")
    private String type;

    @SerializedName ("payment")
    private String payment;

    @SerializedName ("developerPayload")
    private String developerPayload;

    /**
     * Copies all seven builder values; later changes to the builder do not reach this instance.
     */
    private FactorRequest(Builder builder) {

        this.marketPort = builder.marketPort;
        this.marketVersion = builder.marketVersion;
        this.articleId = builder.articleId;
        this.factorId = builder.factorId;
        this.type = builder.type;
        this.payment = builder.payment;
        this.developerPayload = builder.developerPayload;
    }

    public Integer getMarketPort() {

        return marketPort;
    }

    public Integer getMarketVersion() {

        return marketVersion;
    }

    public Long getArticleId() {

        return articleId;
    }

    public Long getFactorId() {

        return factorId;
    }

    public String getType() {

        return type;
    }

    public String getPayment() {

        return payment;
    }

    public String getDeveloperPayload() {

        return developerPayload;
    }

    public static final class Builder {

        /**
         * These defaults apply unless overridden. InAppRequest.Builder uses the same two values,
         * so changing one file without the other makes the two request kinds carry different
         * values.
         */
        private Integer marketVersion = 1000002;
        private Integer marketPort = 2;
        private Long articleId;
        private Long factorId;
        private String type;
        private String payment;
        private String developerPayload;

        /**
         * Passing null clears the default rather than restoring it.
         */
        public Builder marketPort(Integer marketPort) {

            this.marketPort = marketPort;
            return this;
        }

        public Builder marketVersion(Integer marketVersion) {

            this.marketVersion = marketVersion;
            return this;
        }

        public Builder articleId(Long articleId) {

            this.articleId = articleId;
            return this;
        }

        public Builder factorId(Long factorId) {

            this.factorId = factorId;
            return this;
        }

        public Builder type(String type) {

            this.type = type;
            return this;
        }

        public Builder payment(String payment) {

            this.payment = payment;
            return this;
        }

        public Builder developerPayload(String developerPayload) {

            this.developerPayload = developerPayload;
            return this;
        }

        /**
         * Returns a new instance on every call, so one builder can produce several requests.
         */
        public FactorRequest build() {

            return new FactorRequest(this);
        }
    }
}
