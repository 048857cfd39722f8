/*
 * Immutable bundle of the four arguments LayoutInflater.inflate needs. It is built only through
 * the three factories, which fix the parent and attach-flag combinations.
 */
package com.lanravia.universe.creator.view;

import android.view.LayoutInflater;
import android.view.ViewGroup;

public class ViewParams {

    private final LayoutInflater inflater;
    private final int layoutId;
    private final ViewGroup parent;
    private final boolean attachToParent;

    private ViewParams(LayoutInflater inflater, int layoutId, ViewGroup parent, boolean attachToParent) {
        this.inflater = inflater;
        this.layoutId = layoutId;
        this.parent = parent;
        this.attachToParent = attachToParent;
    }

    /**
     * With no parent, inflate has no root, so the layout root's own layout params are not applied.
     */
    public static ViewParams of(LayoutInflater inflater, int layoutId) {
        return new ViewParams(inflater, layoutId, null, false);
    }

    public static ViewParams of(LayoutInflater inflater, int layoutId, ViewGroup parent) {
        return new ViewParams(inflater, layoutId, parent, false);
    }

    /**
     * With attach set, inflate adds the view to the parent and returns the parent instead of the
     * inflated view.
     */
    public static ViewParams ofAttached(LayoutInflater inflater, int layoutId, ViewGroup parent) {
        return new ViewParams(inflater, layoutId, parent, true);
    }

    public LayoutInflater getInflater() {
        return inflater;
    }

    public int getLayoutId() {
        return layoutId;
    }

    public ViewGroup getParent() {
        return parent;
    }

    public boolean isAttachToParent() {
        return attachToParent;
    }
}
