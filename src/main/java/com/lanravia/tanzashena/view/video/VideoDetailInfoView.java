/*
 * Shows the title, description and communication block of a bound video detail info. The child
 * views are looked up once in onFinishInflate, so bind must come after inflation; bind hands each
 * field to its own view.
 */
package com.lanravia.tanzashena.view.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.infinite8.tanzashena.R;
import com.lanravia.tanzashena.view.communication.CommunicationView;
import com.lanravia.tanzashena.view.text.TaContentTextView;
import com.lanravia.tanzashena.view.text.TaTitleTextView;
import com.lanravia.universe.binder.ViewBinder;

public class VideoDetailInfoView extends LinearLayout implements ViewBinder<VideoDetailInfo> {

    private TaContentTextView description;
    private TaTitleTextView title;
    private CommunicationView communication;

    public VideoDetailInfoView(Context context) {
        super(context);
    }

    public VideoDetailInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VideoDetailInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public VideoDetailInfoView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        bindViews();
    }

    private void bindViews () {
        // The casts assume each layout id points to exactly these view types; a missing id leaves
        // the field null, and bind would then fail.
        title = (TaTitleTextView) findViewById(R.id.tv_title);
        description = (TaContentTextView) findViewById(R.id.tv_description);
        communication = (CommunicationView) findViewById(R.id.v_communication);
    }

    @Override
    public void bind(VideoDetailInfo info){
        title.bind(info.title());
        description.bind(info.description());
        // setActions is given the whole info, with null as its first argument, before the
        // communication data itself is bound.
        communication.setActions(null, info);
        communication.bind(info.communication());
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    public View getView() {
        return this;
    }
}
