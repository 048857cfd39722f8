/*
 * Concrete Tanz that adds Parcelable support. writeToParcel emits seven values in the order atom,
 * title, description, image, duration, video target, page target, and CREATOR reads them back in
 * the same order, so both sides must change together. Text and Image values are themselves written
 * as Parcelables.
 */
package com.lanravia.tanzashena.view.abouttanz;

import android.os.Parcel;
import android.os.Parcelable;

import com.lanravia.tanzashena.view.image.Image;
import com.lanravia.tanzashena.view.text.Text;
import com.lanravia.universe.atom.Atom;
import com.lanravia.universe.target.common.UrlTarget;

final class AutoValue_Tanz extends $AutoValue_Tanz {

    AutoValue_Tanz(
            Atom atom,
            Text title,
            Text description,
            Image image,
            int duration,
            UrlTarget videoUrl,
            UrlTarget target) {
        super(atom, title, description, image, duration, videoUrl, target);
    }

    /**
     * A null atom, title, description or image read from the parcel makes the base constructor
     * throw NullPointerException.
     */
    public static final Parcelable.Creator<AutoValue_Tanz> CREATOR
            = new Parcelable.Creator<AutoValue_Tanz>() {
        @Override
        public AutoValue_Tanz createFromParcel(Parcel in) {
            return new AutoValue_Tanz(
                    in.<Atom>readParcelable(Atom.class.getClassLoader()),
                    in.<Text>readParcelable(Text.class.getClassLoader()),
                    in.<Text>readParcelable(Text.class.getClassLoader()),
                    in.<Image>readParcelable(Image.class.getClassLoader()),
                    in.readInt(),
                    in.<UrlTarget>readParcelable(UrlTarget.class.getClassLoader()),
                    in.<UrlTarget>readParcelable(UrlTarget.class.getClassLoader()));
        }

        @Override
        public AutoValue_Tanz[] newArray(int size) {
            return new AutoValue_Tanz[size];
        }
    };

    /**
     * The write order must match createFromParcel exactly. Either target may be written as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(build(), flags);
        dest.writeParcelable(getTitle(), flags);
        dest.writeParcelable(getDescription(), flags);
        dest.writeParcelable(getImage(), flags);
        dest.writeInt(getDuration());
        dest.writeParcelable(getVideoTarget(), flags);
        dest.writeParcelable(getTarget(), flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

}
