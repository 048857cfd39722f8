package com.lanravia.universe.creator;

public interface UniverseCreator<T, P> {

    /**
     * Lookup key for CreatorAtom.getCreator, where the first creator with a matching name is used.
     */
    String getName();

    /**
     * Creates a {@code T} from the given params.
     *
     * @param params the creation params
     * @return the created object
     */
    T create(P params);

}
