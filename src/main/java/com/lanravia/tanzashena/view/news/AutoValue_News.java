/*
 * Concrete News that can travel through an Android Parcel. writeToParcel writes the five values as
 * nested Parcelables in the order atom, title, image, description, target. CREATOR reads them back
 * in the same order and passes them to the constructor, so the two sequences must stay aligned.
 */
package com.lanravia.tanzashena.view.news;

import android.os.Parcel;
import android.os.Parcelable;

import com.lanravia.tanzashena.view.image.Image;
import com.lanravia.tanzashena.view.text.Text;
import com.lanravia.universe.atom.Atom;
import com.lanravia.universe.target.common.UrlTarget;

final class AutoValue_News extends $AutoValue_News {

    public static final Parcelable.Creator<AutoValue_News> CREATOR = new Parcelable.Creator<AutoValue_News>() {
                @Override
                public AutoValue_News createFromParcel(Parcel source) {
                    return parse(source);
                }

                @Override
                public AutoValue_News[] newArray(int size) {
                    return allocate(size);
                }

                // Each value is read with the class loader of its expected type and cast to it.
                // Title and description are both Text, so reordering them on only one side would
                // silently swap them instead of failing.
                public AutoValue_News parse(Parcel source) {
                    return new AutoValue_News(
                            (Atom) source.readParcelable(Atom.class.getClassLoader()),
                            (Text) source.readParcelable(Text.class.getClassLoader()),
                            (Image) source.readParcelable(Image.class.getClassLoader()),
                            (Text) source.readParcelable(Text.class.getClassLoader()),
                            (UrlTarget) source.readParcelable(UrlTarget.class.getClassLoader())
                    );
                }

                public AutoValue_News[] allocate(int size) {
                    return new AutoValue_News[size];
                }
            };

    AutoValue_News(
            Atom atom,
            Text title,
            Image image,
            Text description,
            UrlTarget target
    ) {
        super(atom, title, image, description, target);
    }

    @Override
    public int describeContents() {
        // Returns 0, reporting no special contents such as file descriptors for this object
        // itself.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match parse in CREATOR: atom, title, image, description, target.
        dest.writeParcelable(build(), flags);
        dest.writeParcelable(getTitle(), flags);
        dest.writeParcelable(getImage(), flags);
        dest.writeParcelable(getDescription(), flags);
        dest.writeParcelable(getTarget(), flags);
    }

}
