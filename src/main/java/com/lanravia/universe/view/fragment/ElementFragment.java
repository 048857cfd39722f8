/*
 * Fragment that takes an element from its arguments, builds a binder for it with each new view and
 * binds it. It reports itself as enabled only while its binder exists and is an enabled Condition.
 * The host activity queries that through isEnabled to decide whether back is consumed.
 */
package com.lanravia.universe.view.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanravia.universe.binder.ViewBinder;
import com.lanravia.universe.condition.Condition;
import com.lanravia.universe.creator.binder.ViewBinderCreator;
import com.lanravia.universe.element.Element;
import com.lanravia.universe.util.UniverseFactories;

public class ElementFragment<E extends Element> extends Fragment
        implements Condition, UniverseComponent {

    private E element;
    private ViewBinder<E> binder;

    /**
     * Reuses any arguments bundle the fragment already has, so other arguments survive; the
     * element is stored under "ELEMENT", the key getElement reads.
     */
    public static <E extends Element, T extends ElementFragment<E>> T withElement(
            T fragment,
            E element) {
        Bundle args = fragment.getArguments();
        if (args == null) {
            args = new Bundle();
            fragment.setArguments(args);
        }
        args.putParcelable("ELEMENT", element);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read once in onCreate, so the element is ready before onCreateView.
        element = getElement();
    }

    @SuppressWarnings("unchecked")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binder is created with each new view, and bound before the fragment manager adds that
        // view to its container: re-created under a shown window, it would otherwise be attached
        // (and start its presenter) before it is bound.
        binder = UniverseFactories.createBinder(
                element.build(),
                ViewBinderCreator.ViewInflater.of(inflater, container)
        );
        binder.bind(element);
        return binder.getView();
    }

    protected E getElement() {
        // getArguments() returns null for a fragment that was never given arguments, so the
        // fragment must be prepared with withElement first.
        return getArguments().getParcelable("ELEMENT");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropped along with the view, so isEnabled returns false and getBinder returns null until
        // a new view is created.
        binder = null;
    }

    @Override
    public boolean isEnabled() {
        if (binder == null) return false;
        if (!(binder instanceof Condition)) return false;
        return ((Condition) binder).isEnabled();
    }

    public ViewBinder<E> getBinder() {
        return binder;
    }
}
