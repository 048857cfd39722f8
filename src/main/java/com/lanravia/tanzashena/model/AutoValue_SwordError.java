/*
 * Makes SwordError Parcelable: writeToParcel stores the message as one string, and CREATOR reads
 * it back from the same position to rebuild the object.
 */
package com.lanravia.tanzashena.model;

import android.os.Parcel;
import android.os.Parcelable;

final class AutoValue_SwordError extends $AutoValue_SwordError {
    public static final Parcelable.Creator<AutoValue_SwordError> CREATOR = new Parcelable.Creator<AutoValue_SwordError>() {
        @Override
        public AutoValue_SwordError createFromParcel(Parcel in) {
            // Reads exactly what writeToParcel wrote, so adding a field means changing both
            // methods in the same order.
            return new AutoValue_SwordError(in.readString());
        }

        @Override
        public AutoValue_SwordError[] newArray(int size) {
            return new AutoValue_SwordError[size];
        }
    };

    AutoValue_SwordError(String message) {
        super(message);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(getMessage());
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
