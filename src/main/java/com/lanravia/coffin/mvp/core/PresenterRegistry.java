/*
 * Maps presenter names to holders that carry a numeric id and a factory for building the presenter
 * from data. Each name is registered once and looked up later. ReflectiveFactory builds presenters
 * through a public constructor chosen by argument type.
 */
package com.lanravia.coffin.mvp.core;

import android.os.Parcelable;

import java.util.HashMap;
import java.util.Map;

public class PresenterRegistry {
    private final Map<String, PresenterHolder> presenters;

    public PresenterRegistry() {
        presenters = new HashMap<>();
    }

    public synchronized <P extends Presenter, D> void register(
            String name, PresenterFactory<P, D> factory) {
        // Registering a name twice throws IllegalArgumentException rather than replacing the first
        // factory.
        if (presenters.containsKey(name)) {
            throw new IllegalArgumentException("Presenter with name " + name + " already  registered");
        }

        // Ids follow registration order starting at 1: the first name gets 1 and the third gets 3.
        // There is no removal method, so ids stay unique.
        final int presenterId = presenters.size() + 1;
        presenters.put(name, new PresenterHolder<>(presenterId, name, factory));
    }

    /**
     * The holder is returned through an unchecked cast, so the P and D the caller asks for must
     * match the registered factory, or a ClassCastException appears later at use. An unknown name
     * throws IllegalArgumentException.
     */
    public <P extends Presenter, D> PresenterHolder<P, D> lookup(final String name) {
        PresenterHolder p = presenters.get(name);
        if (p == null) {
            throw new IllegalArgumentException("no presenter with name " + name + " is registered");
        }

        return p;
    }

    public static class PresenterHolder<P extends Presenter, D> {
        private final int id;
        private final String name;
        private final PresenterFactory<P, D> factory;

        private PresenterHolder(int id, String name, PresenterFactory<P, D> factory) {
            this.id = id;
            this.name = name;
            this.factory = factory;
        }

        public int getId() {
            return id;
        }

        public PresenterFactory<P, D> getFactory() {
            return factory;
        }
    }

    public abstract static class PresenterFactory<P extends Presenter, D> {
        public abstract P create(D data);
    }

    public static abstract class ParcelableFactory<P extends Presenter> extends
            PresenterFactory<P, Parcelable> {
    }

    // Creates the presenter by reflection, passing the data to a one-argument constructor when an argument type is given.
    public static class ReflectiveFactory<P extends Presenter> extends
            ParcelableFactory<P> {
        private final Class<P> presenterClass;
        private final Class argumentClass;

        public ReflectiveFactory(Class<P> presenterClass, Class constructorArgument) {
            this.presenterClass = presenterClass;
            this.argumentClass = constructorArgument;
        }

        @Override
        public P create(Parcelable data) {
            try {
                // Without an argument class, the public no-argument constructor is used and data
                // is ignored.
                if (argumentClass == null) {
                    return presenterClass.newInstance();
                }

                // Otherwise a public constructor taking exactly argumentClass is required. Null
                // data is passed as null, and data of another type fails the cast; any reflection
                // failure is rethrown wrapped in RuntimeException.
                return presenterClass.getConstructor(argumentClass). newInstance(data == null ?
                        null : argumentClass.cast(data));
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
    }
}
