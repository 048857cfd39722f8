package com.lanravia.universe.target;

import com.lanravia.universe.Universe;
import com.lanravia.universe.element.Element;
import com.lanravia.universe.target.navigator.ClickListener;

/**
 * Target is an {@link Element} that models a target for navigation.
 */
public abstract class Target implements Element {


    /**
     * Delegates to the Universe singleton to choose the click handler for this target.
     */
    public ClickListener getNavigator() {
        return Universe.getInstance()
            .navigate(this);
    }


}
