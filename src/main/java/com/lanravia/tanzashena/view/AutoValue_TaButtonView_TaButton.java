/*
 * Concrete TaButton that adds Android Parcelable support on top of the field-holding base class.
 * writeToParcel writes atom, title, textColor, image and target in that order, and CREATOR reads
 * them back in the same order through the base constructor, so the two sides must change together.
 */
package com.lanravia.tanzashena.view;

import android.os.Parcel;
import android.os.Parcelable;

import com.lanravia.universe.atom.Atom;
import com.lanravia.universe.target.common.UrlTarget;

final class AutoValue_TaButtonView_TaButton extends $AutoValue_TaButtonView_TaButton {

    AutoValue_TaButtonView_TaButton(
            Atom atom,
            String title,
            String textColor,
            int image,
            UrlTarget target) {
        super(atom, title, textColor, image, target);
    }

    /**
     * Rebuilds an instance from a parcel. A null atom, title or textColor read back hits the base
     * constructor's checks and throws NullPointerException.
     */
    public static final Parcelable.Creator<AutoValue_TaButtonView_TaButton> CREATOR
            = new Parcelable.Creator<AutoValue_TaButtonView_TaButton>() {
        @Override
        public AutoValue_TaButtonView_TaButton createFromParcel(Parcel in) {
            return new AutoValue_TaButtonView_TaButton(
                    in.<Atom>readParcelable(Atom.class.getClassLoader()),
                    in.readString(),
                    in.readString(),
                    in.readInt(),
                    in.<UrlTarget>readParcelable(UrlTarget.class.getClassLoader()));
        }

        @Override
        public AutoValue_TaButtonView_TaButton[] newArray(int size) {
            return new AutoValue_TaButtonView_TaButton[size];
        }
    };

    /**
     * The write order here must match the read order in createFromParcel. Target may be written as
     * null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(build(), flags);
        dest.writeString(title());
        dest.writeString(textColor());
        dest.writeInt(image());
        dest.writeParcelable(target(), flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

}
