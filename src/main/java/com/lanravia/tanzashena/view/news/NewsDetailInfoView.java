/*
 * Shows a NewsDetailInfo as a title, a description and a communication area, and shares the news
 * text when that area reports an action. Child views are looked up once after inflation, so bind
 * works only on an instance inflated from a layout containing tv_title, tv_description and
 * v_communication. bind registers this view as the callback for communication actions. accept
 * later turns the element it receives into shared text.
 */
package com.lanravia.tanzashena.view.news;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.infinite8.tanzashena.R;
import com.lanravia.tanzashena.tanzutil.AppUtils;
import com.lanravia.tanzashena.tanzutil.ElementCallback;
import com.lanravia.tanzashena.view.communication.CommunicationView;
import com.lanravia.tanzashena.view.text.TaContentTextView;
import com.lanravia.tanzashena.view.text.TaTitleTextView;
import com.lanravia.universe.binder.ViewBinder;
import com.lanravia.universe.element.Element;

public class NewsDetailInfoView extends LinearLayout implements ElementCallback, ViewBinder<NewsDetailInfo> {

    private TaTitleTextView titleView;
    private TaContentTextView descriptionView;
    private CommunicationView communicationView;

    public NewsDetailInfoView(Context context) {
        super(context);
    }

    public NewsDetailInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NewsDetailInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public NewsDetailInfoView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }


    /**
     * Children exist only once inflation finishes, so lookups must wait until here. Before this
     * point the fields are null and bind would throw NullPointerException.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initViews();
    }

    private void initViews() {
        titleView = findViewById(R.id.tv_title);
        descriptionView = findViewById(R.id.tv_description);
        communicationView = findViewById(R.id.v_communication);
    }

    @Override
    public void bind(NewsDetailInfo data) {
        titleView.bind(data.getTitle());
        descriptionView.bind(data.getDescription());
        // Registers this view and the whole item with the communication view before binding its
        // data.
        communicationView.setActions(this, data);
        communicationView.bind(data.getCommunication());
    }

    @Override
    public void accept(Element element) {
        // Assumes the element handed back is a NewsDetailInfo; any other Element type throws
        // ClassCastException. The description text is passed to shareText before the title text.
        NewsDetailInfo info = (NewsDetailInfo) element;
        AppUtils.shareText(getContext(), info.getDescription().getContent(),info.getTitle().getContent());
    }

    @Override
    public View getView() {
        return this;
    }
}
