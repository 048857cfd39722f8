package com.lanravia.tanzashena.model;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;
import com.lanravia.universe.atom.Atom;
import com.lanravia.universe.element.Element;
import com.lanravia.universe.target.common.UrlTarget;

/**
 * Built from JSON by the generated type adapter. The short keys n, pt and lt fill number, purchase
 * token and login target.
 */
public abstract class Confirm implements Element{
    public static TypeAdapter<Confirm> typeAdapter(Gson gson) {
        return new $AutoValue_Confirm.ConfirmTypeAdapter(gson);
    }

    @SerializedName("a")
    public abstract Atom getAtom();
    @SerializedName("n")
    public abstract String getNumber();
    @SerializedName("pt")
    public abstract String getPurchaseToken();
    @SerializedName("lt")
    public abstract UrlTarget getLoginTarget();

    @Override
    public Atom build() {
        return getAtom();
    }

}
