package com.lanravia.tanzashena.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.infinite8.tanzashena.R;
import com.lanravia.universe.binder.ViewBinder;
import com.lanravia.universe.element.BasicElement;

/**
 * Home screen (root of home_fragment, atom HOME): the videos and about-dance buttons.
 */
public class HomeView extends LinearLayout implements ViewBinder<BasicElement> {

    public HomeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void bind(BasicElement data) {
        ((TaButtonView) findViewById(R.id.b_videos)).bind(TaButtonView.TaButton.videoButton(getContext()));
        ((TaButtonView) findViewById(R.id.b_about_tanz)).bind(TaButtonView.TaButton.aboutTanzButton(getContext()));
    }

    @Override
    public View getView() {
        return this;
    }
}
