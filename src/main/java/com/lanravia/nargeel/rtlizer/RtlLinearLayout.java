/*
 * A LinearLayout that resolves its own gravity and start/end padding to absolute left/right sides.
 * It does the same for its children's start/end margins and layout_gravity, using the direction
 * from its RtlDelegate. Unlike the frame and relative variants, applyAttributes runs the same way
 * whether or not an attribute set was given, and it always calls setGravity.
 */
package com.lanravia.nargeel.rtlizer;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;

import com.lanravia.nargeel.rtlizer.util.RtlDelegate;

public class RtlLinearLayout extends LinearLayout implements RtlizableView {

    private RtlDelegate delegate = new RtlDelegate();

    public RtlLinearLayout(Context context) {
        super(context);
        applyAttributes(context, null, 0, 0);
    }

    public RtlLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyAttributes(context, attrs, 0, 0);
    }

    @TargetApi(11)
    public RtlLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyAttributes(context, attrs, defStyleAttr, 0);
    }

    @TargetApi(21)
    public RtlLinearLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        applyAttributes(context, attrs, defStyleAttr, defStyleRes);
    }

    public void applyAttributes(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        if (isInEditMode()) RtlHelper.editMode = true;

        // Reached by the code-only constructor too, where attrs is null.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RtlLinearLayout, defStyleAttr, defStyleRes);

        // With the default TOP|START, a layout without android:gravity still gets one: TOP|RIGHT
        // when right-to-left, TOP|LEFT otherwise.
        int gravity = a.getInt(R.styleable.RtlLinearLayout_android_gravity, Gravity.TOP | Gravity.START);

        int padStart = (int) a.getDimension(R.styleable.RtlLinearLayout_padStart, 0);
        int padEnd = (int) a.getDimension(R.styleable.RtlLinearLayout_padEnd, 0);
        RtlHelper.applyPadding(this, isRtl(), padStart, padEnd);

        a.recycle();

        // Overrides any gravity the superclass applied from the same attribute with the absolute
        // form.
        setGravity(RtlHelper.resolveGravity(isRtl(), gravity));
    }

    public void setRtlizerListener(Rtlizable rtlizerListener) {
        delegate.setDelegate(rtlizerListener);
    }

    @Override
    public boolean isRtl() {
        return delegate.isRtl();
    }

    @Override
    public LinearLayout.LayoutParams generateLayoutParams(AttributeSet attrs) {
        // The standard params come first; the margins and gravity below replace theirs when the
        // custom attributes are present.
        LinearLayout.LayoutParams params = super.generateLayoutParams(attrs);

        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.RtlLinearLayout);

        // Read once per child. For example, left-to-right with marginEnd=16px sets rightMargin to
        // 16.
        boolean isRtl = isRtl();
        for (int i = 0; i < a.getIndexCount(); i++) {
            int attr = a.getIndex(i);

            if (attr == R.styleable.RtlLinearLayout_marginStart) {
                int value = (int) a.getDimension(attr, 0);
                if (isRtl) params.rightMargin = value;
                else params.leftMargin = value;

            } else if (attr == R.styleable.RtlLinearLayout_marginEnd) {
                int value = (int) a.getDimension(attr, 0);
                if (isRtl) params.leftMargin = value;
                else params.rightMargin = value;
            } else if (attr == R.styleable.RtlLinearLayout_android_layout_gravity) {
                // START becomes RIGHT when right-to-left and LEFT otherwise; other bits such as
                // CENTER_VERTICAL are kept.
                params.gravity = RtlHelper.resolveGravity(isRtl, a.getInt(attr, Gravity.START));
            }
        }

        a.recycle();

        return params;
    }


}
