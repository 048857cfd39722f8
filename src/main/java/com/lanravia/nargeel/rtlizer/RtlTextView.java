/*
 * A TextView that resolves android:gravity and start/end padding to absolute sides using its
 * RtlDelegate's direction. It applies an RtlFont face, REGULAR_UI unless fontType names another.
 * All constructors route into applyAttributes, which reads the RtlTextView styleable, recycles it,
 * then applies the results.
 */
package com.lanravia.nargeel.rtlizer;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.TextView;

import com.lanravia.nargeel.rtlizer.util.RtlDelegate;
import com.lanravia.nargeel.rtlizer.util.RtlFont;

public class RtlTextView extends TextView implements RtlizableView {

    private RtlDelegate delegate = new RtlDelegate();

    public RtlTextView(Context context) {
        super(context);
        applyAttributes(context, null, 0, 0);
    }

    public RtlTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyAttributes(context, attrs, 0, 0);
    }

    public RtlTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyAttributes(context, attrs, defStyleAttr, 0);
    }

    @TargetApi(21)
    public RtlTextView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        applyAttributes(context, attrs, defStyleAttr, defStyleRes);
    }

    public void applyAttributes(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        // This code only ever sets the static flag to true, after which RtlHelper.isRtl reports
        // right-to-left for all callers.
        if (isInEditMode()) RtlHelper.editMode = true;

        RtlFont.FontType fontType = RtlFont.FontType.REGULAR_UI;
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RtlTextView, defStyleAttr, defStyleRes);

            int fontTypeIndex = a.getInt(R.styleable.RtlTextView_fontType, -1);
            // -1 marks an absent gravity and leaves the superclass's value. Otherwise
            // START|CENTER_VERTICAL, for example, becomes RIGHT|CENTER_VERTICAL in right-to-left.
            int gravity = a.getInt(R.styleable.RtlTextView_android_gravity, -1);

            int padStart = (int) a.getDimension(R.styleable.RtlTextView_padStart, 0);
            int padEnd = (int) a.getDimension(R.styleable.RtlTextView_padEnd, 0);
            a.recycle();

            if (gravity != -1) setGravity(RtlHelper.resolveGravity(isRtl(), gravity));

            // Indexes FontType.values() in declaration order, so the XML values must follow the
            // enum.
            if (fontTypeIndex != -1) fontType = RtlFont.FontType.values()[fontTypeIndex];
            RtlHelper.applyPadding(this, isRtl(), padStart, padEnd);
        }
        // Runs outside the attrs check, so views created in code also get REGULAR_UI.
        setTypeface(fontType);
    }

    public void setRtlizerListener(Rtlizable rtlizerListener) {
        delegate.setDelegate(rtlizerListener);
    }

    @Override
    public boolean isRtl() {
        return delegate.isRtl();
    }

    public void setTypeface(RtlFont.FontType fontType) {
        // In the layout editor the font is skipped and the current typeface stays.
        if (isInEditMode()) return;

        RtlFont.applyTo(this, fontType);
    }

}
