/*
 * Holds the single int of a NavigationMode and gives it value semantics: equality and hash depend
 * only on that int, so two instances with the same mode are interchangeable.
 */
package com.lanravia.universe.target;

abstract class $AutoValue_NavigationMode extends NavigationMode {

    private final int mode;

    $AutoValue_NavigationMode(
        int mode) {
        this.mode = mode;
    }

    @Override
    public int getMode() {
        return mode;
    }

    @Override
    public String toString() {
        return "NavigationMode{"
        + "mode=" + mode
        + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof NavigationMode) {
            NavigationMode that = (NavigationMode) o;
            return (this.mode == that.getMode());
        }
        return false;
    }

    @Override
    public int hashCode() {
        int h = 1;
        h *= 1000003;
        // For mode 2 this gives 1000003 ^ 2 = 1000001, and for mode 0 it gives 1000003.
        h ^= this.mode;
        return h;
    }

}
