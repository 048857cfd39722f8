package com.lanravia.coffin.model.data.iab;

import com.google.gson.annotations.SerializedName;

/**
 * The server's answer to a posted purchase.
 */
public class IabPurchaseData {
    @SerializedName("success")
    private boolean success;
    @SerializedName("purchase")
    private String purchase;
    @SerializedName("description")
    private String description;
    @SerializedName("consumed")
    private boolean consumed;
    @SerializedName("purchase_data")
    private String purchaseData;

    public boolean isSuccess() {
        return success;
    }

    public String getPurchase() {
        return purchase;
    }

    public String getDescription() {
        return description;
    }

    public boolean isConsumed() {
        return consumed;
    }

    public String getPurchaseData() {
        return purchaseData;
    }
}
