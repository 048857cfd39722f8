/*
 * Static helpers that build an Intent, a fragment or a view binder. Each one looks up a creator on
 * an atom by a fixed string key and delegates to it. The element-based helpers build the element
 * first; createBinder expects an atom that is already built.
 */
package com.lanravia.universe.util;

import android.content.Intent;

import com.lanravia.universe.atom.Atom;
import com.lanravia.universe.binder.ViewBinder;
import com.lanravia.universe.creator.binder.ViewBinderCreator;
import com.lanravia.universe.creator.fragment.FragmentCreator;
import com.lanravia.universe.creator.intent.IntentCreator;
import com.lanravia.universe.element.Element;
import com.lanravia.universe.view.fragment.UniverseComponent;

public class UniverseFactories {

    public static Intent createIntent(IntentCreator.IntentParams intentParams) {
        // The creator stored under "intent" must be an IntentCreator, or the cast throws
        // ClassCastException.
        return ((IntentCreator) intentParams.getElement().build().getCreator("intent")).create(intentParams);
    }

    @SuppressWarnings("unchecked")
    public static <T extends UniverseComponent> T createFragment(Element elem) {
        // The caller picks T, so a fragment of another type fails with ClassCastException where
        // the result is assigned, not here.
        return (T) ((FragmentCreator) elem.build().getCreator("fragment")).create(elem);
    }

    @SuppressWarnings("unchecked")
    public static <B extends ViewBinder> B createBinder(Atom atom, ViewBinderCreator.ViewInflater viewInflater) {
        // Unlike the other helpers, this does not call build(), so callers such as the activity
        // and fragment pass element.build().
        return (B) ((ViewBinderCreator) atom.getCreator("binder")).create(viewInflater);
    }
}
