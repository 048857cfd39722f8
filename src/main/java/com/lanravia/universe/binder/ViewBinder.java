package com.lanravia.universe.binder;

import android.view.View;

/**
 * ViewBinderCreator casts an inflated layout's root view to this type.
 */
public interface ViewBinder<E> {

    /**
     * Binds the data object to the view.
     *
     * @param data the data to bind
     */
    void bind(E data);

    /**
     * Returns the view the data object is bound to.
     *
     * @return {@link android.view.View}
     */
    View getView();
}
