/*
 * Loads a GlobalList from a URL and hands its elements to the attached NewsShowMessageView,
 * holding work back while no view is attached. fetch starts a RequestCallback that reports back to
 * this presenter through onSuccess or onError. handleResponse shows the elements, or keeps them in
 * pendingList when getView() is null. onRefresh re-reads url from getName() and then either clears
 * the view and fetches at once, or sets pendingLoad. onTakeView first replays any stored list and
 * then runs any deferred load.
 */
package com.lanravia.tanzashena.view.news;

import com.lanravia.nargeel.sword.RequestCallback;
import com.lanravia.nargeel.sword.ResponseCallback;
import com.lanravia.tanzashena.tanzutil.TanzPresenter;
import com.lanravia.tanzashena.tanzutil.sword.ApiUrl;
import com.lanravia.tanzashena.tanzutil.sword.RequestHelper;
import com.lanravia.tanzashena.view.list.GlobalList;

public class NewsShowMessagePresenter extends TanzPresenter<NewsShowMessageView> implements ResponseCallback {

    private String url;
    /**
     * Set by onRefresh when no view is attached, and cleared in onTakeView after the deferred
     * fetch starts.
     */
    private boolean pendingLoad;
    /**
     * Holds only the latest response that arrived without a view, so a second one replaces the
     * first.
     */
    private GlobalList pendingList;

    @Override
    public void onSuccess(Object response) {
        // The cast relies on fetch asking for GlobalList.class, so any other result type throws
        // ClassCastException here.
        handleResponse((GlobalList) response);
    }

    public NewsShowMessagePresenter(String url) {
        super(url);
        this.url = url;
    }

    @Override
    protected void onTakeView(NewsShowMessageView newsShowMessageView) {
        super.onTakeView(newsShowMessageView);
        // Deliver work that arrived while no view was attached
        if (pendingList != null) {
            handleResponse(pendingList);
            pendingList = null;
        }
        if (pendingLoad) {
            fetch(url);
            pendingLoad = false;
        }
    }

    @Override
    public void onRetry() {
        fetch(url);
    }

    @Override
    public void onStart() {
        fetch(url);
    }

    public void fetch(String url) {
        new RequestCallback<>(ApiUrl.getRequest(url), GlobalList.class, this)
                .execute();
    }

    public void handleResponse(GlobalList response) {
        // A null response goes to onError, which shows nothing without a view, so it is dropped
        // rather than buffered.
        if (response == null) {
            onError(new Exception("No response received"));
            return;
        }
        NewsShowMessageView view = getView();
        if (view == null) {
            pendingList = response;
            return;
        }
        view.showNewsDetail(response.getElements());
    }

    @Override
    public void onError(Exception e) {
        // Errors are not kept for a later view the way responses are.
        if (getView() != null)
            getView().showError(RequestHelper.getErrorMessage(e));
    }

    public void refreshView() {
        // Needs an attached view; onRefresh only calls this after checking.
        getView().clearNews();
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // url is replaced before fetching, so both the immediate fetch and a deferred one use the
        // refreshed value.
        url = getName();
        NewsShowMessageView view = getView();
        if (view == null) {
            pendingLoad = true;
        } else {
            // Clears the old rows before the new request; refreshView dereferences getView(),
            // which is why it runs only in this branch.
            refreshView();
            fetch(url);
        }
    }
}
