/*
 * A Button that resolves its gravity and start/end padding to absolute sides, using the direction
 * reported by its RtlDelegate, and that applies an RtlFont face. Every constructor funnels into
 * applyAttributes. That method reads the RtlButton styleable, recycles it, then maps gravity and
 * padding through RtlHelper. Last it sets a font, which is BOLD_UI unless fontType picks another.
 */
package com.lanravia.nargeel.rtlizer;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.Button;

import com.lanravia.nargeel.rtlizer.util.RtlDelegate;
import com.lanravia.nargeel.rtlizer.util.RtlFont;

public class RtlButton extends Button implements RtlizableView {

    /**
     * Answers isRtl for this view. setRtlizerListener can only run after construction, so the
     * attributes are resolved with whatever the delegate reports before any listener is set.
     */
    private RtlDelegate delegate = new RtlDelegate();

    public RtlButton(Context context) {
        super(context);
        applyAttributes(context, null, 0, 0);
    }

    public RtlButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyAttributes(context, attrs, 0, 0);
    }

    public RtlButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyAttributes(context, attrs, defStyleAttr, 0);
    }

    @TargetApi(21)
    public RtlButton(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        applyAttributes(context, attrs, defStyleAttr, defStyleRes);
    }

    public void applyAttributes(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        // This code only ever sets the static flag to true. Once it is set, RtlHelper.isRtl
        // reports right-to-left for every caller.
        if (isInEditMode()) RtlHelper.editMode = true;

        RtlFont.FontType fontType = RtlFont.FontType.BOLD_UI;
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RtlButton, defStyleAttr, defStyleRes);

            int gravity = a.getInt(R.styleable.RtlButton_android_gravity, -1);
            int oldFontType = a.getInt(R.styleable.RtlButton_fontType, -1);

            int padStart = (int) a.getDimension(R.styleable.RtlButton_padStart, 0);
            int padEnd = (int) a.getDimension(R.styleable.RtlButton_padEnd, 0);

            a.recycle();

            if (gravity != -1) setGravity(RtlHelper.resolveGravity(isRtl(), gravity));
            // fontType indexes FontType.values() in declaration order, so the XML values must
            // follow the enum order; for example 0 selects the first constant.
            if (oldFontType != -1) fontType = RtlFont.FontType.values()[oldFontType];
            RtlHelper.applyPadding(this, isRtl(), padStart, padEnd);

        }
        // Runs outside the attrs check, so a button created in code still gets BOLD_UI.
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
        // In the layout editor no custom font is applied and the current typeface stays.
        if (isInEditMode()) return;

        RtlFont.applyTo(this, fontType);
    }
}
