package com.lanravia.coffin.model.data.iab;

import android.os.Parcel;

import com.google.gson.annotations.SerializedName;
import com.lanravia.coffin.model.data.Flow;

/**
 * In-app billing through a store's service. action: 0 inapp, 1 subs; handle: how a purchase is
 * delivered to the server (0..3).
 */
public class IabFlow extends Flow {

    @SerializedName("initiate_url")
    private String initiateUrl;
    @SerializedName("handle")
    private int handle;
    @SerializedName("action")
    private int action;
    @SerializedName("service")
    private IabService service;
    @SerializedName("account_id")
    private String accountId;

    public IabFlow() {
    }

    private IabFlow(Parcel in) {
        super(in);
        initiateUrl = in.readString();
        handle = in.readInt();
        action = in.readInt();
        service = in.readParcelable(IabService.class.getClassLoader());
        accountId = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(initiateUrl);
        dest.writeInt(handle);
        dest.writeInt(action);
        dest.writeParcelable(service, flags);
        dest.writeString(accountId);
    }

    public String getInitiateUrl() {
        return initiateUrl;
    }

    public int getHandle() {
        return handle;
    }

    public int getAction() {
        return action;
    }

    public IabService getService() {
        return service;
    }

    public String getAccountId() {
        return accountId == null ? "" : accountId;
    }

    public static final Creator<IabFlow> CREATOR = new Creator<IabFlow>() {
        @Override
        public IabFlow createFromParcel(Parcel source) {
            return new IabFlow(source);
        }

        @Override
        public IabFlow[] newArray(int size) {
            return new IabFlow[size];
        }
    };
}
