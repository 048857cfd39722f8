/*
 * Holds the single id of a basic atom and bases equality, hashing and the text form on that id
 * alone. Two atoms with the same id therefore compare equal, whatever their concrete subclass.
 */
package com.lanravia.universe.atom;

abstract class $AutoValue_BasicAtom extends BasicAtom {

    private final String id;

    $AutoValue_BasicAtom(
            String id) {
        // Rejecting null here lets equals and hashCode dereference id without further checks.
        if (id == null) {
            throw new NullPointerException("Null id");
        }
        this.id = id;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public String toString() {
        return "BasicAtom{"
                + "id=" + id
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof BasicAtom) {
            BasicAtom that = (BasicAtom) o;
            return (this.id.equals(that.getId()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        int h$ = 1;
        h$ *= 1000003;
        h$ ^= this.id.hashCode();
        return h$;
    }

}
