/*
 * Activity that takes an element from its Intent, creates the element's fragment and queues it to
 * be added to the container once the activity resumes.
 */
package com.lanravia.universe.view.fragment;

import android.content.Intent;
import android.os.Bundle;

import com.lanravia.universe.element.Element;
import com.lanravia.universe.util.UniverseFactories;
import com.lanravia.universe.view.fragment.transaction.FragmentAction;

public class ElementFragmentActivity<E extends Element> extends UniverseFragmentActivity {

    private E element;

    /**
     * Writes the "ELEMENT" extra that getElement reads back.
     */
    public static <E extends Element> Intent putElement(Intent intent, E element) {
        intent.putExtra("ELEMENT", element);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        element = getElement();
        // On recreation the fragment manager restores the existing fragment, so a new one is
        // created only on first launch.
        if (savedInstanceState == null) {
            UniverseComponent fragment = UniverseFactories.createFragment(element);
            showFragment(fragment);
        }
    }

    protected void showFragment(UniverseComponent fragment) {
        // The add is deferred to the next resume through whenReady, with a null tag.
        new FragmentAction(fragment, null).register();
    }

    protected E getElement() {
        return getIntent().getParcelableExtra("ELEMENT");
    }
}
