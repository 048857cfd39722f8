/*
 * Wraps a circular image child so an Image value can be shown in a news entry. Binding only
 * forwards the value to that child, which is found once after inflation.
 */
package com.lanravia.tanzashena.view.news;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.infinite8.tanzashena.R;
import com.lanravia.tanzashena.view.image.Image;
import com.lanravia.tanzashena.view.image.TaCircleImageView;
import com.lanravia.universe.binder.ViewBinder;

public class NewsImageView extends FrameLayout implements ViewBinder<Image> {

    private TaCircleImageView imageView;

    public NewsImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NewsImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public NewsImageView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * The child is looked up after inflation because it comes from the layout. If the layout lacks
     * iv_image, imageView stays null and bind throws NullPointerException.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initViews();
    }

    private void initViews() {
        imageView = findViewById(R.id.iv_image);
    }

    @Override
    public void bind(Image data) {
        imageView.bind(data);
    }

    @Override
    public View getView() {
        return this;
    }
}
