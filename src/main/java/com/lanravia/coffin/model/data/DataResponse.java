package com.lanravia.coffin.model.data;

import com.google.gson.annotations.SerializedName;

/**
 * The common answer of the flow server's endpoints; each caller reads the fields it needs.
 */
public class DataResponse {
    @SerializedName("error")
    private String error;
    @SerializedName("data")
    private String data;
    @SerializedName("text")
    private String text;
    @SerializedName("result")
    private String result;
    @SerializedName("message")
    private String message;
    @SerializedName("description")
    private String description;

    public DataResponse() {
    }

    public String getError() {
        return error;
    }

    public String getData() {
        return data;
    }

    public String getText() {
        return text;
    }

    public String getResult() {
        return result;
    }

    public String getMessage() {
        return message;
    }

    public String getDescription() {
        return description;
    }
}
