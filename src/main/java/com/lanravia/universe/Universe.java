/*
 * Gives the program one shared Universe through a lazily built static instance. It forwards atom
 * registration and lookups to a UniverseStorage and hands element navigation to the Navigator
 * supplied by its Builder. getInstance builds a default with no Navigator the first time it finds
 * none. A Universe with a Navigator therefore has to be installed through setInstance, or navigate
 * throws.
 */
package com.lanravia.universe;

import com.lanravia.universe.atom.Atom;
import com.lanravia.universe.element.Element;
import com.lanravia.universe.target.navigator.ClickListener;
import com.lanravia.universe.util.UniverseStorage;

public abstract class Universe {

    private final UniverseStorage storage = UniverseStorage.getInstance();
    private static Universe instance;

    /**
     * Package-private, so only classes in this package can extend Universe.
     */
    Universe() {}

    public static Builder builder() {
        return new UniverseImpl.Builder();
    }

    public static Universe getInstance() {
        if (instance == null) {
            instance = builder().build();
        }
        return instance;
    }

    public static Universe setInstance(Universe universe) {
        instance = universe;
        return universe;
    }

    public void addAtom(Atom atom) {
        storage.register(atom);
    }

    public Atom getAtomByName(String atomName) {
        return storage.getAtomByName(atomName);
    }
    public Atom getAtomAt(int index) {
        // The index is passed straight through as the storage id, the same value that indexOfAtom
        // returns.
        return storage.getAtomById(index);
    }

    public int indexOfAtom(Atom atom) {
        return storage.getId(atom);
    }

    public ClickListener navigate(Element element) {
        Navigator proxy = getNavigator();
        if (proxy == null) {
            throw new RuntimeException("Universe has no Navigator set; user Universe.Set()");
        }
        return proxy.navigate(element);
    }

    public abstract Navigator getNavigator();

    public interface Navigator {

        ClickListener navigate(Element element);

    }

    public static abstract class Builder {

        public abstract Builder setNavigator(Navigator proxy);

        public abstract Universe build();

    }

}
