/*
 * Declares the public Image value type: its three getters with their JSON keys, a builder entry
 * point and a factory for its Gson adapter, both bound to the concrete classes in this package.
 * The two image views bind instances of it.
 */
package com.lanravia.tanzashena.view.image;

import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;
import com.lanravia.tanzashena.tanzutil.Dimension;

abstract public class Image implements Parcelable {
    @SerializedName("i_u")
    public abstract String getUrl();
    @SerializedName("i_bc")
    public abstract String getBackColor();
    @SerializedName("i_d")
    public abstract Dimension getDimension();

    public static ImageBuilder builder() {
        return new $$AutoValue_Image.AutoValueImageBuilder();
    }

    public abstract static class ImageBuilder {
        public abstract ImageBuilder setUrl(String url);
        public abstract ImageBuilder setBackColor(String backColor);
        public abstract Image build();
    }

    public static TypeAdapter<Image> typeAdapter(Gson gson) {
        return new $AutoValue_Image.ImageTypeAdapter(gson);
    }
}
