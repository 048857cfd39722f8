/*
 * Displays one News entry as image, title and description, and makes the whole entry clickable
 * toward the item's target. Children are found once after inflation, then each bind call refreshes
 * them from the given News.
 */
package com.lanravia.tanzashena.view.news;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.infinite8.tanzashena.R;
import com.lanravia.tanzashena.view.text.TaContentTextView;
import com.lanravia.tanzashena.view.text.TaTitleTextView;
import com.lanravia.universe.binder.ViewBinder;

public class NewsItemView extends FrameLayout implements ViewBinder<News> {

    private TaTitleTextView titleView;
    private TaContentTextView descriptionView;
    private NewsImageView imageView;

    public NewsItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NewsItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public NewsItemView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initViews();
    }

    private void initViews() {
        titleView = findViewById(R.id.tv_title);
        descriptionView = findViewById(R.id.tv_description);
        imageView = findViewById(R.id.v_image);
    }

    @Override
    public void bind(News data) {
        // A null item is ignored, leaving whatever the previous bind showed, including its click
        // listener.
        if (data == null) return;
        imageView.bind(data.getImage());
        titleView.bind(data.getTitle());
        descriptionView.bind(data.getDescription());
        // The click listener is replaced on every bind, so a reused view navigates to the latest
        // item's target; the navigator returned by the target serves directly as the listener.
        setOnClickListener(data.getTarget().getNavigator());
    }

    @Override
    public View getView() {
        return this;
    }
}
