/*
 * Shows the text of a Content. onFinishInflate looks up the tv_description child through
 * bindViews, and bind passes the Content's text to it.
 */
package com.lanravia.tanzashena.view.aboutus;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.infinite8.tanzashena.R;
import com.lanravia.tanzashena.view.text.TaContentTextView;
import com.lanravia.universe.binder.ViewBinder;

public class AboutUsDescriptionView extends LinearLayout implements
        ViewBinder<Content> {

    /**
     * Null until onFinishInflate, so calling bind before inflation throws NullPointerException.
     */
    private TaContentTextView contentView;

    public AboutUsDescriptionView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AboutUsDescriptionView(Context context) {
        super(context);
    }

    public AboutUsDescriptionView(Context context, AttributeSet attrs,
            int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The four-argument LinearLayout constructor exists only from Lollipop on, hence the TargetApi
     * marker.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public AboutUsDescriptionView(Context context, AttributeSet attrs,
            int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    private void bindViews() {
        contentView = (TaContentTextView) findViewById(R.id.tv_description);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        bindViews();
    }

    @Override
    public void bind(Content container) {
        // Only the text is shown; the atom of the Content is not used here. A null container
        // throws.
        contentView.bind(container.getText());
    }

    @Override
    public View getView() {
        return this;
    }
}
