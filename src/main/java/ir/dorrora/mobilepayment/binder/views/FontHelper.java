/*
 * Picks a typeface for a Sep text view from its layout attributes and applies it with
 * anti-aliasing. A SepTextView_typeface id is used as it is. Otherwise FontLoader resolves the
 * fontType, textWeight and textStyle trio to an id, and with no attributes at all id 20 is used.
 */
package ir.dorrora.mobilepayment.binder.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import ir.dorrora.mobilepayment.R;

class FontHelper {

    public static void applyFont(TextView textView, Context context, AttributeSet set) {
        Typeface typeface;

        if (set != null) {
            TypedArray typedArray = context.obtainStyledAttributes(set, R.styleable.SepTextView);

            // The explicit typeface attribute wins. With none set, the defaults 2, 0, 0 resolve to
            // id 20, the same as the no-attribute case.
            if (typedArray.hasValue(R.styleable.SepTextView_typeface)) {
                typeface = FontLoader.getTypeface(
                        context,
                        typedArray.getInt(R.styleable.SepTextView_typeface, 20)
                );
            } else {
                typeface = FontLoader.getTypefaceForStyle(
                        context,
                        typedArray.getInt(R.styleable.SepTextView_fontType, 2),
                        typedArray.getInt(R.styleable.SepTextView_textWeight, 0),
                        typedArray.getInt(R.styleable.SepTextView_textStyle, 0)
                );
            }

            typedArray.recycle();
        } else {
            typeface = FontLoader.getTypeface(context, 20);
        }


        applyTypeface(textView, typeface);
    }


    public static void applyTypeface(TextView textView, Typeface typeface) {
        int i = Paint.SUBPIXEL_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG;
        // The two flags are ORed into the current ones so that flags set elsewhere stay on.
        textView.setPaintFlags(i | textView.getPaintFlags());
        textView.setTypeface(typeface);
    }
}
