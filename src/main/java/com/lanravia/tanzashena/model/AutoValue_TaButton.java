/*
 * Makes a TaButton parcelable. writeToParcel writes the atom, image, title text and target in that
 * order, and CREATOR reads them back in the same order and passes them to the superclass
 * constructor, so the two sequences must stay aligned.
 */
package com.lanravia.tanzashena.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.lanravia.tanzashena.view.image.Image;
import com.lanravia.tanzashena.view.text.Text;
import com.lanravia.universe.atom.Atom;
import com.lanravia.universe.target.common.UrlTarget;

final class AutoValue_TaButton extends $AutoValue_TaButton {


    public static final Parcelable.Creator<AutoValue_TaButton> CREATOR
            = new Parcelable.Creator<AutoValue_TaButton>() {
        @Override
        public AutoValue_TaButton createFromParcel(Parcel parcel) {
            // Each value is read with its own class's loader, and the order must match
            // writeToParcel; if it is swapped, the casts here get the wrong object and throw
            // ClassCastException.
            return new AutoValue_TaButton(
                    (Atom) parcel.readParcelable(Atom.class.getClassLoader()),
                    (Image) parcel.readParcelable(Image.class.getClassLoader()),
                    (Text) parcel.readParcelable(Text.class.getClassLoader()),
                    (UrlTarget) parcel.readParcelable(UrlTarget.class.getClassLoader())
            );
        }

        @Override
        public AutoValue_TaButton[] newArray(int size) {
            return new AutoValue_TaButton[size];
        }
    };


    AutoValue_TaButton(Atom atom, Image image, Text text, UrlTarget target) {
        super(atom, image, text, target);
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeParcelable(getAtom(), i);
        parcel.writeParcelable(getImage(), i);
        parcel.writeParcelable(getTitle(), i);
        parcel.writeParcelable(getTarget(), i);
    }

    @Override
    public int describeContents() {
        // Zero means the parcel holds no file descriptors or other special objects.
        return 0;
    }
}
