/*
 * List view for one About Us page. bind creates an AboutUsPagePresenter for the target's URL and
 * starts the load. The presenter answers through setItems or showError, which both forward to the
 * inner ListView.
 */
package com.lanravia.tanzashena.view.aboutus;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.infinite8.tanzashena.R;
import com.lanravia.tanzashena.view.list.ListView;
import com.lanravia.tanzashena.view.list.PresenterLinearLayout;
import com.lanravia.universe.binder.ViewBinder;
import com.lanravia.universe.element.Element;
import com.lanravia.universe.target.common.UrlTarget;

import java.util.List;

import nucleus.factory.PresenterFactory;

public class AboutUsPageView extends PresenterLinearLayout<AboutUsPagePresenter> implements
        ViewBinder<UrlTarget> {

    /**
     * Set in onFinishInflate from the child with id list; calling setItems or showError before
     * inflation throws.
     */
    private ListView listView;

    public AboutUsPageView(Context context) {
        super(context);
    }

    public AboutUsPageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AboutUsPageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public AboutUsPageView(Context context, AttributeSet attrs, int defStyleAttr,
            int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        listView = (ListView) findViewById(R.id.list);
    }

    public void setItems(List<Element> elements) {
        listView.showElements(elements);
    }

    public void showError(String msg) {
        // Handing the presenter in as the retry handler routes a retry to
        // AboutUsPagePresenter.onRetry, which requests pageUrl again.
        listView.showErrorWithRetry(msg, getPresenter());
    }

    @Override
    public void bind(final UrlTarget urlTarget) {
        // A null target is ignored, and any earlier presenter and list stay as they were.
        if (urlTarget == null) {
            return;
        }
        // The factory captures urlTarget so the new presenter uses its URL. onStart then sends the
        // first request.
        setPresenterFactory(new PresenterFactory<AboutUsPagePresenter>() {
            @Override
            public AboutUsPagePresenter createPresenter() {
                return new AboutUsPagePresenter(urlTarget.getUrl());
            }
        });
        getPresenter().onStart();
    }

    @Override
    public View getView() {
        return this;
    }
}
