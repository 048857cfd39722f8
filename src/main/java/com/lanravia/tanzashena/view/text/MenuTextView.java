/*
 * Text view that sets a fixed dark text color in each constructor.
 */
package com.lanravia.tanzashena.view.text;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.TextView;

public class MenuTextView extends TextView {
    public MenuTextView(Context context) {
        super(context);
        applyColor();
    }

    public MenuTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyColor();
    }

    public MenuTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyColor();
    }


    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    /**
     * Skipped in edit mode, so layout previews keep their own color; because it runs after the
     * super constructor, it replaces any textColor set by XML attributes.
     */
    private void applyColor() {
        if (isInEditMode())
            return;

        setTextColor(Color.parseColor("#004968"));
    }


}
