/*
 * A concrete Universe whose only state of its own is the Navigator its Builder was given; equality
 * and hashing depend on that Navigator alone.
 */
package com.lanravia.universe;

final class UniverseImpl extends Universe {

    private final Navigator navigatorProvider;

    private UniverseImpl(Navigator navigatorProvider) {
        super();
        this.navigatorProvider = navigatorProvider;
    }

    @Override
    public Navigator getNavigator() {
        return navigatorProvider;
    }

    @Override
    public String toString() {
        return "Universe{"
                + "navigatorProvider=" + navigatorProvider
                + "}";
    }

    @Override
    public boolean equals(Object o) {
       if (o == this) {
            return true;
        }
        if (o instanceof Universe) {
            Universe that = (Universe) o;
            // Compares against any Universe through getNavigator, so two instances with equal
            // navigators are equal; a null navigator only equals another null one.
            return ((this.navigatorProvider == null) ? (that.getNavigator() == null) : this.navigatorProvider.equals(that.getNavigator()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        int h = 1000003;
        // A null navigator leaves the hash at 1000003.
        h ^= (navigatorProvider == null) ? 0 : this.navigatorProvider.hashCode();
        return h;
    }

    static final class Builder extends Universe.Builder {

        private Navigator navigatorProvider;

        @Override
        public Universe.Builder setNavigator(Navigator navigatorProvider) {
            // Nothing is checked here; leaving the navigator unset builds a Universe whose
            // navigate throws.
            this.navigatorProvider = navigatorProvider;
            return this;
        }

        @Override
        public Universe build() {
            return new UniverseImpl(navigatorProvider);
        }

    }

}
