package com.lanravia.universe.element;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.lanravia.universe.atom.Atom;

public abstract class BasicElement implements Element {

    @Override
    public abstract Atom build();

    public static BasicElement of(Atom atom) {
        return new AutoValue_BasicElement(atom);
    }

    /**
     * Returns the adapter for the {"a": ...} form. Register it with Gson for BasicElement.
     */
    public static TypeAdapter<BasicElement> typeAdapter(Gson gson) {
        return new $AutoValue_BasicElement.BasicElementTypeAdapter(gson);
    }

}
