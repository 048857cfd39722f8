/*
 * Loading overlay that plugs into the view binder and condition interfaces and returns itself as
 * its view.
 */
package com.lanravia.tanzashena.view.dialog;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.lanravia.universe.binder.ViewBinder;
import com.lanravia.universe.condition.Condition;

/**
 * Overlay that shows itself on bind whatever data it gets. isEnabled() always reports true.
 */
public class LoadingDialog extends LinearLayout implements ViewBinder, Condition {

    public LoadingDialog(Context context) {
        super(context);
    }

    public LoadingDialog(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LoadingDialog(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public LoadingDialog(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void bind(Object data) {
        setVisibility(VISIBLE);
        // Raises the overlay above its siblings in the parent's drawing order so it covers them.
        bringToFront();
        // In touch mode requestFocus succeeds only for views focusable in touch mode, so this must
        // come first for the overlay to take focus from the views behind it.
        setFocusableInTouchMode(true);
        requestFocus();
    }

    @Override
    public boolean isEnabled() {
        return true;
    }

    @Override
    public View getView() {
        return this;
    }
}
