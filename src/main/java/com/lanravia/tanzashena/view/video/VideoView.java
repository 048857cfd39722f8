/*
 * Hosts a player view and a list for one video target: bind installs a factory that creates a
 * VideoPresenter for the target, and the presenter pushes results back through showDetail and
 * showError. showDetail treats the first element as a VideoDetailInfo, binds it to the player, and
 * fills the list until the login dialog finishes. While attached it listens on the default
 * EventBus for like events and list-item holders, each of which triggers a presenter refresh. It
 * also serves as the login dialog's dismiss callback and resizes the player when the orientation
 * changes.
 */
package com.lanravia.tanzashena.view.video;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.infinite8.tanzashena.R;
import com.lanravia.tanzashena.view.communication.CommunicationView;
import com.lanravia.tanzashena.view.list.ListView;
import com.lanravia.tanzashena.view.list.PresenterLinearLayout;
import com.lanravia.tanzashena.view.profile.login.DialogShowTask;
import com.lanravia.universe.binder.ViewBinder;
import com.lanravia.universe.target.common.UrlTarget;

import org.greenrobot.eventbus.ThreadMode;

public class VideoView extends PresenterLinearLayout<VideoPresenter> implements DialogShowTask.DismissCallback, ViewBinder<UrlTarget> {
    private PlayerView playerView;
    private ListView listView;
    /**
     * Set once the login dialog completes; after that showDetail updates only the player and
     * leaves the list as it is.
     */
    private Boolean isFinished = false;

    public VideoView(Context context) {
        super(context);
    }

    public VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public VideoView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Both fields stay null until inflation finishes and this runs.
     */
    private void initViews() {
        listView = (ListView) findViewById(R.id.list);
        playerView = (PlayerView) findViewById(R.id.iv_news);

    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initViews();
    }

    @Override
    public void bind(final UrlTarget target) {
        // A null target leaves no presenter factory set.
        if (target == null)
            return;
        setPresenterFactory(new nucleus.factory.PresenterFactory<VideoPresenter>() {
            @Override
            public VideoPresenter createPresenter() {
                return new VideoPresenter(target);
            }
        });
    }

    public void showDetail(final VideoDetail detail) {
        // An empty element list throws IndexOutOfBoundsException, and a first element of another
        // type throws ClassCastException.
        final VideoDetailInfo videoDetailInfo = ((VideoDetailInfo) detail.elements().get(0));
        playerView.setRegisterListener(this);
        playerView.bind(videoDetailInfo);
        if (!isFinished) {
            listView.showElements(detail.elements());
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The presenter is started on each attach if it exists; the EventBus registration pairs
        // with the unregister in onDetachedFromWindow, so no events arrive while detached.
        if (getPresenter() != null) {
            getPresenter().onStart();
        }
        org.greenrobot.eventbus.EventBus.getDefault().register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
        super.onDetachedFromWindow();
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshDetail(CommunicationView.LikeEvent event) {
        getPresenter().onRefresh();
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshList(VideoItemView.Holder holder) {
        getPresenter().onRefresh();
    }

    public void showError(String message) {
        // Shows the presenter's error message with a retry bound to the presenter.
        listView.showErrorWithRetry(message, getPresenter());
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Landscape lets the player fill the parent and take focus; portrait restores the fixed
        // height from the video_player_height dimension.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            playerView.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                    LayoutParams.MATCH_PARENT));
            playerView.setFocusableInTouchMode(true);
            playerView.requestFocus();
        } else {
            playerView.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                    (int) getResources().getDimension(R.dimen.video_player_height)));
        }

    }

    /**
     * Stops further list updates, then reloads the detail through the presenter's retry.
     */
    @Override
    public void onDone() {
        isFinished = true;
        getPresenter().onRetry();
    }

    public void refreshVideos() {
        listView.refresh();
    }

    @Override
    public View getView() {
        return this;
    }
}
