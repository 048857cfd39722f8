/*
 * Width/height value type, Parcelable and serialized by Gson as w and h; typeAdapter supplies its
 * adapter to the factory.
 */
package com.lanravia.tanzashena.tanzutil;

import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

public abstract class Dimension implements Parcelable {

    public static TypeAdapter<Dimension> typeAdapter(Gson gson) {
        return new $AutoValue_Dimension.DimensionTypeAdapter(gson);
    }

    @com.google.gson.annotations.SerializedName("w")
    public abstract int getWidth();

    @com.google.gson.annotations.SerializedName("h")
    public abstract int getHeight();
}
