package com.lanravia.nargeel.smartnotification.smart.hook;

import android.content.Context;
import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * A notification's hook: the action that send() broadcasts inside the app when the notification
 * is shown. JSON: {"action": "..."} (or "a").
 */
public class Hook implements Parcelable {

    public static final Creator<Hook> CREATOR = new Creator<Hook>() {
        @Override
        public Hook createFromParcel(Parcel in) {
            return new Hook(in.readString());
        }

        @Override
        public Hook[] newArray(int size) {
            return new Hook[size];
        }
    };

    @SerializedName(value = "action", alternate = "a")
    private String action;

    public Hook(String action) {
        this.action = action;
    }

    public void send(Context context) {
        context.sendBroadcast(new Intent(action).setPackage(context.getPackageName()));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(action);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Hook && (action == null ? ((Hook) o).action == null : action.equals(((Hook) o).action));
    }

    @Override
    public int hashCode() {
        return action == null ? 0 : action.hashCode();
    }

    @Override
    public String toString() {
        return "Hook{action=" + action + "}";
    }
}
