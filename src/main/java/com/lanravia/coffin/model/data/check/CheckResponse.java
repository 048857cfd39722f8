package com.lanravia.coffin.model.data.check;

import com.google.gson.annotations.SerializedName;
import com.lanravia.coffin.model.data.Flow;

import java.util.ArrayList;
import java.util.List;

/**
 * The check server's answer: the flows still needed for the user.
 */
public class CheckResponse {
    @SerializedName("flows")
    private List<Flow> flows;
    @SerializedName("success")
    private boolean success;
    @SerializedName("message")
    private String message;

    public List<Flow> getFlows() {
        return flows == null ? new ArrayList<Flow>() : flows;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }
}
