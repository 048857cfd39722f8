/*
 * Text view for content that applies its font after inflation. As a view binder, it shows a Text's
 * content parsed as HTML, with the Text's optional color.
 */
package com.lanravia.tanzashena.view.text;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Html;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.lanravia.universe.binder.ViewBinder;

public class TaContentTextView extends TextView implements ViewBinder<Text> {
    public TaContentTextView(Context context) {
        super(context);
    }

    public TaContentTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TaContentTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public TaContentTextView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }


    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The font is set only in onFinishInflate, so a view built in code keeps the default
        // typeface.
        super.setTypeface(Typeface.createFromAsset(getContext().getAssets(), "iransans.ttf"));
    }


    @Override
    public void bind(Text data) {
        // A null Text leaves the view unchanged.
        if(data == null )
            return;
        // Without a color, the previous text color stays; Color.parseColor throws
        // IllegalArgumentException for strings it can't parse.
        if (data.getColor() != null)
            setTextColor(Color.parseColor(data.getColor()));

        setText(Html.fromHtml(data.getContent()));

    }

    @Override
    public View getView() {
        return this;
    }
}
