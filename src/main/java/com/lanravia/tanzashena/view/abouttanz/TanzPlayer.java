/*
 * Plays the video at the URL of a UrlTarget. bind wraps that URL in a new VideoDetailInfo and
 * hands it to the PlayerView found after inflation.
 */
package com.lanravia.tanzashena.view.abouttanz;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.infinite8.tanzashena.R;
import com.lanravia.tanzashena.universe.TaAtoms;
import com.lanravia.tanzashena.view.video.PlayerView;
import com.lanravia.tanzashena.view.video.VideoDetailInfo;
import com.lanravia.universe.binder.ViewBinder;
import com.lanravia.universe.target.common.UrlTarget;

public class TanzPlayer extends LinearLayout implements ViewBinder<UrlTarget> {

    /**
     * Null until onFinishInflate, so calling bind before inflation throws NullPointerException.
     */
    private PlayerView playerView;

    public TanzPlayer(Context context) {
        super(context);
    }

    public TanzPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TanzPlayer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public TanzPlayer(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        playerView = (PlayerView) findViewById(R.id.container_video_player);
    }

    @Override
    public void bind(final UrlTarget t) {
        // Only the URL is taken from t, so any title or other field on t is dropped. The info
        // carries the VIDEO_PLAYER atom on itself and on its inner target, an empty title and a
        // duration of 0. A null t throws at t.getUrl().
        final VideoDetailInfo info = VideoDetailInfo.builder()
                .withAtom(TaAtoms.VIDEO_PLAYER)
                .setVideoTarget(UrlTarget.builder()
                        .withAtom(TaAtoms.VIDEO_PLAYER)
                        .setUrl(t.getUrl())
                        .setTitle("")
                        .build())
                .setDuration(0L)
                .build();
        playerView.bind(info);
    }

    @Override
    public View getView() {
        return this;
    }
}
