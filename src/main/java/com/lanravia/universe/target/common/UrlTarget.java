/*
 * Public API for UrlTarget: builder starts empty, toBuilder starts from an existing target's
 * values, and typeAdapter supplies Gson conversion. All three return the package-private
 * implementations defined alongside this class.
 */
package com.lanravia.universe.target.common;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;
import com.lanravia.universe.element.Element;
import com.lanravia.universe.target.Target;

/**
 * Target that carries a title and a URL.
 */
public abstract class UrlTarget extends Target {

    public static Builder builder() {
        return new $$AutoValue_UrlTarget.Builder();
    }

    public static TypeAdapter<UrlTarget> typeAdapter(Gson gson) {
        return new $AutoValue_UrlTarget.GsonTypeAdapter(gson);
    }

    @SerializedName(value = "t")
    public abstract String getTitle();

    @SerializedName(value = "u")
    public abstract String getUrl();

    public Builder toBuilder() {
        return new $$AutoValue_UrlTarget.Builder(this);
    }

    /**
     * Besides the title and url setters, the atom setter comes from ElementBuilder, and the
     * concrete Builder implements it as withAtom.
     */
    public static abstract class Builder implements Element.ElementBuilder<Builder> {
        public abstract Builder setTitle(String title);
        public abstract Builder setUrl(String url);
        public abstract UrlTarget build();
    }
}
