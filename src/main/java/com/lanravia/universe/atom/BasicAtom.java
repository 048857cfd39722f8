/*
 * Base for atoms without creators; any creator lookup on them fails with a RuntimeException.
 */
package com.lanravia.universe.atom;

import com.lanravia.universe.creator.UniverseCreator;

public abstract class BasicAtom implements Atom {

    @Override
    public <T extends UniverseCreator> T getCreator(String name) {
        throw new RuntimeException("This atom doesn't support creators");
    }

}
