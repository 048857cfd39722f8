/*
 * Shared contract for notifications: four accessors with serialized key names, plus runHook, which
 * sends the hook with the given context when one is set and does nothing otherwise.
 */
package com.lanravia.nargeel.smartnotification.smart;

import android.content.Context;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.lanravia.nargeel.smartnotification.smart.hook.Hook;

public abstract class BaseSmartNotification implements Parcelable {

    @SerializedName(value = "id", alternate = "i")
    public abstract String getId();

    @SerializedName(value = "title", alternate = "t")
    public abstract String getTitle();

    @SerializedName(value = "description", alternate = "d")
    public abstract String getDescription();

    @SerializedName(value = "hook", alternate = "h")
    public abstract Hook getHook();

    public void runHook(Context context) {
        Hook hook = getHook();
        if (hook != null)
            hook.send(context);
    }
}
