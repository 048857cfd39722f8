/*
 * Holds the non-null atom of a basic element, which build returns. Element equality, hashing and
 * text all follow that atom, so two elements are equal exactly when their atoms are equal.
 */
package com.lanravia.universe.element;

import com.lanravia.universe.atom.Atom;

abstract class $$AutoValue_BasicElement extends BasicElement {

    private final Atom atom;

    $$AutoValue_BasicElement(
            Atom atom) {
        if (atom == null) {
            throw new NullPointerException("Null atom");
        }
        this.atom = atom;
    }

    @Override
    public Atom build() {
        return atom;
    }

    @Override
    public String toString() {
        return "BasicElement{"
                + "atom=" + atom
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof BasicElement) {
            BasicElement that = (BasicElement) o;
            return (this.atom.equals(that.build()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        int h$ = 1;
        h$ *= 1000003;
        // Relies on atom.hashCode agreeing with atom.equals; for id-keyed atoms, equal ids give
        // equal element hashes.
        h$ ^= this.atom.hashCode();
        return h$;
    }

}
