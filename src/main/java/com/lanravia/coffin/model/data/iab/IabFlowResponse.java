package com.lanravia.coffin.model.data.iab;

import com.google.gson.annotations.SerializedName;

/**
 * The server's answer to the flow's initiate request.
 */
public class IabFlowResponse {
    @SerializedName("success")
    private boolean success;
    @SerializedName("flow_info")
    private IabFlowInfo flowInfo;
    @SerializedName("description")
    private String description;

    public boolean isSuccess() {
        return success;
    }

    public IabFlowInfo getFlowInfo() {
        return flowInfo;
    }

    public String getDescription() {
        return description;
    }
}
