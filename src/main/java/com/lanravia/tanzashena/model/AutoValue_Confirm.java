package com.lanravia.tanzashena.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.lanravia.universe.atom.Atom;
import com.lanravia.universe.target.common.UrlTarget;

final class AutoValue_Confirm extends $AutoValue_Confirm {

    public static final Parcelable.Creator<AutoValue_Confirm> CREATOR
            = new Parcelable.Creator<AutoValue_Confirm>() {
        @Override
        public AutoValue_Confirm createFromParcel(Parcel parcel) {
            return new AutoValue_Confirm(
                    (Atom) parcel.readParcelable(Atom.class.getClassLoader()),
                    parcel.readString(),
                    parcel.readString(),
                    (UrlTarget) parcel.readParcelable(UrlTarget.class.getClassLoader())
            );
        }

        @Override
        public AutoValue_Confirm[] newArray(int size) {
            return new AutoValue_Confirm[size];
        }
    };

    AutoValue_Confirm(Atom atom, String number, String purchaseToken, UrlTarget loginTarget) {
        super(atom, number, purchaseToken, loginTarget);
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeParcelable(getAtom(), i);
        parcel.writeString(getNumber());
        parcel.writeString(getPurchaseToken());
        parcel.writeParcelable(getLoginTarget(), i);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
