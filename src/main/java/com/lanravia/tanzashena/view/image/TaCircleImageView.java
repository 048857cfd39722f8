/*
 * Shows an Image as a circular picture. bind hides the view when the model is null. Otherwise it
 * makes the view visible and has Glide load the url as a bitmap, fit it to the center, crop it to
 * a circle and cache it on disk before drawing it into this view.
 */
package com.lanravia.tanzashena.view.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.lanravia.universe.binder.ViewBinder;

public class TaCircleImageView extends ImageView implements ViewBinder<Image> {

    public TaCircleImageView(Context context) {
        super(context);
        init();
    }

    public TaCircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TaCircleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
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
        // GONE also takes the view out of layout. The next non-null bind sets it back to VISIBLE,
        // which matters when a reused view goes from a null model to a real one.
        if (model == null) {
            setVisibility(GONE);
            return;
        } else {
            setVisibility(VISIBLE);
        }
        // The request targets this view, so a later bind on the same view starts a new load for
        // it.
        Glide.with(getContext())
                .load(model.getUrl())
                .apply(RequestOptions.decodeTypeOf(Bitmap.class))
                .apply(RequestOptions.fitCenterTransform())
                .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL))
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .into(this);
    }

}
