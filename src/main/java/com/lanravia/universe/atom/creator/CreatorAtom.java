/*
 * Atoms that carry named creators and return the first one whose name matches a request. The
 * builder gathers the id and the creator list. build attaches the list only after create has
 * checked the id, so a builder that fails the check throws before any atom is returned.
 */
package com.lanravia.universe.atom.creator;

import com.lanravia.universe.Universe;
import com.lanravia.universe.atom.Atom;
import com.lanravia.universe.creator.UniverseCreator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public abstract class CreatorAtom implements Atom {

    private List<UniverseCreator> creators;

    public static CreatorAtomBuilder builder() {
        return new $AutoValue_CreatorAtom.CreatorAtomBuilderImpl();
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T extends UniverseCreator> T getCreator(String name) {
        // A null list, as on an atom read from a parcel, sends the lookup to the atom registered
        // under this id. An atom built without addCreators or setCreators has an empty list
        // instead, so the lookup throws below.
        if (creators == null) {
            return Universe.getInstance().getAtomByName(getId()).getCreator(name);
        }
        for (UniverseCreator cr : creators) {
            if (name.equals(cr.getName())) {
                return (T) cr;

            }
        }
        throw new RuntimeException(String.format("Atom '%s' doesn't have '%s' Creator", getId(), name));
    }

    public static abstract class CreatorAtomBuilder implements AtomIdBuilder<CreatorAtomBuilder> {

        private List<UniverseCreator> creators = new ArrayList<>();

        CreatorAtomBuilder() {
        }

        public CreatorAtomBuilder addCreators(UniverseCreator... creators) {
            // Replaces the list rather than appending, so only the last call's creators survive.
            return setCreators(Arrays.asList(creators));
        }

        CreatorAtomBuilder setCreators(List<UniverseCreator> creators){
            this.creators = creators;
            return this;
        }

        abstract CreatorAtom create();

        public CreatorAtom build() {
            CreatorAtom creatorAtom = create();
            creatorAtom.creators = creators;
            return creatorAtom;
        }

    }

}
