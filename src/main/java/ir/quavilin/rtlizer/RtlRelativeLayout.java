/*
 * RelativeLayout that maps start and end gravity, padding, margins and positioning rules onto
 * their left and right equivalents. isRtl asks an attached listener or else the global Rtlizer
 * setting. Layout gravity and padding are fixed while the constructor runs, and each child's
 * attributes are translated when its layout params are generated during inflation.
 */
package ir.quavilin.rtlizer;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.RelativeLayout;

public class RtlRelativeLayout extends RelativeLayout implements RtlizerView {

    private RtlizerListener listener;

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

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public RtlRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        applyAttributes(context, attrs, defStyleAttr, defStyleRes);
    }

    public void applyAttributes(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        // Preview mode sets the static Rtlizer.forceRtl flag, which all views share.
        if (isInEditMode()) {
            Rtlizer.forceRtl = true;
        }

        if (attrs != null) {
            TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.RtlRelativeLayout, defStyleAttr, defStyleRes);

            // Gravity defaults to start and top and is resolved before padding. Both use the
            // fallback direction, because a listener cannot be set yet inside a constructor.
            int gravity = attributes.getInt(R.styleable.RtlRelativeLayout_android_gravity, Gravity.START | Gravity.TOP);
            int paddingStart = (int)attributes.getDimension(R.styleable.RtlRelativeLayout_padStart, 0);
            int paddingEnd = (int)attributes.getDimension(R.styleable.RtlRelativeLayout_padEnd, 0);

            attributes.recycle();

            setGravity(Rtlizer.resolveGravity(isRtl(), gravity));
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
        // The superclass parses the standard layout attributes first, and the loop then adds
        // direction-resolved rules on top of them.
        LayoutParams params = super.generateLayoutParams(attrs);
        TypedArray attributes = getContext().obtainStyledAttributes(attrs, R.styleable.RtlRelativeLayout);

        // Direction is read once per child so that every rule for that child agrees.
        boolean isRtl = isRtl();
        for (int i = 0; i < attributes.getIndexCount(); i++) {
            int attribute = attributes.getIndex(i);
            // For example, toStartOf=@id/x gives LEFT_OF x in LTR and RIGHT_OF x in RTL, since the
            // start side is on the right there.
            if (attribute == R.styleable.RtlRelativeLayout_toStartOf) {
                params.addRule(isRtl ? RIGHT_OF : LEFT_OF, attributes.getResourceId(attribute, 0));
            } else if (attribute == R.styleable.RtlRelativeLayout_toEndOf) {
                params.addRule(isRtl ? LEFT_OF : RIGHT_OF, attributes.getResourceId(attribute, 0));
            } else if (attribute == R.styleable.RtlRelativeLayout_alignParentStart) {
                // Parent alignment rules take no anchor, and start maps to the right edge in RTL.
                params.addRule(isRtl ? ALIGN_PARENT_RIGHT : ALIGN_PARENT_LEFT);
            } else if (attribute == R.styleable.RtlRelativeLayout_alignParentEnd) {
                params.addRule(isRtl ? ALIGN_PARENT_LEFT : ALIGN_PARENT_RIGHT);
            } else if (attribute == R.styleable.RtlRelativeLayout_marginStart) {
                int margin = (int)attributes.getDimension(attribute, 0);
                // Margins are truncated to whole pixels, and only the side that matches the
                // direction is written.
                if (isRtl)
                    params.rightMargin = margin;
                else
                    params.leftMargin = margin;
            } else if (attribute == R.styleable.RtlRelativeLayout_marginEnd) {
                int margin = (int) attributes.getDimension(attribute, 0);
                if (isRtl)
                    params.leftMargin = margin;
                else
                    params.rightMargin = margin;
            } else if (attribute == R.styleable.RtlRelativeLayout_alignStart) {
                // alignStart and alignEnd line up this child's edge with the same edge of the
                // anchor, left or right depending on direction.
                params.addRule(isRtl ? ALIGN_RIGHT : ALIGN_LEFT, attributes.getResourceId(attribute, 0));
            } else if (attribute == R.styleable.RtlRelativeLayout_alignEnd) {
                params.addRule(isRtl ? ALIGN_LEFT : ALIGN_RIGHT, attributes.getResourceId(attribute, 0));
            }
        }

        attributes.recycle();

        return params;
    }
}
