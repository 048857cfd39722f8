package com.lanravia.universe.element;

import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.lanravia.universe.atom.Atom;

/**
 * Element wraps an {@link Atom}.
 */
public interface Element extends Parcelable {

    /**
     * Returns the {@link Atom} that this {@link Element} represents.
     *
     * @return {@link Atom}
     */
    @SerializedName("a")
    Atom build();

    /**
     * Element builders take the wrapped atom through withAtom and return their own type for
     * chaining.
     */
    interface ElementBuilder<T extends ElementBuilder> {

        T withAtom(Atom atom);

    }
}
