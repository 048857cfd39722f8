/*
 * An RtlLinearLayout, with the same direction-aware padding, gravity and child margins, that
 * expects an RtlToolbar as its first child.
 */
package ir.quavilin.rtlizer.toolbar;

import android.content.Context;
import android.util.AttributeSet;

import ir.quavilin.rtlizer.RtlLinearLayout;

public class RtlToolbarWrapper extends RtlLinearLayout {
    public RtlToolbarWrapper(Context context) {
        super(context);
    }

    public RtlToolbarWrapper(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RtlToolbarWrapper(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public RtlToolbarWrapper(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public RtlToolbar getToolbar() {
        // Casts the first child. This returns null when there are no children and throws
        // ClassCastException when the first child is some other view type.
        return (RtlToolbar) getChildAt(0);
    }
}
