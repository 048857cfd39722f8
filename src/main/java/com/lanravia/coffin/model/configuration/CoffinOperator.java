/*
 * Pairs a Uri with a display name so it can travel between Android components as a Parcelable.
 * CoffinOperatorGroup keeps lists of these and restores them through CREATOR.
 */
package com.lanravia.coffin.model.configuration;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

public class CoffinOperator implements Parcelable {

    public static final Creator<CoffinOperator> CREATOR = new Creator<CoffinOperator>() {
        @Override
        public CoffinOperator createFromParcel(Parcel in) {
            return new CoffinOperator(in);
        }

        @Override
        public CoffinOperator[] newArray(int size) {
            return new CoffinOperator[size];
        }
    };

    private Uri uri;
    private String name;

    public CoffinOperator(Uri uri, String name) {
        this.uri = uri;
        this.name = name;
    }

    /**
     * Fields are read in the same order writeToParcel writes them, Uri first and then name.
     * Changing one side without the other breaks unparceling.
     */
    private CoffinOperator(Parcel in) {
        // The Uri is stored as a nested Parcelable, so reading it needs a class loader that can
        // resolve the Uri class.
        uri = in.readParcelable(Uri.class.getClassLoader());
        name = in.readString();
    }

    public Uri getUri() {
        return uri;
    }

    public String getName() {
        return name;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(uri, flags);
        dest.writeString(name);
    }
}
