/*
 * FrameLayout that maps start and end padding, child margins and child gravity onto left and
 * right. Direction comes from isRtl, which asks an attached listener or else the global Rtlizer
 * setting. Padding is fixed once during construction, while each child's attributes are mapped
 * when its layout params are generated during inflation.
 */
package ir.quavilin.rtlizer;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;

public class RtlFrameLayout extends FrameLayout implements RtlizerView {
    private RtlizerListener listener;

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

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public RtlFrameLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        applyAttributes(context, attrs, defStyleAttr, defStyleRes);
    }

    public void applyAttributes(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        // Preview mode turns on the static Rtlizer.forceRtl flag, which is shared by every view in
        // the process.
        if (isInEditMode()) {
            Rtlizer.forceRtl = true;
        }

        // Inside constructors no listener can be set yet, so isRtl here uses Rtlizer, and a
        // listener set later does not redo the padding. Dimensions are truncated to whole pixels.
        if (attrs != null) {
            TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.RtlFrameLayout, defStyleAttr, defStyleRes);

            int paddingStart = (int)attributes.getDimension(R.styleable.RtlFrameLayout_padStart, 0);
            int paddingEnd = (int)attributes.getDimension(R.styleable.RtlFrameLayout_padEnd, 0);

            attributes.recycle();

            Rtlizer.applyPadding(this, isRtl(), paddingStart, paddingEnd);
        }
    }

    public void setRtlizerListener(RtlizerListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean isRtl() {
        if (listener == null)
            return Rtlizer.isRtl();
        return listener.isRtl();
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        LayoutParams params = super.generateLayoutParams(attrs);
        TypedArray attributes = getContext().obtainStyledAttributes(attrs, R.styleable.RtlFrameLayout);

        boolean isRtl = isRtl();

        // Only attributes actually present on the child are visited. In RTL, marginStart fills
        // rightMargin: a marginStart of 8px gives rightMargin 8 and leaves leftMargin as it was.
        for (int i = 0; i < attributes.getIndexCount(); i++) {
            int attribute = attributes.getIndex(i);
            if (attribute == R.styleable.RtlFrameLayout_marginStart) {
                int margin = (int)attributes.getDimension(attribute, 0);
                if (isRtl)
                    params.rightMargin = margin;
                else
                    params.leftMargin = margin;
            } else if (attribute == R.styleable.RtlFrameLayout_marginEnd) {
                int margin = (int)attributes.getDimension(attribute, 0);
                if (isRtl)
                    params.leftMargin = margin;
                else
                    params.rightMargin = margin;
            } else if (attribute == R.styleable.RtlFrameLayout_android_layout_gravity) {
                // Overwrites the gravity the superclass already parsed with one resolved for the
                // current direction, START by default.
                params.gravity = Rtlizer.resolveGravity(isRtl, attributes.getInt(attribute, Gravity.START));
            }
        }

        attributes.recycle();

        return params;
    }
}
