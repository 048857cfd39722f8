/*
 * Base for creators that produce view binders, found by CreatorAtom.getCreator under the name
 * "binder".
 */
package com.lanravia.universe.creator.binder;

import com.lanravia.universe.binder.ViewBinder;
import com.lanravia.universe.creator.UniverseCreator;

public abstract class BinderCreator<B extends ViewBinder, P> implements UniverseCreator<B, P> {

    public static final String NAME = "binder";

    @Override
    public String getName() {
        return NAME;
    }

}
