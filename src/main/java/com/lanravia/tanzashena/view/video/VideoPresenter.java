/*
 * Loads video detail for a target's URL and delivers it to an attached VideoView, holding it back
 * while no view is attached. Requests run through RequestCallback with this presenter as callback;
 * onSuccess casts the response to VideoDetail, and showDetail either forwards it or stores it in
 * pendingDetail, which onTakeView replays. A refresh that arrives with no view sets needsRefresh,
 * which onTakeView also handles. Only loaded details are kept in videoDetail, so onStart can
 * redisplay them without a new request.
 */
package com.lanravia.tanzashena.view.video;

import android.support.v7.widget.RecyclerView;
import android.util.Log;

import com.infinite8.tanzashena.R;
import com.lanravia.nargeel.sword.RequestCallback;
import com.lanravia.nargeel.sword.ResponseCallback;
import com.lanravia.tanzashena.TanzApp;
import com.lanravia.tanzashena.tanzutil.TanzPresenter;
import com.lanravia.tanzashena.tanzutil.sword.ApiUrl;
import com.lanravia.tanzashena.tanzutil.sword.RequestHelper;
import com.lanravia.tanzashena.view.profile.login.DialogShowTask;
import com.lanravia.universe.target.common.UrlTarget;

public class VideoPresenter extends TanzPresenter<VideoView>
        implements ResponseCallback {
    private String url;
    private UrlTarget target;
    /**
     * Last loaded detail; null means onStart must request it again.
     */
    private VideoDetail videoDetail;
    private RecyclerView.RecycledViewPool viewPool;
    /**
     * Detail that arrived while no view was attached, shown and cleared in onTakeView.
     */
    private VideoDetail pendingDetail;
    private boolean needsRefresh;

    public VideoPresenter(UrlTarget target) {
        super(target.getUrl());
        url = target.getUrl();
        this.target = target;
        viewPool = new RecyclerView.RecycledViewPool();
    }

    @Override
    protected void onTakeView(VideoView view) {
        super.onTakeView(view);
        if (pendingDetail != null) {
            showDetail(pendingDetail, false);
            pendingDetail = null;
        }
        if (needsRefresh) {
            loadUrl(url);
            needsRefresh = false;
        }
    }

    @Override
    public void onStart() {
        if (videoDetail == null) {
            loadUrl(url);
        } else {
            showDetail(videoDetail, false);
        }
    }

    public void loadUrl(String url) {
        Log.i("token", "token2");
        new RequestCallback<>(ApiUrl.getRequest(url), VideoDetail.class, this).execute();
    }

    @Override
    public void onRetry() {
        loadUrl(url);
    }

    /**
     * cached is true only for fresh responses, which are then kept for onStart; false redisplays
     * without replacing the kept detail.
     */
    protected void showDetail(VideoDetail detail, boolean cached) {
        if (detail == null)
            return;
        if (cached)
            videoDetail = detail;

        VideoView videoView = getView();
        if (videoView == null) {
            pendingDetail = detail;
            return;
        }

        videoView.showDetail(detail);
    }

    @Override
    public void onSuccess(Object response) {
        onDetailLoaded((VideoDetail) response);
    }

    public void onDetailLoaded(VideoDetail response) {
        if (response == null) {
            onError(new Exception("No response received"));
            return;
        }
        showDetail(response, true);
    }

    @Override
    public void onError(Exception exception) {
        // A 401 also opens the registration dialog with the view as its dismiss callback; the
        // error message is shown in either case when a view is attached.
        if (RequestHelper.getErrorCode(exception) == 401)
            DialogShowTask.showWithTitle("KEY_FORM_VIDEO_PLAYER", TanzApp.getAppContext().getString(R.string.dialog_not_register_video), getView());

        if(getView() != null)
            getView().showError(RequestHelper.getErrorMessage(exception));
    }

    /**
     * Starts a new load as a side effect whenever a URL is set, then reports true.
     */
    @Override
    public boolean hasPendingWork() {
        if (url == null) return false;
        loadUrl(url);
        return true;
    }


    /**
     * Clears videoDetail so a later onStart reloads, and takes url from getName(); without a view
     * the reload waits for onTakeView.
     */
    @Override
    public void onRefresh() {
        super.onRefresh();
        url = getName();
        videoDetail = null;
        VideoView videoView = getView();
        if (videoView == null)
            needsRefresh = true;
        else {
            videoView.refreshVideos();
            loadUrl(url);
        }
    }

}
