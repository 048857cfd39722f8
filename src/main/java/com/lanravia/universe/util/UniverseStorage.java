/*
 * Process-wide registry of atoms keyed by their getId() string. Each atom also gets an int order
 * equal to the map size when it was registered. Lookups go by string through the map, or by order
 * through a linear scan. The map is only read or written under a shared lock.
 */
package com.lanravia.universe.util;

import com.lanravia.universe.atom.Atom;

import java.util.HashMap;
import java.util.Map;

public class UniverseStorage {

    /**
     * Created eagerly when the class loads, so getInstance needs no locking.
     */
    private static UniverseStorage instance = new UniverseStorage();

    /**
     * Key is atom.getId(); each value pairs the atom with its registration order.
     */
    private final Map<String, Registration> atomsByName;

    private final Object lock;

    private UniverseStorage() {
        atomsByName = new HashMap<>();
        lock = new Object();
    }

    public static UniverseStorage getInstance() {
        return instance;
    }

    public void register(Atom atom) {
        // A duplicate id throws before anything is stored, so the first atom registered under an
        // id keeps it.
        if (atomsByName.containsKey(atom.getId())) throw new AtomAlreadyRegisteredException(atom);
        synchronized (lock) {
            // Nothing in this class removes entries, so orders count up from 0 in registration
            // order: registering A, B, C gives 0, 1, 2.
            atomsByName.put(atom.getId(), new Registration(atomsByName.size(), atom));
        }
    }

    /**
     * The name here is the same string register used as the key, that is atom.getId().
     */
    public Atom getAtomByName(String name) {
        Registration registration;
        synchronized (lock) {
            registration = atomsByName.get(name);
        }
        if (registration == null) throw new AtomNotRegisteredException(name);
        return registration.getAtom();
    }

    /**
     * Matches the int order, not the string id: after registering A, B, C, getAtomById(1) returns
     * B. This is O(n) over all registrations.
     */
    public Atom getAtomById(int id) {
        synchronized (lock) {
            for (Registration registration : atomsByName.values()) {
                if (registration.getOrder() == id) return registration.getAtom();
            }
        }
        throw new AtomNotRegisteredException(id);
    }

    /**
     * Returns the registration order, not atom.getId(); an unregistered atom throws.
     */
    public int getId(Atom atom) {
        synchronized (lock) {
            return getRegistration(atom).getOrder();
        }
    }

    /**
     * Reads the map without locking, so callers must already hold lock, as getId does.
     */
    private Registration getRegistration(Atom atom) {
        Registration registration = atomsByName.get(atom.getId());
        if (registration == null) throw new AtomNotRegisteredException(atom);
        return registration;
    }

    private class Registration {

        private final int order;
        private final Atom atom;

        private Registration(int order, Atom atom) {
            this.order = order;
            this.atom = atom;
        }

        public int getOrder() {
            return order;
        }

        public Atom getAtom() {
            return atom;
        }
    }

    private class AtomAlreadyRegisteredException extends RuntimeException {
        public AtomAlreadyRegisteredException(Atom atom) {
            super("atom '" + atom + "' was already registered in the universe");
        }
    }

    private class AtomNotRegisteredException extends RuntimeException {

        public AtomNotRegisteredException(int id) {
            super("atom with id '" + id + "' was not registered in the universe");
        }

        public AtomNotRegisteredException(Atom atom) {
            super("atom '" + atom + "' was not registered in the universe");
        }

        public AtomNotRegisteredException(String name) {
            super("atom with id '" + name + "' was not registered in the universe");
        }
    }
}
