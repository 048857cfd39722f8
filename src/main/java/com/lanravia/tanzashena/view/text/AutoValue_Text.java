/*
 * Parcelable form of Text: content is written first, then an int flag and, only when present, the
 * color.
 */
package com.lanravia.tanzashena.view.text;

import android.os.Parcel;
import android.os.Parcelable;

final class AutoValue_Text extends $AutoValue_Text {

    AutoValue_Text(String content, String color) {
        super(content, color);
    }

    public static final Parcelable.Creator<AutoValue_Text> CREATOR
            = new Parcelable.Creator<AutoValue_Text>() {

        @Override
        public AutoValue_Text createFromParcel(Parcel in) {
            // Reads in the order writeToParcel writes; flag 0 means a color string follows, and
            // any other value gives a null color.
            return new AutoValue_Text(
                    in.readString(), in.readInt() == 0 ? ((String) in.readString()) : null);
        }

        @Override
        public AutoValue_Text[] newArray(int size) {
            return new AutoValue_Text[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        dest.writeString(getContent());
        if (getColor() == null) {
            // Flag 1 marks a null color, so no string follows.
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(getColor());
        }

    }

    @Override
    public int describeContents() {
        return 0;
    }

}
