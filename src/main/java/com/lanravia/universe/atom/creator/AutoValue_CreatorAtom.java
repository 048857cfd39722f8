/*
 * Makes a creator atom parcelable by writing only its id. The creators list is not written, so an
 * atom read from a parcel has a null list, and CreatorAtom.getCreator then resolves creators
 * through the atom registered under that id.
 */
package com.lanravia.universe.atom.creator;

import android.os.Parcel;
import android.os.Parcelable;

final class AutoValue_CreatorAtom extends $AutoValue_CreatorAtom {

    public static final Parcelable.Creator<AutoValue_CreatorAtom> CREATOR = new Parcelable.Creator<AutoValue_CreatorAtom>() {
        public AutoValue_CreatorAtom createFromParcel(Parcel in) {
            return new AutoValue_CreatorAtom(
                    (String) in.readString()
            );
        }

        public AutoValue_CreatorAtom[] newArray(int size) {
            return new AutoValue_CreatorAtom[size];
        }
    };

    AutoValue_CreatorAtom(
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
