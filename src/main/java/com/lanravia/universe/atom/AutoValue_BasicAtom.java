/*
 * Makes the basic atom parcelable by writing only its id and rebuilding the atom from that one
 * string, so writeToParcel and createFromParcel must keep the same shape.
 */
package com.lanravia.universe.atom;

import android.os.Parcel;
import android.os.Parcelable;

final class AutoValue_BasicAtom extends $AutoValue_BasicAtom {

    public static final Parcelable.Creator<AutoValue_BasicAtom> CREATOR = new Parcelable.Creator<AutoValue_BasicAtom>() {
        public AutoValue_BasicAtom createFromParcel(Parcel in) {
            // A null string read back is rejected by the parent constructor with
            // NullPointerException.
            return new AutoValue_BasicAtom(
                    (String) in.readString()
            );
        }

        public AutoValue_BasicAtom[] newArray(int size) {
            return new AutoValue_BasicAtom[size];
        }
    };

    AutoValue_BasicAtom(
            String id) {
        super(id);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(getId());
    }

    @Override
    public int describeContents() {
        return 0;
    }

}
