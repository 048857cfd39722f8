/*
 * Public face of the text value: Gson-named content and color, with factories for the builder in
 * $$AutoValue_Text and the type adapter in $AutoValue_Text.
 */
package com.lanravia.tanzashena.view.text;

import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;

public abstract class Text implements Parcelable {
    @SerializedName("ct")
    public abstract String getContent();

    @SerializedName("co")
    public abstract String getColor();

    public static TextBuilder builder() {
        return new $$AutoValue_Text.TextBuilder();
    }


    /**
     * The returned adapter is for registering with Gson so that Text reads and writes through the
     * "ct" and "co" keys.
     */
    public static TypeAdapter<Text> typeAdapter(Gson gson) {
        return new $AutoValue_Text.TextTypeAdapter(gson);
    }


    public static abstract class TextBuilder {
        public abstract TextBuilder setContent(String content);

        public abstract TextBuilder setColor(String color);

        public abstract Text build();
    }

}
