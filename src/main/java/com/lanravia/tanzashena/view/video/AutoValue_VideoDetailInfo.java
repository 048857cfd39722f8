/*
 * Parcelable form of the detailed video info: writeToParcel writes the atom, duration,
 * description, title, optional source URL, video target and communication. CREATOR reads them in
 * the same sequence, so any change to one side must be mirrored on the other.
 */
package com.lanravia.tanzashena.view.video;

import android.os.Parcel;
import android.os.Parcelable;

import com.lanravia.tanzashena.view.communication.Communication;
import com.lanravia.tanzashena.view.text.Text;
import com.lanravia.universe.atom.Atom;
import com.lanravia.universe.target.common.UrlTarget;

final class AutoValue_VideoDetailInfo extends $AutoValue_VideoDetailInfo {

    public static final Parcelable.Creator<AutoValue_VideoDetailInfo> CREATOR = new Parcelable.Creator<AutoValue_VideoDetailInfo>() {

        @Override
        public AutoValue_VideoDetailInfo createFromParcel(Parcel in) {
            return new AutoValue_VideoDetailInfo(
                    (Atom) in.readParcelable(Atom.class.getClassLoader()),
                    in.readLong(),
                    (Text) in.readParcelable(Text.class.getClassLoader()),
                    (Text) in.readParcelable(Text.class.getClassLoader()),
                    in.readInt() == 0? in.readString() : null,
                    (UrlTarget) in.readParcelable(UrlTarget.class.getClassLoader()),
                    (Communication) in.readParcelable(Communication.class.getClassLoader())
            );
        }

        @Override
        public AutoValue_VideoDetailInfo[] newArray(int size) {
            return new AutoValue_VideoDetailInfo[size];
        }
    };

    AutoValue_VideoDetailInfo(Atom atom, long du, Text d, Text tt, String u_s, UrlTarget vu, Communication c) {
        super(atom, du, d, tt, u_s, vu, c);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The atom from build() goes first, matching the first readParcelable in CREATOR.
        dest.writeParcelable(build(), flags);
        dest.writeLong(duration());
        dest.writeParcelable(description(), flags);
        dest.writeParcelable(title(), flags);
        // The source URL may be null, so a marker int comes before it: 1 means null and no string
        // follows, 0 means a string follows. For example, a null sourceUrl writes just 1, and the
        // reader, seeing a value other than 0, returns null without reading a string.
        if (sourceUrl() == null) {
            dest.writeInt(1);
        }
        else {
            dest.writeInt(0);
            dest.writeString(sourceUrl());
        }
        dest.writeParcelable(videoTarget(), flags);
        dest.writeParcelable(communication(), flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
