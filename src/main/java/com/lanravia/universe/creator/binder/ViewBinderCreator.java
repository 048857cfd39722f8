/*
 * Produces a view binder by inflating a fixed layout and treating the returned view as the binder.
 * The caller supplies a ViewInflater, which turns into ViewParams for this creator's layout id,
 * and the shared ViewCreator does the inflation.
 */
package com.lanravia.universe.creator.binder;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.lanravia.universe.binder.ViewBinder;
import com.lanravia.universe.creator.view.ViewCreator;
import com.lanravia.universe.creator.view.ViewParams;

public class ViewBinderCreator<B extends ViewBinder> extends BinderCreator<B, ViewBinderCreator.ViewInflater> {

    /**
     * ViewCreator holds no fields, so one instance serves every ViewBinderCreator.
     */
    private static final ViewCreator viewCreator = new ViewCreator();


    private int layoutId;

    public ViewBinderCreator(int layoutId) {
        this.layoutId = layoutId;
    }

    /**
     * The cast is checked against ViewBinder, so the view returned by inflation must implement it,
     * or a ClassCastException is thrown here. When inflation attaches to the parent, the returned
     * view is the parent itself.
     */
    @SuppressWarnings("unchecked")
    @Override
    public B create(ViewInflater viewInflater) {
        //noinspection unchecked
        return (B) viewCreator.create(viewInflater.toParams(layoutId));
    }

    public static class ViewInflater {
        private final LayoutInflater inflater;
        private final ViewGroup parent;
        private final boolean attachToParent;

        private ViewInflater(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
            this.inflater = inflater;
            this.parent = parent;
            this.attachToParent = attachToParent;
        }

        public static ViewInflater of(LayoutInflater inflater) {
            return new ViewInflater(inflater, null, false);
        }

        public static ViewInflater of(LayoutInflater inflater, ViewGroup parent) {
            return new ViewInflater(inflater, parent, false);
        }

        /**
         * Without a parent, the layout inflates with no root. With a parent, the parent supplies
         * the layout params, and the view is attached only when attachToParent is set.
         */
        public ViewParams toParams(int layoutId) {
            if (parent != null) {
                if (attachToParent)
                    return ViewParams.ofAttached(inflater, layoutId, getParent());
                else
                    return ViewParams.of(inflater, layoutId, getParent());
            }
            return ViewParams.of(inflater, layoutId);
        }


        public ViewGroup getParent() {
            return parent;
        }
    }
}
