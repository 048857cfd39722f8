package com.lanravia.coffin.model.data.sepmpl;

import com.google.gson.annotations.SerializedName;

/**
 * What the SEP payment service is asked for, and where its result is submitted.
 */
public class SepMplInfo {
    @SerializedName("merchant_id")
    private String merchantId;
    @SerializedName("payment_params")
    private String paymentParams;
    @SerializedName("additional_data")
    private String additionalData;
    @SerializedName("user_msisdn")
    private String userMsisdn;
    @SerializedName("submit_url")
    private String submitUrl;

    public String getMerchantId() {
        return merchantId;
    }

    public String getPaymentParams() {
        return paymentParams;
    }

    public String getAdditionalData() {
        return additionalData;
    }

    public String getUserMsisdn() {
        return userMsisdn;
    }

    public String getSubmitUrl() {
        return submitUrl;
    }
}
