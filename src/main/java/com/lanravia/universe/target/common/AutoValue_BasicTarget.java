/*
 * Concrete BasicTarget that travels in an Android Parcel: writeToParcel stores the Atom as a
 * nested Parcelable, and CREATOR reads it back using the Atom class loader.
 */
package com.lanravia.universe.target.common;

import android.os.Parcel;

import com.lanravia.universe.atom.Atom;

final class AutoValue_BasicTarget extends $AutoValue_BasicTarget {
    public static final Creator<AutoValue_BasicTarget> CREATOR = new Creator() {
        public AutoValue_BasicTarget createFromParcel(Parcel in) {
            return fromParcel(in);
        }

        public AutoValue_BasicTarget[] newArray(int size) {
            return newArrayOf(size);
        }

        public AutoValue_BasicTarget fromParcel(Parcel in) {
            // The class loader from Atom lets the parcel resolve whichever Atom subclass was
            // written.
            return new AutoValue_BasicTarget((Atom) in.readParcelable(Atom.class.getClassLoader()));
        }

        public AutoValue_BasicTarget[] newArrayOf(int size) {
            return new AutoValue_BasicTarget[size];
        }
    };

    AutoValue_BasicTarget(Atom atom) {
        super(atom);
    }

    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeParcelable(build(), i);
    }

    public int describeContents() {
        return 0;
    }
}
