/*
 * A RelativeLayout that resolves its own gravity and start/end padding to absolute sides. It also
 * turns its children's start/end positioning, alignment and margin attributes into absolute
 * left/right rules, using the direction its RtlDelegate reports. Children are translated in
 * generateLayoutParams, once per inflated child, with dir choosing the side. A layout created
 * without attrs keeps its default gravity and padding.
 */
package com.lanravia.nargeel.rtlizer;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.RelativeLayout;

import com.lanravia.nargeel.rtlizer.util.RtlDelegate;

public class RtlRelativeLayout extends RelativeLayout implements RtlizableView {

    private RtlDelegate delegate = new RtlDelegate();

    public RtlRelativeLayout(Context context) {
        super(context);
        applyAttributes(context, null, 0, 0);
    }

    public RtlRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyAttributes(context, attrs, 0, 0);
    }

    public RtlRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyAttributes(context, attrs, defStyleAttr, 0);
    }

    @TargetApi(21)
    public RtlRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        applyAttributes(context, attrs, defStyleAttr, defStyleRes);
    }

    public void applyAttributes(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        if (isInEditMode()) RtlHelper.editMode = true;

        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RtlRelativeLayout, defStyleAttr, defStyleRes);

            // With the default TOP|START, every inflated layout gets a gravity, for example
            // TOP|RIGHT when right-to-left.
            int gravity = a.getInt(R.styleable.RtlRelativeLayout_android_gravity, Gravity.TOP | Gravity.START);

            int padStart = (int) a.getDimension(R.styleable.RtlRelativeLayout_padStart, 0);
            int padEnd = (int) a.getDimension(R.styleable.RtlRelativeLayout_padEnd, 0);
            a.recycle();

            setGravity(RtlHelper.resolveGravity(isRtl(), gravity));
            RtlHelper.applyPadding(this, isRtl(), padStart, padEnd);
        }
    }

    public void setRtlizerListener(Rtlizable rtlizerListener) {
        delegate.setDelegate(rtlizerListener);
    }

    @Override
    public boolean isRtl() {
        return delegate.isRtl();
    }

    @Override
    public RelativeLayout.LayoutParams generateLayoutParams(AttributeSet attrs) {
        // Rules from the child's standard XML stay, and the rules below are added on top of them.
        RelativeLayout.LayoutParams params = super.generateLayoutParams(attrs);
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.RtlRelativeLayout);
        // 1 (RIGHT_OF) when right-to-left, 0 (LEFT_OF) otherwise
        int dir = isRtl() ? 1 : 0;
        for (int i = 0; i < a.getIndexCount(); i++) {
            int attr = a.getIndex(i);
            if (attr == R.styleable.RtlRelativeLayout_toStartOf) {
                // dir is used directly as the rule verb, matching LEFT_OF and RIGHT_OF as 0 and 1.
                // Right-to-left, toStartOf=@id/a becomes RIGHT_OF a.
                params.addRule(dir, a.getResourceId(attr, 0));
            } else if (attr == R.styleable.RtlRelativeLayout_toEndOf) {
                // XOR swaps 0 and 1, so end takes the opposite side: right-to-left, toEndOf=@id/a
                // becomes LEFT_OF a.
                params.addRule(dir ^ 1, a.getResourceId(attr, 0));
            } else if (attr == R.styleable.RtlRelativeLayout_alignParentStart) {
                // The one-argument addRule sets the verb with no anchor view.
                params.addRule(dir > 0 ? ALIGN_PARENT_RIGHT : ALIGN_PARENT_LEFT);
            } else if (attr == R.styleable.RtlRelativeLayout_alignParentEnd) {
                params.addRule(dir > 0 ? ALIGN_PARENT_LEFT : ALIGN_PARENT_RIGHT);
            } else if (attr == R.styleable.RtlRelativeLayout_marginStart) {
                int value = (int) a.getDimension(attr, 0);
                // Margins mirror the same way as positions: in right-to-left, marginStart fills
                // rightMargin.
                if (dir > 0) params.rightMargin = value;
                else params.leftMargin = value;
            } else if (attr == R.styleable.RtlRelativeLayout_marginEnd) {
                int value = (int) a.getDimension(attr, 0);
                if (dir > 0) params.leftMargin = value;
                else params.rightMargin = value;
            } else if (attr == R.styleable.RtlRelativeLayout_alignStart) {
                // Aligns this child's edge with the anchor's edge on the resolved side.
                // Right-to-left, alignStart=@id/a becomes ALIGN_RIGHT a.
                params.addRule(dir > 0 ? ALIGN_RIGHT : ALIGN_LEFT, a.getResourceId(attr, 0));
            } else if (attr == R.styleable.RtlRelativeLayout_alignEnd) {
                params.addRule(dir > 0 ? ALIGN_LEFT : ALIGN_RIGHT, a.getResourceId(attr, 0));
            }
        }

        a.recycle();

        return params;
    }


}
