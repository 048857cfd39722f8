/*
 * Concrete UrlTarget that travels in an Android Parcel; writeToParcel and CREATOR must handle the
 * three fields in the same order: Atom first, then title, then url.
 */
package com.lanravia.universe.target.common;

import android.os.Parcel;

import com.lanravia.universe.atom.Atom;

final class AutoValue_UrlTarget extends $AutoValue_UrlTarget {
    public static final Creator<AutoValue_UrlTarget> CREATOR = new Creator() {
        public AutoValue_UrlTarget createFromParcel(Parcel in) {
            return fromParcel(in);
        }

        public AutoValue_UrlTarget[] newArray(int size) {
            return newArrayOf(size);
        }

        public AutoValue_UrlTarget fromParcel(Parcel in) {
            // Java evaluates arguments left to right, so the reads happen in the same atom, title,
            // url order that writeToParcel used.
            return new AutoValue_UrlTarget((Atom) in.readParcelable(Atom.class.getClassLoader()), in.readString(), in.readString());
        }

        public AutoValue_UrlTarget[] newArrayOf(int size) {
            return new AutoValue_UrlTarget[size];
        }
    };

    AutoValue_UrlTarget(Atom atom, String title, String url) {
        super(atom, title, url);
    }

    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeParcelable(build(), i);
        parcel.writeString(getTitle());
        parcel.writeString(getUrl());
    }

    public int describeContents() {
        return 0;
    }
}
