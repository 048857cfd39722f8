/*
 * Base for creators that turn an Element into a UniverseComponent, found by CreatorAtom.getCreator
 * under the name "fragment".
 */
package com.lanravia.universe.creator.fragment;

import com.lanravia.universe.creator.UniverseCreator;
import com.lanravia.universe.element.Element;
import com.lanravia.universe.view.fragment.UniverseComponent;

public abstract class FragmentCreator implements UniverseCreator<UniverseComponent, Element> {

    public static final String NAME = "fragment";

    @Override
    public String getName() {
        return NAME;
    }

}
