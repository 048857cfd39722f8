/*
 * Parcelable form of a video detail that holds an atom and a list of elements. writeToParcel
 * writes the atom from build() and then the list, and CREATOR reads them back in that order.
 */
package com.lanravia.tanzashena.view.video;

import android.os.Parcel;
import android.os.Parcelable;

import com.lanravia.universe.atom.Atom;
import com.lanravia.universe.element.Element;

import java.util.List;

final class AutoValue_VideoDetail extends $AutoValue_VideoDetail {

    public static final Parcelable.Creator<AutoValue_VideoDetail> CREATOR = new Parcelable.Creator<AutoValue_VideoDetail>() {

        @Override
        public AutoValue_VideoDetail createFromParcel(Parcel in) {
            return new AutoValue_VideoDetail(
                    (Atom) in.readParcelable(Atom.class.getClassLoader()),
                    in.readArrayList(Element.class.getClassLoader())
            );
        }

        @Override
        public AutoValue_VideoDetail[] newArray(int size) {
            return new AutoValue_VideoDetail[size];
        }
    };

    AutoValue_VideoDetail(Atom atom, List<Element> e) {
        super(atom, e);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(build(), flags);
        // writeList writes each entry by its own type, which readArrayList in CREATOR restores
        // using the Element class loader.
        dest.writeList(elements());
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
