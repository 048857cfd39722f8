/*
 * Gson-annotated description of a device: market port and version, subscriber and network
 * identifiers, build strings, API level, and Long masks for density, features, native ABIs and
 * GPU. The only constructor takes a Builder and copies every builder field. Builder(DeviceInfo)
 * copies them back, so an existing instance can be varied by copying it, calling a few setters and
 * calling build. No method here changes a field after construction.
 */
package com.lanravia.coffin.model.data.otp.charkhoone.vendor;

import com.google.gson.annotations.SerializedName;

public class DeviceInfo {

    @SerializedName ("marketPort")
    private Integer marketPort;

    @SerializedName ("marketVersion")
    private Integer marketVersion;

    @SerializedName ("imei")
    private String imei;

    @SerializedName ("imsi")
    private String imsi;

    @SerializedName ("netIdent")
    private String netIdent;

    @SerializedName ("fingerprint")
    private String fingerprint;

    @SerializedName ("brand")
    private String brand;

    @SerializedName ("model")
    private String model;

    @SerializedName ("layout")
    private String layout;

    @SerializedName ("apiLevel")
    private Integer apiLevel;

    /**
     * The masks are boxed Long, so an unset mask is null rather than 0, and all 64 bits are
     * available.
     */
    @SerializedName ("densityMask")
    private Long densityMask;

    @SerializedName ("featureMask")
    private Long featureMask;

    @SerializedName ("nativeMask")
    private Long nativeMask;

    @SerializedName ("gpuMask")
    private Long gpuMask;

    /**
     * Package-private, so code outside this package must go through Builder.build(). Values are
     * copied one by one, and later changes to the builder do not reach this instance.
     */
    DeviceInfo(Builder builder) {

        this.marketPort = builder.marketPort;
        this.marketVersion = builder.marketVersion;
        this.imei = builder.imei;
        this.imsi = builder.imsi;
        this.netIdent = builder.netIdent;
        this.fingerprint = builder.fingerprint;
        this.brand = builder.brand;
        this.model = builder.model;
        this.layout = builder.layout;
        this.apiLevel = builder.apiLevel;
        this.densityMask = builder.densityMask;
        this.featureMask = builder.featureMask;
        this.nativeMask = builder.nativeMask;
        this.gpuMask = builder.gpuMask;
    }

    public String getImei() {

        return imei;
    }

    public String getImsi() {

        return imsi;
    }

    public String getNetIdent() {

        return netIdent;
    }

    public String getFingerprint() {

        return fingerprint;
    }

    public String getBrand() {

        return brand;
    }

    public String getModel() {

        return model;
    }

    public String getLayout() {

        return layout;
    }

    public Integer getApiLevel() {

        return apiLevel;
    }

    public Long getDensityMask() {

        return densityMask;
    }

    public Long getFeatureMask() {

        return featureMask;
    }

    public Long getNativeMask() {

        return nativeMask;
    }

    public Long getGpuMask() {

        return gpuMask;
    }

    /**
     * Mutable builder whose setters return this for chaining. It can be reused, and each build
     * call produces a separate instance.
     */
    public static final class Builder {

        private Integer marketVersion;
        private Integer marketPort;
        private String imei;
        private String imsi;
        private String netIdent;
        private String fingerprint;
        private String brand;
        private String model;
        private String layout;
        private Integer apiLevel;
        private Long densityMask;
        private Long featureMask;
        private Long nativeMask;
        private Long gpuMask;

        /**
         * Fills placeholder values for imei, imsi and netIdent so these three are non-null even if
         * never set. Every other field, including marketPort and marketVersion, starts null,
         * unlike the request builders, which pre-fill those two.
         */
        public Builder() {

            this.imei = "0000000000";
            this.imsi = "0000000000";
            this.netIdent = "Unknown";
        }

        /**
         * Copies every field of an existing instance, reading its private fields directly, which
         * is allowed for a nested class. Passing null throws NullPointerException at the first
         * read.
         */
        public Builder(DeviceInfo deviceInfo) {

            this.marketVersion = deviceInfo.marketVersion;
            this.marketPort = deviceInfo.marketPort;
            this.imei = deviceInfo.imei;
            this.imsi = deviceInfo.imsi;
            this.netIdent = deviceInfo.netIdent;
            this.fingerprint = deviceInfo.fingerprint;
            this.brand = deviceInfo.brand;
            this.model = deviceInfo.model;
            this.layout = deviceInfo.layout;
            this.apiLevel = deviceInfo.apiLevel;
            this.densityMask = deviceInfo.densityMask;
            this.featureMask = deviceInfo.featureMask;
            this.nativeMask = deviceInfo.nativeMask;
            this.gpuMask = deviceInfo.gpuMask;
        }

        public Builder marketVersion(Integer marketVersion) {

            this.marketVersion = marketVersion;
            return this;
        }

        public Builder marketPort(Integer marketPort) {

            this.marketPort = marketPort;
            return this;
        }

        /**
         * Accepts null, which overwrites the placeholder from the no-argument constructor.
         */
        public Builder imei(String imei) {

            this.imei = imei;
            return this;
        }

        public Builder imsi(String imsi) {

            this.imsi = imsi;
            return this;
        }

        public Builder netIdent(String netIdent) {

            this.netIdent = netIdent;
            return this;
        }

        public Builder fingerprint(String fingerprint) {

            this.fingerprint = fingerprint;
            return this;
        }

        public Builder brand(String brand) {

            this.brand = brand;
            return this;
        }

        public Builder model(String model) {

            this.model = model;
            return this;
        }

        public Builder layout(String layout) {

            this.layout = layout;
            return this;
        }

        public Builder apiLevel(Integer apiLevel) {

            this.apiLevel = apiLevel;
            return this;
        }

        public Builder densityMask(Long densityMask) {

            this.densityMask = densityMask;
            return this;
        }

        public Builder featureMask(Long featureMask) {

            this.featureMask = featureMask;
            return this;
        }

        public Builder nativeMask(Long nativeMask) {

            this.nativeMask = nativeMask;
            return this;
        }

        public Builder gpuMask(Long gpuMask) {

            this.gpuMask = gpuMask;
            return this;
        }

        /**
         * Creates a new instance each call. For example, build, then imei("x"), then build again
         * yields two instances that differ only in imei.
         */
        public DeviceInfo build() {

            return new DeviceInfo(this);
        }
    }
}
