/*
 * The concrete Dialog class, adding Android Parcelable support on top of the JSON and value
 * behaviour it inherits. writeToParcel writes the four values as parcelables, and CREATOR reads
 * them back in the same order: atom, title, image, target.
 */
package com.lanravia.tanzashena.view.profile.login;

import android.os.Parcel;
import android.os.Parcelable;

import com.lanravia.tanzashena.view.image.Image;
import com.lanravia.tanzashena.view.text.Text;
import com.lanravia.universe.atom.Atom;
import com.lanravia.universe.target.common.UrlTarget;

final class AutoValue_Dialog extends $AutoValue_Dialog {
    AutoValue_Dialog(
            Atom atom,
            Text title,
            Image image,
            UrlTarget target) {
        super(atom, title, image, target);
    }

    public static final Parcelable.Creator<AutoValue_Dialog> CREATOR
            = new Parcelable.Creator<AutoValue_Dialog>() {

        @Override
        public AutoValue_Dialog createFromParcel(Parcel in) {
            // Reads must follow the write order in writeToParcel exactly. Each value is read with
            // its own type's class loader and cast, and the constructor rejects any value that
            // comes back null.
            return new AutoValue_Dialog(
                    (Atom) in.readParcelable(Atom.class.getClassLoader()),
                    (Text) in.readParcelable(Text.class.getClassLoader()),
                    (Image) in.readParcelable(Image.class.getClassLoader()),
                    (UrlTarget) in.readParcelable(UrlTarget.class.getClassLoader()));
        }

        @Override
        public AutoValue_Dialog[] newArray(int size) {
            return new AutoValue_Dialog[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(build(), flags);
        dest.writeParcelable(title(), flags);
        dest.writeParcelable(image(), flags);
        dest.writeParcelable(target(), flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
