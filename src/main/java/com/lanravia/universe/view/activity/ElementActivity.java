/*
 * Activity that reads an element from its Intent, builds a view binder from the element's atom,
 * uses the binder's view as content and binds the element to it. Back presses are swallowed while
 * the binder is a Condition that reports itself enabled.
 */
package com.lanravia.universe.view.activity;

import android.os.Bundle;
import android.view.LayoutInflater;

import com.lanravia.universe.binder.ViewBinder;
import com.lanravia.universe.condition.Condition;
import com.lanravia.universe.creator.binder.ViewBinderCreator;
import com.lanravia.universe.element.Element;
import com.lanravia.universe.util.UniverseFactories;
import com.lanravia.universe.view.activity.lifecycle.BaseUniverseActivity;

public class ElementActivity<E extends Element> extends BaseUniverseActivity {

    private E element;
    private ViewBinder<E> binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        element = getElement();
        // The view is set as content before bind(), so the binder already has its view attached
        // when it receives the element.
        binding = UniverseFactories.createBinder(element.build(), ViewBinderCreator.ViewInflater.of(LayoutInflater.from(this)));
        setContentView(binding.getView());
        binding.bind(element);
    }

    protected E getElement() {
        // Uses the same "ELEMENT" extra key that ElementFragmentActivity.putElement writes.
        return getIntent().getParcelableExtra("ELEMENT");
    }

    @Override
    public void onBackPressed() {
        // binding is null only if onCreate has not finished; in that case back falls through to
        // the default handling.
        if (binding != null) {
            if (binding instanceof Condition) {
                if (((Condition) binding).isEnabled()) {
                    return;
                }
            }
        }
        super.onBackPressed();
    }
}
