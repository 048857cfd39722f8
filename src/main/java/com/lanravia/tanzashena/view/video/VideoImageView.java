/*
 * Image view for video thumbnails: bind hides it for a null image, and otherwise applies an
 * optional background color, sizes its height to one grid column at the image's aspect ratio and
 * loads the URL with Glide. loadImage sets the center-crop flag first, and that flag decides how
 * Glide loads the image.
 */
package com.lanravia.tanzashena.view.video;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.infinite8.tanzashena.R;
import com.lanravia.tanzashena.model.Device;
import com.lanravia.tanzashena.view.image.Image;
import com.lanravia.universe.binder.ViewBinder;

public class VideoImageView extends ImageView implements ViewBinder<Image> {

    private boolean centerCrop;

    public VideoImageView(Context context) {
        super(context);
        init();
    }

    public VideoImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public VideoImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
    }

    public void loadImage(Image image, boolean centerCrop){
      this.centerCrop = centerCrop;
      bind(image);
    }

    @Override
    public void bind(Image image) {
        if (image == null) {
            setVisibility(GONE);
        } else {
            setVisibility(VISIBLE);
            // Color.parseColor throws IllegalArgumentException for a color string it does not
            // recognize.
            if (image.getBackColor() != null) {
                setBackgroundColor(Color.parseColor(image.getBackColor()));
            }
            if (image.getDimension() != null) {
                // Height = ceil(displayWidth / columnCount / imageWidth * imageHeight). For
                // example, width 1080, 2 columns and a 16x9 dimension give 540 / 16 * 9 = 303.75,
                // so 304. The layout params must already exist.
                getLayoutParams().height = (int) Math.ceil(((float) Device.DisplayInfo.getInstance(getContext()).width /
                        getResources().getInteger(R.integer.grid_column_count)) / image.getDimension().getWidth()
                        * image.getDimension().getHeight());
            }

            // The flag only picks the load path: true fades the drawable in, while false decodes a
            // Bitmap with no transition.
            if (centerCrop) {
                Glide.with(getContext())
                        .load(image.getUrl())
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .into(this);
            }else {
                Glide.with(getContext() )
                        .load(image.getUrl())
                        .apply(RequestOptions.decodeTypeOf(Bitmap.class))
                        .into(this);
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Clears Glide's whole memory cache, not only this view's image.
        Glide.get(getContext()).clearMemory();
        super.onDetachedFromWindow();
    }

    @Override
    public View getView() {
        return this;
    }
}
