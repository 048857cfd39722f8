/*
 * Holds the id of a creator atom and keys equals, hashCode and toString on that id only. It also
 * supplies the builder that CreatorAtom.builder returns. The builder takes the id through withId
 * or setId, and create checks it before constructing the parcelable subclass; creators are
 * attached afterwards by CreatorAtomBuilder.build, not here.
 */
package com.lanravia.universe.atom.creator;

abstract class $AutoValue_CreatorAtom extends CreatorAtom {

    private final String id;

    $AutoValue_CreatorAtom(
            String id) {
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
        return "CreatorAtom{"
                + "id=" + id
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof CreatorAtom) {
            CreatorAtom that = (CreatorAtom) o;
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

    static final class CreatorAtomBuilderImpl extends CreatorAtomBuilder {
        private String id;

        CreatorAtomBuilderImpl() {
        }

        @Override
        public CreatorAtomBuilder withId(String id) {
            return setId(id);
        }

        public CreatorAtomBuilder setId(String id) {
            this.id = id;
            return this;
        }

        @Override
        public CreatorAtom create() {
            // Missing names are gathered into one message, so an unset id yields an
            // IllegalStateException reading "Missing required properties: id" rather than the
            // constructor's NullPointerException.
            String missing = "";
            if (id == null) {
                missing += " id";
            }
            if (!missing.isEmpty()) {
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            return new AutoValue_CreatorAtom(
                    id);
        }
    }

}
