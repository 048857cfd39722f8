package com.lanravia.tanzashena.view.profile.coffin;

import android.os.Parcel;
import android.os.Parcelable;
import com.lanravia.universe.atom.Atom;
import java.util.Map;

final class AutoValue_CoffinElement extends $AutoValue_CoffinElement {

    public static final Parcelable.Creator<AutoValue_CoffinElement> CREATOR = new Parcelable.Creator<AutoValue_CoffinElement>() {
        @Override
        public AutoValue_CoffinElement createFromParcel(Parcel in) {
            return new AutoValue_CoffinElement(
                    (Atom) in.readParcelable(Atom.class.getClassLoader()),
                    in.readString(),
                    (Integer) in.readValue(Integer.class.getClassLoader()),
                    in.readString(),
                    in.readString(),
                    (Boolean) in.readValue(Boolean.class.getClassLoader()),
                    (Boolean) in.readValue(Boolean.class.getClassLoader()),
                    (Boolean) in.readValue(Boolean.class.getClassLoader()),
                    (Map<String, String>) in.readHashMap(String.class.getClassLoader()),
                    (Map<String, String>) in.readHashMap(String.class.getClassLoader()),
                    (CoffinStyle) in.readParcelable(CoffinStyle.class.getClassLoader()));
        }

        @Override
        public AutoValue_CoffinElement[] newArray(int size) {
            return new AutoValue_CoffinElement[size];
        }
    };

    AutoValue_CoffinElement(Atom atom, String url, Integer userType, String userId, String intro, Boolean autoNext, Boolean editable, Boolean readHeader, Map<String, String> extraParams, Map<String, String> extraHeaders, CoffinStyle coffinStyle) {
        super(atom, url, userType, userId, intro, autoNext, editable, readHeader, extraParams, extraHeaders, coffinStyle);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(build(), flags);
        dest.writeString(getUrl());
        dest.writeValue(getUserType());
        dest.writeString(getUserId());
        dest.writeString(getIntro());
        dest.writeValue(getAutoNext());
        dest.writeValue(getEditable());
        dest.writeValue(getReadHeader());
        dest.writeMap(getExtraParams());
        dest.writeMap(getExtraHeaders());
        dest.writeParcelable(getCoffinStyle(), flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
