/*
 * Makes a basic element parcelable by writing its atom as a nested Parcelable and reading it back
 * with Atom's class loader. That loader must be able to load the atom's concrete class.
 */
package com.lanravia.universe.element;

import android.os.Parcel;
import android.os.Parcelable;

import com.lanravia.universe.atom.Atom;

final class AutoValue_BasicElement extends $AutoValue_BasicElement {

    public static final Parcelable.Creator<AutoValue_BasicElement> CREATOR = new Parcelable.Creator<AutoValue_BasicElement>() {
        public AutoValue_BasicElement createFromParcel(Parcel in) {
            // A null atom read back fails the parent constructor's null check with
            // NullPointerException.
            return new AutoValue_BasicElement(
                    (Atom) in.readParcelable(Atom.class.getClassLoader())
            );
        }

        public AutoValue_BasicElement[] newArray(int size) {
            return new AutoValue_BasicElement[size];
        }
    };

    AutoValue_BasicElement(
            Atom atom) {
        super(atom);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(build(), flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

}
