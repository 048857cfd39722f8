/*
 * Shows one image slide. It binds the slide's image into the cover view found after inflation and,
 * when the slide has a target, opens that target's navigator on click. A null slide hides the
 * whole row.
 */
package com.lanravia.tanzashena.view.slider;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.infinite8.tanzashena.R;
import com.lanravia.tanzashena.view.image.TaImageView;
import com.lanravia.universe.binder.ViewBinder;

public class SliderRowView extends FrameLayout implements ViewBinder<ImageSlider> {

    private TaImageView imageView;

    public SliderRowView(Context context)
    {
        super(context);
    }

    public SliderRowView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public SliderRowView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate()
    {
        super.onFinishInflate();
        // bind relies on this view, so bind must run only after inflation has finished and the
        // layout must contain iv_cover.
        imageView = (TaImageView) findViewById(R.id.iv_cover);
    }

    @Override
    public void bind(final ImageSlider slider) {
        // A null slide hides the row instead of clearing its contents.
        if (slider == null) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        imageView.bind(slider.getImage());
        // The listener reads the target when the row is clicked, not when it is bound.
        if (slider.getTarget() != null) {
            this.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view)
                {
                    slider.getTarget().getNavigator().onClick(view);
                }
            });
        }
    }

    @Override
    public View getView() {
        return this;
    }
}
