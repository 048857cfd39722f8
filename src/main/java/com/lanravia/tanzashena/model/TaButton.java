/*
 * A button element decoded by the generated TaButtonTypeAdapter from the short JSON keys a, i, tt
 * and t into an atom, image, title text and URL target. build() returns that atom unchanged, so an
 * Element caller receives only the atom.
 */
package com.lanravia.tanzashena.model;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;
import com.lanravia.tanzashena.view.image.Image;
import com.lanravia.tanzashena.view.text.Text;
import com.lanravia.universe.atom.Atom;
import com.lanravia.universe.element.Element;
import com.lanravia.universe.target.common.UrlTarget;

public abstract class TaButton implements Element {
    public static TypeAdapter<TaButton> typeAdapter(Gson gson) {
        return new $AutoValue_TaButton.TaButtonTypeAdapter(gson);
    }

    @SerializedName("a")
    public abstract Atom getAtom();

    @Override
    public Atom build() {
        return getAtom();
    }

    @SerializedName("i")
    public abstract Image getImage();

    @SerializedName("tt")
    public abstract Text getTitle();

    @SerializedName("t")
    public abstract UrlTarget getTarget();

}
