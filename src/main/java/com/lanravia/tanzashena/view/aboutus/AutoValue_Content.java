/*
 * Makes a Content parcelable. writeToParcel writes the atom and then the text, and CREATOR reads
 * them back in that same order to rebuild an AutoValue_Content.
 */
package com.lanravia.tanzashena.view.aboutus;

import android.os.Parcel;

import com.lanravia.tanzashena.view.text.Text;
import com.lanravia.universe.atom.Atom;

final class AutoValue_Content extends $AutoValue_Content {

    public static final Creator<AutoValue_Content> CREATOR = new Creator<AutoValue_Content>() {
        @Override
        public AutoValue_Content createFromParcel(Parcel in) {
            // The read order must match writeToParcel. A parcel whose atom reads back as null
            // makes the constructor throw NullPointerException.
            return new AutoValue_Content((Atom) in.readParcelable(Atom.class.getClassLoader()), (Text) in.readParcelable(Text.class.getClassLoader()));
        }

        @Override
        public AutoValue_Content[] newArray(int size) {
            return new AutoValue_Content[size];
        }
    };

    AutoValue_Content(Atom atom, Text text) {
        super(atom, text);
    }

    @Override
    public void writeToParcel(final Parcel dest, int flags) {
        dest.writeParcelable(build(), flags);
        dest.writeParcelable(getText(), flags);
    }

    @Override
    public int describeContents() {
        // 0 means the contents hold no file descriptors.
        return 0;
    }
}
