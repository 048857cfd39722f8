/*
 * Row view that shows a TaButton. onFinishInflate finds the image child once the layout is
 * inflated. bind then fills that image and makes the whole view forward clicks to the navigator of
 * the button's target.
 */
package com.lanravia.tanzashena.view.abouttanz;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.infinite8.tanzashena.R;
import com.lanravia.tanzashena.model.TaButton;
import com.lanravia.tanzashena.view.image.TaImageView;
import com.lanravia.universe.binder.ViewBinder;

public class TanzButtonView extends LinearLayout implements
        ViewBinder<TaButton> {

    /**
     * Null until onFinishInflate runs, so calling bind before inflation throws
     * NullPointerException.
     */
    private TaImageView imageView;

    public TanzButtonView(Context context) {
        super(context);
    }

    public TanzButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TanzButtonView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public TanzButtonView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }


    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // If the layout has no view with id iv_image, findViewById returns null, this field stays
        // null, and bind throws.
        imageView = (TaImageView) findViewById(R.id.iv_image);
    }

    @Override
    public void bind(final TaButton taButton) {
        // The row shows the button's image; the whole row is the click area, and clicks go to the
        // target's navigator. A null target makes bind throw.
        imageView.bind(taButton.getImage());
        // Each bind replaces the previous listener, so a reused row sends clicks to the target of
        // the latest button.
        setOnClickListener(taButton.getTarget().getNavigator());
    }

    @Override
    public View getView() {
        return this;
    }
}
