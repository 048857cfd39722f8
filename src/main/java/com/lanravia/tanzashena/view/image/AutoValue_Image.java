package com.lanravia.tanzashena.view.image;

import android.os.Parcel;
import android.os.Parcelable;
import com.lanravia.tanzashena.tanzutil.Dimension;

final class AutoValue_Image extends $AutoValue_Image {

    public static final Parcelable.Creator<AutoValue_Image> CREATOR = new Parcelable.Creator<AutoValue_Image>() {
        @Override
        public AutoValue_Image createFromParcel(Parcel in) {
            return new AutoValue_Image(
                    in.readString(),
                    in.readString(),
                    (Dimension) in.readParcelable(Dimension.class.getClassLoader()));
        }

        @Override
        public AutoValue_Image[] newArray(int size) {
            return new AutoValue_Image[size];
        }
    };

    AutoValue_Image(String url, String backColor, Dimension dimension) {
        super(url, backColor, dimension);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(getUrl());
        dest.writeString(getBackColor());
        dest.writeParcelable(getDimension(), flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
