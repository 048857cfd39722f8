/*
 * Row that shows two videos side by side from one list element, each through a VideoItemView found
 * at inflation, and clears Glide's memory cache when it leaves the window.
 */
package com.lanravia.tanzashena.view.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.infinite8.tanzashena.R;
import com.lanravia.tanzashena.view.list.GlobalList;
import com.lanravia.universe.binder.ViewBinder;

public class VideoTwoItemView extends LinearLayout implements ViewBinder<GlobalList> {

    private VideoItemView firstItem ;
    private VideoItemView secondItem ;

    public VideoTwoItemView(Context context) {
        super(context);
    }

    public VideoTwoItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VideoTwoItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public VideoTwoItemView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        firstItem = (VideoItemView) findViewById(R.id.video_item1);
        secondItem = (VideoItemView) findViewById(R.id.video_item2);
    }

    @Override
    public void bind(GlobalList element) {

        if (element == null) {
            return;
        }

        // The list must hold at least two elements and both must be Video, or the get and cast
        // calls throw; extra elements are ignored. Both items load with center crop off. For
        // example, a list of three shows only the first two.
        firstItem.setCenterCrop(false);
        firstItem.bind((Video) element.getElements().get(0));
        secondItem.setCenterCrop(false);
        secondItem.bind((Video) element.getElements().get(1));

    }

    @Override
    protected void onDetachedFromWindow() {
        // Clears the memory cache of the whole Glide instance, not only these items' images.
        Glide.get(getContext()).clearMemory();

        super.onDetachedFromWindow();
    }

    @Override
    public View getView() {
        return this;
    }
}
