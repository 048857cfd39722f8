/*
 * Edit text that, after inflation, applies its font, sets a default grey hint color and puts the
 * cursor after any text set in the layout. A setter allows other hint colors.
 */
package com.lanravia.tanzashena.view.text;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.EditText;

public class TaEditText extends EditText {

    public TaEditText(Context context) {
        super(context);
    }

    public TaEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TaEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public TaEditText(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }


    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        super.setTypeface(Typeface.createFromAsset(getContext().getAssets(), "iransans.ttf"));
        setHintTextColor(Color.parseColor("#818181"));
        setSelection(getText().length());

    }


    /**
     * Takes any string Color.parseColor accepts, such as "#818181"; other strings throw
     * IllegalArgumentException.
     */
    public void setHintColor(String color) {
        setHintTextColor(Color.parseColor(color));
    }
}
