/*
 * Shows an Image stretched to the screen width. bind hides the view for a null model. Otherwise it
 * makes the view visible, sets the view height from the image's dimension when one is present, and
 * has Glide load the url into the view with all data cached on disk.
 */
package com.lanravia.tanzashena.view.image;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.lanravia.tanzashena.model.Device;
import com.lanravia.universe.binder.ViewBinder;

public class TaImageView extends ImageView implements ViewBinder<Image> {

    public TaImageView(Context context) {
        super(context);
        init();
    }

    public TaImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TaImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void bind(Image model) {
        if (model == null) {
            setVisibility(GONE);
            return;
        } else {
            setVisibility(VISIBLE);
        }
        // Without a dimension the height is left as it was. The view must already have layout
        // params here. The float cast keeps the ratio fractional; in int arithmetic 1080 / 1000
        // would give 1. Example: screen width 1080 and an image of 540 by 300 gives 1080 / 540 *
        // 300 = 600 pixels, and ceil rounds a result such as 600.4 up to 601.
        if (model.getDimension() != null) {
            // Scale the height so the image keeps its aspect ratio at the screen width.
            getLayoutParams().height = (int) Math.ceil(
                    (float) Device.DisplayInfo.getInstance(getContext()).width / model.getDimension().getWidth() * model.getDimension().getHeight()
            );
        }
        Glide.with(getContext())
                .load(model.getUrl())
                .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL))
                .into(this);
    }

}
