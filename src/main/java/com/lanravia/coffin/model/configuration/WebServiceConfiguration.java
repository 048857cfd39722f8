/*
 * Describes a web service endpoint as a URL plus string parameter and header maps, built up
 * fluently and passed across Android Parcels. Both maps are created on first use, and getters hand
 * out copies so callers cannot alter the stored maps. The parcel format is the url, then the
 * header count with key/value pairs, then the param count with pairs.
 */
package com.lanravia.coffin.model.configuration;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Map;

public class WebServiceConfiguration implements Parcelable {

    private String url;
    private Map<String, String> params;
    private Map<String, String> headers;

    public WebServiceConfiguration() {
    }

    protected WebServiceConfiguration(Parcel in) {
        url = in.readString();
        final int headerCount = in.readInt();
        // Sized from the count just read; each entry is a key string followed by its value string.
        headers = new HashMap<>(headerCount);
        for (int i = 0; i < headerCount; i++) {
            String key = in.readString();
            String value = in.readString();
            headers.put(key, value);
        }
        final int paramCount = in.readInt();
        params = new HashMap<>(paramCount);
        for (int i = 0; i < paramCount; i++) {
            String key = in.readString();
            String value = in.readString();
            params.put(key, value);
        }
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public WebServiceConfiguration addParam(String key, String value) {
        ensureParams();
        // A repeated key replaces the earlier value, and returning this lets calls chain.
        params.put(key, value);
        return this;
    }

    private void ensureParams() {
        if (params == null) {
            params = new HashMap<>();
        }
    }

    public Map<String, String> getParams() {
        ensureParams();
        // Returns a copy, so edits to the returned map do not reach this configuration.
        return new HashMap<>(params);
    }

    public WebServiceConfiguration addHeader(String key, String value) {
        ensureHeaders();
        headers.put(key, value);
        return this;
    }

    public Map<String, String> getHeaders() {
        ensureHeaders();
        return new HashMap<>(headers);
    }

    private void ensureHeaders() {
        if (headers == null) {
            headers = new HashMap<>();
        }
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Creates empty maps if needed so size() below never meets null; an unused configuration
        // writes two zero counts.
        ensureParams();
        ensureHeaders();
        dest.writeString(url);
        dest.writeInt(headers.size());
        // HashMap order is arbitrary, so entries may come back in a different order, but the
        // reader only rebuilds a map, where order does not matter.
        for (Map.Entry<String, String> entry : headers.entrySet()) {
            dest.writeString(entry.getKey());
            dest.writeString(entry.getValue());
        }
        dest.writeInt(params.size());
        for (Map.Entry<String, String> entry : params.entrySet()) {
            dest.writeString(entry.getKey());
            dest.writeString(entry.getValue());
        }
    }

    public static final Creator<WebServiceConfiguration> CREATOR = new Creator<WebServiceConfiguration>() {
        @Override
        public WebServiceConfiguration createFromParcel(Parcel in) {
            return new WebServiceConfiguration(in);
        }

        @Override
        public WebServiceConfiguration[] newArray(int size) {
            return new WebServiceConfiguration[size];
        }
    };
}
