/*
 * Error payload read from JSON, where the generated SwordErrorTypeAdapter fills getMessage() from
 * the "message" key; it implements Parcelable so it can be written to a Parcel.
 */
package com.lanravia.tanzashena.model;

import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;

public abstract class SwordError implements Parcelable {
    public static TypeAdapter<SwordError> typeAdapter(Gson gson) {
        return new $AutoValue_SwordError.SwordErrorTypeAdapter(gson);
    }

    @SerializedName("message")
    public abstract String getMessage();
}
