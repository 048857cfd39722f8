/*
 * A notification value that can cross a Parcel. writeToParcel and CREATOR must keep the same field
 * order: id, title, a presence flag with the description, then the hook.
 */
package com.lanravia.nargeel.smartnotification.smart;

import android.os.Parcel;
import android.os.Parcelable;

import com.lanravia.nargeel.smartnotification.smart.hook.Hook;

final class AutoValue_SmartNotification extends $AutoValue_SmartNotification {
    public static final Parcelable.Creator<AutoValue_SmartNotification> CREATOR = new Parcelable.Creator<AutoValue_SmartNotification>() {

        @Override
        public AutoValue_SmartNotification createFromParcel(Parcel input) {
            // Java evaluates the arguments left to right, which matches the write order; flag 0
            // means a description string follows, and 1 means it was null.
            return new AutoValue_SmartNotification(input.readString(), input.readString(), ((input.readInt()) == 0 ? input.readString() : null), (Hook) input.readParcelable(Hook.class.getClassLoader()));
        }

        @Override
        public AutoValue_SmartNotification[] newArray(int size) {
            return new AutoValue_SmartNotification[size];
        }
    };

    AutoValue_SmartNotification(String id, String title, String description, Hook hook) {
        super(id, title, description, hook);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(getId());
        dest.writeString(getTitle());
        if ((getDescription()) == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(getDescription());
        }
        // Passing flags on lets the hook's own writeToParcel see the same write flags.
        dest.writeParcelable(getHook(), flags);
    }
}
