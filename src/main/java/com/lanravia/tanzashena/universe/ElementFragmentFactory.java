/*
 * Singleton fragment creator that builds the atom from an element and picks the screen for it. An
 * element whose atom equals ABOUT_TANZ becomes an AboutTanzFragment, and any other element becomes
 * a generic TaElementFragment.
 */
package com.lanravia.tanzashena.universe;

import com.lanravia.tanzashena.view.abouttanz.AboutTanzFragment;
import com.lanravia.tanzashena.view.abouttanz.Tanz;
import com.lanravia.universe.atom.Atom;
import com.lanravia.universe.creator.fragment.FragmentCreator;
import com.lanravia.universe.element.Element;
import com.lanravia.universe.view.fragment.UniverseComponent;

public class ElementFragmentFactory extends FragmentCreator {

    private static final ElementFragmentFactory INSTANCE = new ElementFragmentFactory();

    public static ElementFragmentFactory getInstance() {
        return INSTANCE;
    }

    @Override
    public UniverseComponent create(Element highway) {
        Atom atom = highway.build();
        if (TaAtoms.ABOUT_TANZ.equals(atom)) {
            // The cast means an ABOUT_TANZ element must be a Tanz, or this throws
            // ClassCastException.
            return AboutTanzFragment.newInstance((Tanz) highway);
        } else {
            return TaElementFragment.create(highway);
        }
    }

}
