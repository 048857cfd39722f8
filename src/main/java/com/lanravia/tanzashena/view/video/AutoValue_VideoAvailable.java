/*
 * Parcelable form of a video availability value: writeToParcel stores the atom from build(), then
 * the image, then the availability flag. CREATOR reads them back in that same order and rebuilds
 * the object through the package-private constructor.
 */
package com.lanravia.tanzashena.view.video;

import android.os.Parcel;
import android.os.Parcelable;

import com.lanravia.universe.atom.Atom;

final class AutoValue_VideoAvailable extends $AutoValue_VideoAvailable {

    public static final Parcelable.Creator<AutoValue_VideoAvailable> CREATOR = new Parcelable.Creator<AutoValue_VideoAvailable>() {

        @Override
        public AutoValue_VideoAvailable createFromParcel(Parcel in) {
            return new AutoValue_VideoAvailable(
                    (Atom) in.readParcelable(Atom.class.getClassLoader()),
                    in.<com.lanravia.tanzashena.view.image.Image>readParcelable(com.lanravia.tanzashena.view.image.Image.class.getClassLoader()),
                    in.readInt() == 1
            );
        }

        @Override
        public AutoValue_VideoAvailable[] newArray(int size) {
            return new AutoValue_VideoAvailable[size];
        }
    };

    AutoValue_VideoAvailable(Atom atom, com.lanravia.tanzashena.view.image.Image image, Boolean is_a) {
        super(atom, image, is_a);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(build(), flags);
        dest.writeParcelable(image(), flags);
        // isAvailable() is unboxed here, so it must be non-null. True is written as 1 and false as
        // 0, and the reader maps only 1 back to true.
        dest.writeInt(isAvailable() ? 1 : 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
