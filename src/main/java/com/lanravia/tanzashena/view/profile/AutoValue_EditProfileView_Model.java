/*
 * Concrete model that Android can pass through a Parcel: writeToParcel writes atom, user and title
 * in that order, and CREATOR reads them back in the same order, so the two must change together. A
 * title read back as null makes the superclass constructor throw.
 */
package com.lanravia.tanzashena.view.profile;

import android.os.Parcel;
import android.os.Parcelable;

import com.lanravia.universe.atom.Atom;

final class AutoValue_EditProfileView_Model
        extends $AutoValue_EditProfileView_Model {

    AutoValue_EditProfileView_Model(Atom atom, User user, String title) {
        super(atom, user, title);
    }

    public static final Parcelable.Creator<AutoValue_EditProfileView_Model> CREATOR
            = new Parcelable.Creator<AutoValue_EditProfileView_Model>() {
        @Override
        public AutoValue_EditProfileView_Model createFromParcel(Parcel parcel) {
            return new AutoValue_EditProfileView_Model(
                    parcel.<Atom>readParcelable(Atom.class.getClassLoader()),
                    parcel.<User>readParcelable(User.class.getClassLoader()),
                    parcel.readString()
            );
        }

        @Override
        public AutoValue_EditProfileView_Model[] newArray(int length) {
            return new AutoValue_EditProfileView_Model[length];
        }
    };

    @Override
    public void writeToParcel(Parcel parcel, int flag) {
        parcel.writeParcelable(build(), flag);
        parcel.writeParcelable(getUser(), flag);
        parcel.writeString(getTitle());
    }

    /**
     * Returning 0 declares that this object's flattened form contains no special objects such as
     * file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }
}
