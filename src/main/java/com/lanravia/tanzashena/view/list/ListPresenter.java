package com.lanravia.tanzashena.view.list;

import android.support.v7.widget.RecyclerView;
import android.util.Log;

import com.lanravia.nargeel.sword.RequestCallback;
import com.lanravia.nargeel.sword.ResponseCallback;
import com.lanravia.tanzashena.tanzutil.TanzPresenter;
import com.lanravia.tanzashena.tanzutil.sword.ApiUrl;
import com.lanravia.tanzashena.tanzutil.sword.RequestHelper;
import com.lanravia.universe.element.Element;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads pages starting from the given URL. url always holds the next page's URL, and becomes null
 * when no pagination follows.
 */
public class ListPresenter extends TanzPresenter<ListView>
        implements ResponseCallback<GlobalList> {

    private String url;

    private RecyclerView.RecycledViewPool viewPool;

    private boolean pendingRefresh;

    private List<Element> pendingElements;

    private boolean loading;


    /**
     * Holds every appended element so onStart can redeliver them to a recreated view without a
     * request.
     */
    private List<Element> elements;

    public ListPresenter(String url) {
        super(url);

        this.url = url;
        viewPool = new RecyclerView.RecycledViewPool();
        elements = new ArrayList<>();
    }

    @Override
    protected void onTakeView(ListView view) {
        super.onTakeView(view);
        if (pendingElements != null) {
            // Pending elements are delivered first. A pending refresh then clears the list and
            // reloads from the first URL.
            deliverElements(pendingElements, false);
            pendingElements = null;
        }

        if (pendingRefresh) {
            view.refresh();
            loadUrl(url);
            pendingRefresh = false;
        }
    }



    @Override
    public void onStart() {
            if (elements.size() == 0) {
                if (!loading)
                    loadUrl(url);
            } else
                deliverElements(new ArrayList<>(elements), false);
    }


    public void loadUrl(String url) {
        loading = true;
        new RequestCallback<>(ApiUrl.getRequest(url), GlobalList.class, this).execute();
    }


    @Override
    public void onSuccess(GlobalList result) {
        loading = false;
        handleResponse(result);
    }

    @Override
    public void onRetry() {
        loadUrl(url);
    }

    /**
     * Pass elements to view to show them on list
     *
     * @param elements that should be delivered
     */
    protected void deliverElements(List<Element> elements, boolean isAppendable) {
        if (elements == null) elements = new ArrayList<>();

        if (isAppendable)
            this.elements.addAll(elements);

        ListView view = getView();
        if (view == null) {
            // Appended batches are already in the cache that onStart redelivers. Only the latest
            // other batch is kept while no view is attached. A second batch replaces the first.
            if (!isAppendable)
                pendingElements = elements;
            return;
        }
        view.showElements(elements);
    }


    /**
     * new response arrived
     *
     * @param list that received
     */
    public void handleResponse(GlobalList list) {

        if (list == null) {
            onError(new Exception("No response received"));
            return;
        }

        // A missing pagination sets url to null, which makes hasPendingWork return false from then
        // on.
        url = list.getPagination() == null ? null : list.getPagination().getNext();
        deliverElements(list.getElements(), true);
    }

    /**
     * request failed
     *
     * @param error occurred in request
     */
    @Override
    public void onError(Exception error) {
        loading = false;
        Log.i("onFailure", "sword");
        if (getView() != null)
            getView().showError(RequestHelper.getErrorMessage(error));
    }

    @Override
    public boolean hasPendingWork() {
        if (url == null) {
            return false;
        } else {
            loadUrl(url);
            return true;
        }
    }


    @Override
    public void onRefresh() {
        super.onRefresh();
        // Goes back to the URL from getName() and drops the cache. With no view attached, the
        // reload waits for onTakeView.
        url = getName();
        elements.clear();
        ListView view = getView();

        if (view == null)
            pendingRefresh = true;

            else {
            view.refresh();
            loadUrl(url);
        }

    }
}
