/*
 * Declares the fields of a Tanz element and the short JSON keys Gson maps them to. typeAdapter
 * returns the $AutoValue_Tanz.TanzTypeAdapter that Gson uses for Tanz.
 */
package com.lanravia.tanzashena.view.abouttanz;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;
import com.lanravia.tanzashena.view.image.Image;
import com.lanravia.tanzashena.view.text.Text;
import com.lanravia.universe.element.Element;
import com.lanravia.universe.target.common.UrlTarget;

public abstract class Tanz implements Element {

    public static TypeAdapter<Tanz> typeAdapter(Gson gson) {
        return new $AutoValue_Tanz.TanzTypeAdapter(gson);
    }

    @SerializedName("tt")
    public abstract Text getTitle();

    @SerializedName("d")
    public abstract Text getDescription();

    @SerializedName("i")
    public abstract Image getImage();

    /**
     * A primitive int, so the duration is never null.
     */
    @SerializedName("du")
    public abstract int getDuration();

    /**
     * The video target (key "vu") and the general target (key "t") are two separate UrlTargets.
     */
    @SerializedName("vu")
    public abstract UrlTarget getVideoTarget();


    @SerializedName("t")
    public abstract UrlTarget getTarget();


}
