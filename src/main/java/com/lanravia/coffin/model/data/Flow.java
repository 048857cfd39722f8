package com.lanravia.coffin.model.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

/**
 * One step the check server asks for. FlowTypeAdapter picks the subclass from "type"; each
 * subclass writes its own fields after these in its parcel.
 */
public abstract class Flow implements Parcelable {

    @SerializedName("type")
    private int type;

    @SerializedName("title")
    private String title;

    @SerializedName("description")
    private String description;

    @SerializedName("message")
    private String message;

    @SerializedName("terms")
    private String terms;

    @SerializedName(value = "post_headers", alternate = {"headers", "postHeaders"})
    private Map<String, String> postHeaders;

    @SerializedName(value = "post_parameters", alternate = {"params", "postParameters"})
    private Map<String, String> postParameters;

    @SerializedName(value = "default", alternate = {"default_flow", "defaultFlow"})
    private boolean defaultFlow;

    public Flow() {
    }

    public Flow(int type, String title, String description, String message, String terms,
                Map<String, String> extraHeaders, Map<String, String> extraParams, boolean defaultFlow) {
        this.type = type;
        this.title = title;
        this.description = description;
        this.message = message;
        this.terms = terms;
        this.postHeaders = extraHeaders == null ? null : new HashMap<>(extraHeaders);
        this.postParameters = extraParams == null ? null : new HashMap<>(extraParams);
        this.defaultFlow = defaultFlow;
    }

    protected Flow(Parcel in) {
        type = in.readInt();
        title = in.readString();
        description = in.readString();
        message = in.readString();
        terms = in.readString();
        postHeaders = readMap(in);
        postParameters = readMap(in);
        defaultFlow = in.readInt() == 1;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type);
        dest.writeString(title);
        dest.writeString(description);
        dest.writeString(message);
        dest.writeString(terms);
        writeMap(dest, getPostHeaders());
        writeMap(dest, getPostParameters());
        dest.writeInt(defaultFlow ? 1 : 0);
    }

    private static Map<String, String> readMap(Parcel in) {
        int size = in.readInt();
        Map<String, String> map = new HashMap<>();
        for (int i = 0; i < size; i++) {
            map.put(in.readString(), in.readString());
        }
        return map;
    }

    private static void writeMap(Parcel dest, Map<String, String> map) {
        dest.writeInt(map.size());
        for (Map.Entry<String, String> e : map.entrySet()) {
            dest.writeString(e.getKey());
            dest.writeString(e.getValue());
        }
    }

    public int getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getMessage() {
        return message;
    }

    public String getTerms() {
        return terms;
    }

    /**
     * Never null: callers add to it.
     */
    public Map<String, String> getPostHeaders() {
        if (postHeaders == null) {
            postHeaders = new HashMap<>();
        }
        return postHeaders;
    }

    /**
     * Never null: callers add to it.
     */
    public Map<String, String> getPostParameters() {
        if (postParameters == null) {
            postParameters = new HashMap<>();
        }
        return postParameters;
    }

    public boolean isDefaultFlow() {
        return defaultFlow;
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
