/*
 * Atom that wraps another Atom and adds an id and a model class, and hands creator lookups to the
 * wrapped atom. createWithCreator builds a CreatorAtom with the given id and creators, wraps it
 * under the same id, and registers the wrapper in the Universe singleton before returning it.
 */
package com.lanravia.tanzashena.universe;

import com.lanravia.universe.Universe;
import com.lanravia.universe.atom.Atom;
import com.lanravia.universe.atom.creator.CreatorAtom;
import com.lanravia.universe.creator.UniverseCreator;

public abstract class TaAtom implements Atom {

    public static TaAtom create(String id, Atom atom, Class<?> model) {
        return new AutoValue_TaAtom(id, atom, model);
    }

    public static TaAtom createWithCreator(String id, Class<?> model, UniverseCreator<?, ?>... creators) {
        return register(create(id, CreatorAtom.builder().withId(id).addCreators(creators).build(), model));
    }

    private static TaAtom register(TaAtom atom) {
        Universe.getInstance().addAtom(atom);
        return atom;
    }

    public abstract Atom getAtom();

    @Override
    public <T extends UniverseCreator> T getCreator(String id) {
        // Creators live only on the wrapped atom, so a TaAtom built through create with an atom
        // that lacks the creator cannot supply it.
        return getAtom().getCreator(id);
    }

    public abstract Class<?> getModel();
}
