/*
 * Loads the element list at one page URL for a TanzPageView and holds on to results that arrive
 * while no view is attached. onStart and onRetry both call loadPage, and its request reports back
 * through onSuccess or onError. onListLoaded turns a null list into an error. With no view
 * attached, a list is parked in pendingList and an error sets pendingLoad; onTakeView replays both
 * once a view is taken.
 */
package com.lanravia.tanzashena.view.abouttanz;

import com.lanravia.nargeel.sword.RequestCallback;
import com.lanravia.nargeel.sword.ResponseCallback;
import com.lanravia.tanzashena.tanzutil.TanzPresenter;
import com.lanravia.tanzashena.tanzutil.sword.ApiUrl;
import com.lanravia.tanzashena.tanzutil.sword.RequestHelper;
import com.lanravia.tanzashena.view.list.GlobalList;

public class TanzPagePresenter extends TanzPresenter<TanzPageView> implements
        ResponseCallback {

    private GlobalList pendingList;
    private String pageUrl;
    private boolean pendingLoad;

    public TanzPagePresenter(final String url) {
        super(url);
        pageUrl = url;
    }

    /**
     * The parked list is shown first. A pending reload then starts a new request, whose result
     * arrives later through onSuccess. Each flag is cleared after its replay.
     */
    protected void onTakeView(TanzPageView view) {
        super.onTakeView(view);
        if (pendingList != null) {
            onListLoaded(pendingList);
            pendingList = null;
        }
        if (pendingLoad) {
            loadPage(pageUrl);
            pendingLoad = false;
        }
    }

    @Override
    public void onStart() {
        loadPage(pageUrl);
    }

    /**
     * Uses the url argument rather than pageUrl, but every caller in this class passes pageUrl.
     */
    public void loadPage(String url) {
        final RequestCallback<GlobalList> callback =
                new RequestCallback<GlobalList>(ApiUrl.getRequest(url), GlobalList.class, this);
        callback.execute();
    }

    public void onListLoaded(GlobalList content) {
        if (content == null) {
            onError(new Exception("No response received"));
        } else {
            TanzPageView tanzPageView = getView();
            if (tanzPageView == null) {
                pendingList = content;
                return;
            }
            tanzPageView.setItems(content.getElements());
        }
    }

    @Override
    public void onError(Exception e) {
        // With no view attached, the page is loaded again when one is taken.
        TanzPageView tanzPageView = getView();
        if (tanzPageView == null) {
            pendingLoad = true;
            return;
        }
        tanzPageView.showError(RequestHelper.getErrorMessage(e));
    }

    /**
     * The retry of the error that showError shows.
     */
    @Override
    public void onRetry() {
        loadPage(pageUrl);
    }

    @Override
    public void onSuccess(Object l) {
        onListLoaded((GlobalList) l);
    }
}
