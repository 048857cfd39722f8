/*
 * Text view whose typeface FontHelper chooses from the Sep font attributes, with id 20 when none
 * are given.
 */
package ir.dorrora.mobilepayment.binder.views;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

public class SepTextView extends AppCompatTextView {


    public SepTextView(Context context, AttributeSet set) {
        super(context, set);

        // Layout previews return early with the default font, so no assets are loaded.
        if (isInEditMode()) {
            return;
        }

        FontHelper.applyFont(this, context, set);
    }

    public SepTextView(Context context, AttributeSet set, int i) {
        super(context, set, i);

        if (isInEditMode()) {
            return;
        }

        FontHelper.applyFont(this, context, set);
    }

}
