/*
 * Shows a news detail as a header image plus a list whose first row is a rebuilt detail item. bind
 * installs a factory that creates a NewsShowMessagePresenter for the target's URL and then calls
 * onStart to fetch. The presenter calls back into showNewsDetail, showError and clearNews. While
 * the view is attached to a window it listens on the default EventBus, and a LikeEvent makes the
 * presenter reload.
 */
package com.lanravia.tanzashena.view.news;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import com.infinite8.tanzashena.R;
import com.lanravia.tanzashena.universe.TaAtoms;
import com.lanravia.tanzashena.view.communication.CommunicationView;
import com.lanravia.tanzashena.view.image.TaImageView;
import com.lanravia.tanzashena.view.list.ListView;
import com.lanravia.tanzashena.view.list.PresenterLinearLayout;
import com.lanravia.universe.binder.ViewBinder;
import com.lanravia.universe.element.Element;
import com.lanravia.universe.target.common.UrlTarget;

import java.util.ArrayList;
import java.util.List;

import nucleus.factory.PresenterFactory;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NewsShowMessageView extends PresenterLinearLayout<NewsShowMessagePresenter>
        implements ViewBinder<UrlTarget> {

    private TaImageView imageView;
    private ListView newsList;


    public NewsShowMessageView(Context context) {
        super(context);
    }

    public NewsShowMessageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NewsShowMessageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public NewsShowMessageView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * The children are looked up only from onFinishInflate, so a view built in code without
     * inflation keeps both fields null.
     */
    private void initViews() {
        this.imageView = (TaImageView) findViewById(R.id.iv_news);
        this.newsList = (ListView) findViewById(R.id.list);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initViews();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registration on attach is paired with unregistration on detach, so the bus never
        // delivers events to a detached view.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        EventBus.getDefault().unregister(this);
        super.onDetachedFromWindow();
    }

    /**
     * Runs on the main thread, so the presenter's refresh and the view updates it triggers happen
     * on the UI thread; any LikeEvent posted anywhere reloads this view.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshDetail(CommunicationView.LikeEvent event) {
        getPresenter().onRefresh();
    }

    public void showNewsDetail(List<Element> elements) {
        // Only the first element is cast to NewsDetailInfo, and any other type throws. A null or
        // empty list returns early and leaves the current content in place.
        NewsDetailInfo detailInfo = elements != null && elements.size() > 0 ? (NewsDetailInfo) elements.get(0) : null;
        if (detailInfo == null) {
            return;
        }
        imageView.bind(detailInfo.getImage());

        // The first item is rebuilt with the news detail atom, followed by the remaining elements
        NewsDetailInfo firstItem = NewsDetailInfo.builder()
                .withAtom(TaAtoms.NEWS_DETAIL)
                .setTitle(detailInfo.getTitle())
                .setImage(detailInfo.getImage())
                .setDescription(detailInfo.getDescription())
                .setCommunication(detailInfo.getCommunication())
                .build();
        // For elements [d, a, b] this builds [rebuilt d, a, b]; for a single element, subList(1,
        // 1) is empty and only the rebuilt item is shown.
        List<Element> items = new ArrayList<>();
        items.add(firstItem);
        items.addAll(elements.subList(1, elements.size()));
        newsList.showElements(items);

    }

    @Override
    public void bind(final UrlTarget target) {
        // A null target creates no presenter and starts no load.
        if (target == null) {
            return;
        }
        setPresenterFactory(new PresenterFactory<NewsShowMessagePresenter>() {
            @Override
            public NewsShowMessagePresenter createPresenter() {
                return new NewsShowMessagePresenter(target.getUrl());
            }
        });
        // onStart fetches the target's URL immediately.
        getPresenter().onStart();
    }

    public void showError(String message) {
        // The presenter is the retry handler, and its onRetry fetches the same url again.
        newsList.showErrorWithRetry(message, getPresenter());
    }

    public void clearNews() {
        // Called through the presenter's refreshView just before a refetch.
        newsList.refresh();
    }

    @Override
    public View getView() {
        return this;
    }
}
