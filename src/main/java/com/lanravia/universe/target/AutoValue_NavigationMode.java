/*
 * Concrete NavigationMode that can travel in an Android Parcel: writeToParcel stores the mode as
 * one int, and CREATOR rebuilds an instance by reading that int back, so both sides must keep this
 * single-int layout.
 */
package com.lanravia.universe.target;

import android.os.Parcel;

final class AutoValue_NavigationMode extends $AutoValue_NavigationMode {
    public static final Creator<AutoValue_NavigationMode> CREATOR = new Creator() {
        public AutoValue_NavigationMode createFromParcel(Parcel in) {
            return fromParcel(in);
        }

        public AutoValue_NavigationMode[] newArray(int size) {
            return newArrayOf(size);
        }

        public AutoValue_NavigationMode fromParcel(Parcel in) {
            // Reads back the one int that writeToParcel wrote, which is the whole record.
            return new AutoValue_NavigationMode(in.readInt());
        }

        public AutoValue_NavigationMode[] newArrayOf(int size) {
            return new AutoValue_NavigationMode[size];
        }
    };

    AutoValue_NavigationMode(int mode) {
        super(mode);
    }

    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(getMode());
    }

    public int describeContents() {
        return 0;
    }
}
