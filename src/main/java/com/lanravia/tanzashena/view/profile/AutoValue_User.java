package com.lanravia.tanzashena.view.profile;

import android.os.Parcel;
import android.os.Parcelable;
import com.lanravia.universe.atom.Atom;

final class AutoValue_User extends $AutoValue_User {

    public static final Parcelable.Creator<AutoValue_User> CREATOR = new Parcelable.Creator<AutoValue_User>() {
        @Override
        public AutoValue_User createFromParcel(Parcel in) {
            return new AutoValue_User(
                    (Atom) in.readParcelable(Atom.class.getClassLoader()),
                    in.readString(),
                    in.readString(),
                    in.readString(),
                    in.readString(),
                    in.readInt(),
                    in.readString());
        }

        @Override
        public AutoValue_User[] newArray(int size) {
            return new AutoValue_User[size];
        }
    };

    AutoValue_User(Atom atom, String firstName, String lastName, String city, String birthDate, int gender, String phoneNumber) {
        super(atom, firstName, lastName, city, birthDate, gender, phoneNumber);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(build(), flags);
        dest.writeString(getFirstName());
        dest.writeString(getLastName());
        dest.writeString(getCellNumber());
        dest.writeString(getBirthDate());
        dest.writeInt(getGender());
        dest.writeString(getPhoneNumber());
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
