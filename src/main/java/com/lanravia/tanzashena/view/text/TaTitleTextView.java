/*
 * Title text view that applies a bold font after inflation. As a view binder, it shows a Text's
 * content as plain text, with the Text's optional color.
 */
package com.lanravia.tanzashena.view.text;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.lanravia.universe.binder.ViewBinder;

public class TaTitleTextView extends TextView implements ViewBinder<Text> {
    public TaTitleTextView(Context context) {
        super(context);
    }

    public TaTitleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TaTitleTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        applyBoldTypeface();
    }

    @Override
    public void bind(Text data) {
        // A null Text leaves the view as it was; when the Text has no color, the previous color
        // stays.
        if(data == null)
            return;
        if (data.getColor() != null)
            setTextColor(Color.parseColor(data.getColor()));
        // Content is set as-is, so markup shows literally, unlike TaContentTextView, which parses
        // HTML.
        setText(data.getContent());
    }

    private void applyBoldTypeface() {
        // Edit mode skips loading the asset font.
        if (isInEditMode())
            return;

        super.setTypeface(Typeface.createFromAsset(getContext().getAssets(), "iransans_bold.ttf"));
    }

    @Override
    public View getView() {
        return this;
    }
}
