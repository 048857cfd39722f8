package com.lanravia.coffin.model.data.iab;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * The store's billing service to bind: its action, package and API version.
 */
public class IabService implements Parcelable {
    @SerializedName("api_version")
    private int apiVersion;
    @SerializedName("action")
    private String action;
    @SerializedName("package_name")
    private String packageName;
    @SerializedName("account_id")
    private boolean accountId;

    private IabService(Parcel in) {
        apiVersion = in.readInt();
        action = in.readString();
        packageName = in.readString();
        accountId = in.readInt() == 1;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(apiVersion);
        dest.writeString(action);
        dest.writeString(packageName);
        dest.writeInt(accountId ? 1 : 0);
    }

    public int getApiVersion() {
        return apiVersion;
    }

    public String getAction() {
        return action;
    }

    public String getPackageName() {
        return packageName;
    }

    public boolean hasAccountId() {
        return accountId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<IabService> CREATOR = new Creator<IabService>() {
        @Override
        public IabService createFromParcel(Parcel source) {
            return new IabService(source);
        }

        @Override
        public IabService[] newArray(int size) {
            return new IabService[size];
        }
    };
}
