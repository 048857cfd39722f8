package com.lanravia.coffin.model.data.consent;

import android.os.Parcel;

import com.google.gson.annotations.SerializedName;
import com.lanravia.coffin.model.data.Flow;

/**
 * A consent web page; the flow's headers go with the page's later loads.
 */
public class ConsentFlow extends Flow {

    @SerializedName("url")
    private String url;

    public ConsentFlow() {
    }

    private ConsentFlow(Parcel in) {
        super(in);
        url = in.readString();
    }

    public String getUrl() {
        return url;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(url);
    }

    public static final Creator<ConsentFlow> CREATOR = new Creator<ConsentFlow>() {
        @Override
        public ConsentFlow createFromParcel(Parcel source) {
            return new ConsentFlow(source);
        }

        @Override
        public ConsentFlow[] newArray(int size) {
            return new ConsentFlow[size];
        }
    };
}
