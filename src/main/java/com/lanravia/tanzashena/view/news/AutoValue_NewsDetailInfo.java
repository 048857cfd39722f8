/*
 * Concrete NewsDetailInfo that can travel through an Android Parcel. writeToParcel writes the five
 * values as nested Parcelables in the order atom, description, title, image, communication.
 * CREATOR reads them back in the same order and hands them to the constructor, so changing one
 * sequence without the other mismatches or miscasts values.
 */
package com.lanravia.tanzashena.view.news;

import android.os.Parcel;
import android.os.Parcelable;

import com.lanravia.tanzashena.view.communication.Communication;
import com.lanravia.tanzashena.view.image.Image;
import com.lanravia.tanzashena.view.text.Text;
import com.lanravia.universe.atom.Atom;

final class AutoValue_NewsDetailInfo extends $AutoValue_NewsDetailInfo {

    public static final Parcelable.Creator<AutoValue_NewsDetailInfo> CREATOR = new Parcelable.Creator<AutoValue_NewsDetailInfo>() {
                @Override
                public AutoValue_NewsDetailInfo createFromParcel(Parcel source) {
                    return parse(source);
                }

                @Override
                public AutoValue_NewsDetailInfo[] newArray(int size) {
                    return allocate(size);
                }

                // Reads use each expected type's class loader and cast the result. Description and
                // title are both Text, so their relative order must match writeToParcel exactly or
                // they are silently exchanged.
                public AutoValue_NewsDetailInfo parse(Parcel source) {
                    return new AutoValue_NewsDetailInfo(
                            (Atom) source.readParcelable(Atom.class.getClassLoader()),
                            (Text) source.readParcelable(Text.class.getClassLoader()),
                            (Text) source.readParcelable(Text.class.getClassLoader()),
                            (Image) source.readParcelable(Image.class.getClassLoader()),
                            (Communication) source.readParcelable(Communication.class.getClassLoader())
                    );
                }

                public AutoValue_NewsDetailInfo[] allocate(int size) {
                    return new AutoValue_NewsDetailInfo[size];
                }
            };

    AutoValue_NewsDetailInfo(
            Atom atom,
            Text description,
            Text title,
            Image image,
            Communication communication
    ) {
        super(atom, description, title, image, communication);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order must mirror parse in CREATOR: atom, description, title, image, communication.
        dest.writeParcelable(build(), flags);
        dest.writeParcelable(getDescription(), flags);
        dest.writeParcelable(getTitle(), flags);
        dest.writeParcelable(getImage(), flags);
        dest.writeParcelable(getCommunication(), flags);
    }

}
