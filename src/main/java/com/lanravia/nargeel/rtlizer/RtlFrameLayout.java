/*
 * A FrameLayout that applies start/end padding to itself when inflated. When its children are
 * inflated, it turns their start/end margins and layout_gravity into absolute left/right values.
 * The direction comes from the instance's RtlDelegate and is read at each of those moments, not
 * re-read later.
 */
package com.lanravia.nargeel.rtlizer;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.lanravia.nargeel.rtlizer.util.RtlDelegate;

public class RtlFrameLayout extends FrameLayout implements RtlizableView {

    private RtlDelegate delegate = new RtlDelegate();

    public RtlFrameLayout(Context context) {
        super(context);
        applyAttributes(context, null, 0, 0);
    }

    public RtlFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyAttributes(context, attrs, 0, 0);
    }

    public RtlFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyAttributes(context, attrs, defStyleAttr, 0);
    }

    @TargetApi(21)
    public RtlFrameLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        applyAttributes(context, attrs, defStyleAttr, defStyleRes);
    }

    public void applyAttributes(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        // The static edit-mode flag is only ever set true here, which forces right-to-left in
        // RtlHelper.isRtl.
        if (isInEditMode()) RtlHelper.editMode = true;

        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RtlFrameLayout, defStyleAttr, defStyleRes);

            int padStart = (int) a.getDimension(R.styleable.RtlFrameLayout_padStart, 0);
            int padEnd = (int) a.getDimension(R.styleable.RtlFrameLayout_padEnd, 0);

            a.recycle();

            // A padStart or padEnd of 0 means the attribute was absent; applyPadding then keeps
            // the existing left or right padding.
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
    public FrameLayout.LayoutParams generateLayoutParams(AttributeSet attrs) {
        // The standard params come first; the custom attributes below then override their margins
        // and gravity.
        FrameLayout.LayoutParams params = super.generateLayoutParams(attrs);

        // The child's attributes are read against this layout's styleable, so child XML can carry
        // marginStart, marginEnd and layout_gravity from it.
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.RtlFrameLayout);

        // Read once per child, so a child inflated before a direction change keeps the sides it
        // resolved.
        boolean isRtl = isRtl();
        for (int i = 0; i < a.getIndexCount(); i++) {
            int attr = a.getIndex(i);

            if (attr == R.styleable.RtlFrameLayout_marginStart) {
                int value = (int) a.getDimension(attr, 0);
                // Example in right-to-left: marginStart=8px sets rightMargin to 8 and leaves
                // leftMargin as it was.
                if (isRtl) params.rightMargin = value;
                else params.leftMargin = value;

            } else if (attr == R.styleable.RtlFrameLayout_marginEnd) {
                int value = (int) a.getDimension(attr, 0);
                if (isRtl) params.leftMargin = value;
                else params.rightMargin = value;
            } else if (attr == R.styleable.RtlFrameLayout_android_layout_gravity) {
                // For example START|BOTTOM becomes RIGHT|BOTTOM when right-to-left and LEFT|BOTTOM
                // otherwise.
                params.gravity = RtlHelper.resolveGravity(isRtl, a.getInt(attr, Gravity.START));
            }
        }

        a.recycle();

        return params;
    }


}
