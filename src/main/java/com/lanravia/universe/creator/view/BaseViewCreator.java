/*
 * Base for creators that produce a View from parameters of type P, found under the name "view".
 */
package com.lanravia.universe.creator.view;

import android.view.View;

import com.lanravia.universe.creator.UniverseCreator;

public abstract class BaseViewCreator<P> implements UniverseCreator<View, P> {

    public static final String NAME = "view";

    @Override
    public String getName() {
        return NAME;
    }
}
