/*
 * A LinearLayout that, while being constructed, reads padStart, padEnd and android:gravity and
 * turns them into left/right padding and absolute gravity, using the direction that isRtl()
 * reports. Each child inflated from XML gets the same treatment in generateLayoutParams:
 * marginStart and marginEnd become right or left margins, and layout_gravity is resolved. isRtl()
 * asks the listener set through setRtlizerListener, and otherwise asks the static Rtlizer, which
 * throws unless Rtlizer was initialised or forceRtl is set. The constructors apply padding and
 * gravity before any listener can be set, so they always use Rtlizer's direction.
 */
package ir.quavilin.rtlizer;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;

/**
 * <p>
 * Aware of gravity using {@code android:layout_gravity} and {@code android:gravity} when resolving
 * layout using {@link Rtlizer}.
 * </p>
 *
 * <p>
 * Consider {@code app} prefix for {@code padding} and {@code margin} override. <em>{@code app:Start}</em>
 * and <em>{@code app:End}</em> will override <em>left</em> and <em>right</em> if needed.
 * </p>
 */
public class RtlLinearLayout extends LinearLayout implements RtlizerView {


    /**
     * This is the per-view direction source; when it is null, isRtl() falls back to Rtlizer.
     */
    private RtlizerListener listener;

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

    /**
     * Every constructor calls this. In the layout editor it sets the global forceRtl flag, so the
     * preview and any later Rtlizer.isRtl() call report RTL. The default gravity START|TOP
     * resolves to RIGHT|TOP in RTL and to LEFT|TOP in LTR.
     */
    public void applyAttributes(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        if (isInEditMode()) Rtlizer.forceRtl = true;
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.RtlLinearLayout, defStyleAttr, defStyleRes);
        int gravity =  ta.getInt(R.styleable.RtlLinearLayout_android_gravity, Gravity.START | Gravity.TOP);
        int start = (int) ta.getDimension(R.styleable.RtlLinearLayout_padStart, 0);
        int end   = (int) ta.getDimension(R.styleable.RtlLinearLayout_padEnd  , 0);

        // A start or end dimension of zero keeps the view's existing left or right padding, as
        // applyPadding does.
        Rtlizer.applyPadding(this, isRtl(), start, end);
        ta.recycle();
        // Gravity is set after the TypedArray is recycled because the value was already copied
        // into a local.
        setGravity(Rtlizer.resolveGravity(isRtl(), gravity));
    }

    public void setRtlizerListener(RtlizerListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean isRtl() {
        if (listener == null) return Rtlizer.isRtl();
        return listener.isRtl();
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        // This is called for each child inflated from XML. Iterating with getIndex visits only the
        // attributes the child actually declares, so fields it does not declare keep what the
        // superclass parsed.
        LayoutParams lp = super.generateLayoutParams(attrs);

        TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.RtlLinearLayout);
        int attrCount = ta.getIndexCount();
        boolean isRtl = isRtl();
        for(int i = 0 ; i < attrCount ; i++) {
            int attr = ta.getIndex(i);
            if (attr == R.styleable.RtlLinearLayout_marginStart) {
                int margin = (int) ta.getDimension(attr, 0);
                // For example, marginStart of 8px with isRtl true sets rightMargin to 8 and leaves
                // leftMargin unchanged.
                if (isRtl)  lp.rightMargin = margin;
                else        lp.leftMargin  = margin;
                continue;
            }
            else if (attr == R.styleable.RtlLinearLayout_marginEnd) {
                int margin = (int) ta.getDimension(attr, 0);
                if (isRtl)  lp.leftMargin  = margin;
                else        lp.rightMargin = margin;
                continue;
            }
            else if (attr == R.styleable.RtlLinearLayout_android_layout_gravity) {
                // A layout_gravity with neither START nor END passes through unchanged.
                lp.gravity = Rtlizer.resolveGravity(isRtl, ta.getInt(attr, Gravity.START));
                continue;
            }
        }
        ta.recycle();
        return lp;
    }
}
