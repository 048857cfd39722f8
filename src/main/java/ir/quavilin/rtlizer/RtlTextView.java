/*
 * TextView that resolves gravity and padding by text direction and applies an RtlFont typeface,
 * REGULAR_UI unless the fontType attribute names another. Direction comes from an attached
 * listener or else the global Rtlizer setting. It is read while the constructor runs, before any
 * listener can be attached.
 */
package ir.quavilin.rtlizer;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.TextView;

public class RtlTextView extends TextView implements RtlizerView {

    private RtlizerListener listener;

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

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public RtlTextView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        applyAttributes(context, attrs, defStyleAttr, defStyleRes);
    }

    public void applyAttributes(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        // Preview mode sets the static Rtlizer.forceRtl flag, which all views share.
        if (isInEditMode())
            Rtlizer.forceRtl = true;

        RtlFont.FontType fontType = RtlFont.FontType.REGULAR_UI;

        if (attrs != null) {
            TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.RtlTextView, defStyleAttr, defStyleRes);

            int fontTypeValue = attributes.getInt(R.styleable.RtlTextView_fontType, -1);
            // -1 marks an attribute left unset. In that case the TextView keeps its own gravity
            // and the font type keeps its default.
            int gravity = attributes.getInt(R.styleable.RtlTextView_android_gravity, -1);
            int paddingStart = (int)attributes.getDimension(R.styleable.RtlTextView_padStart, 0);
            int paddingEnd = (int)attributes.getDimension(R.styleable.RtlTextView_padEnd, 0);

            attributes.recycle();

            if (gravity != -1)
                setGravity(Rtlizer.resolveGravity(isRtl(), gravity));

            // The attribute integer is used as an index into FontType.values(), so 2 means BOLD,
            // and a value outside 0 to 3 throws.
            if (fontTypeValue != -1)
                fontType = RtlFont.FontType.values()[fontTypeValue];

            Rtlizer.applyPadding(this, isRtl(), paddingStart, paddingEnd);
        }

        // Runs even without attributes, so every instance gets an RtlFont typeface and line
        // spacing.
        setTypeface(fontType);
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

    public void setTypeface(RtlFont.FontType fontType) {
        // Previews skip RtlFont, which loads assets and reads resources.
        if (isInEditMode())
            return;

        RtlFont.apply(this, fontType);
    }
}
