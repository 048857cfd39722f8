/*
 * Button that takes its typeface from its layout attributes through FontHelper, like the other Sep
 * views.
 */
package ir.dorrora.mobilepayment.binder.views;

import android.content.Context;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;

public class SepButton extends AppCompatButton {


    public SepButton(Context context, AttributeSet set) {
        super(context, set);
        // Layout previews skip the font, since loading it reads asset files.
        if (!isInEditMode()) {
            FontHelper.applyFont(this, context, set);
        }
    }

    public SepButton(Context context, AttributeSet set, int i) {
        super(context, set, i);
        if (!isInEditMode()) {
            FontHelper.applyFont(this, context, set);
        }
    }

}
