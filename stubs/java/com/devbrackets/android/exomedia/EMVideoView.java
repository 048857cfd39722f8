// Stand-in for ExoMedia 2.5's EMVideoView (ExoMedia and ExoPlayer r1.5 are not served): a plain
// RelativeLayout over the stand-in EMExoPlayer. It decodes and draws nothing; it reads the media
// through the data source its render builder makes, keeps play/pause/seek state, and posts
// prepared, progress and error events to its bus.
package com.devbrackets.android.exomedia;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.devbrackets.android.exomedia.builder.RenderBuilder;
import com.devbrackets.android.exomedia.event.EMMediaErrorEvent;
import com.devbrackets.android.exomedia.event.EMMediaPreparedEvent;
import com.devbrackets.android.exomedia.event.EMMediaProgressEvent;
import com.devbrackets.android.exomedia.exoplayer.EMExoPlayer;
import com.devbrackets.android.exomedia.listener.ExoPlayerListener;
import com.devbrackets.android.exomedia.util.EMEventBus;

public class EMVideoView extends RelativeLayout {

    private EMExoPlayer emExoPlayer;
    private EMEventBus bus;
    private Uri videoUri;
    private boolean notifiedPrepared;

    public EMVideoView(Context context) {
        super(context);
        setup();
    }

    public EMVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setup();
    }

    public EMVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setup();
    }

    private void setup() {
        emExoPlayer = new EMExoPlayer(new Runnable() {
            @Override
            public void run() {
                postEvent(new EMMediaProgressEvent());
            }
        });
        emExoPlayer.addListener(new ExoPlayerListener() {
            @Override
            public void onStateChanged(boolean playWhenReady, int playbackState) {
                if (playbackState == EMExoPlayer.STATE_READY && !notifiedPrepared) {
                    notifiedPrepared = true;
                    postEvent(new EMMediaPreparedEvent());
                }
            }

            @Override
            public void onError(Exception e) {
                postEvent(new EMMediaErrorEvent());
            }

            @Override
            public void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {
            }
        });
    }

    private void postEvent(Object event) {
        if (bus != null) {
            bus.post(event);
        }
    }

    public void setBus(EMEventBus bus) {
        this.bus = bus;
    }

    public void addExoPlayerListener(ExoPlayerListener listener) {
        emExoPlayer.addListener(listener);
    }

    public void setVideoURI(Uri uri) {
        setVideoURI(uri, uri == null ? null : new RenderBuilder(getContext(), "EMVideoView", uri.toString()));
    }

    public void setVideoURI(Uri uri, RenderBuilder renderBuilder) {
        videoUri = uri;
        notifiedPrepared = false;
        emExoPlayer.replaceRenderBuilder(renderBuilder);
    }

    public Uri getVideoUri() {
        return videoUri;
    }

    public void reset() {
        stopPlayback();
        setVideoURI(null);
    }

    public void seekTo(int milliSeconds) {
        emExoPlayer.seekTo(milliSeconds);
    }

    public boolean isPlaying() {
        return emExoPlayer.getPlayWhenReady();
    }

    public void start() {
        emExoPlayer.setPlayWhenReady(true);
    }

    public void pause() {
        emExoPlayer.setPlayWhenReady(false);
    }

    public void stopPlayback() {
        emExoPlayer.setPlayWhenReady(false);
        emExoPlayer.stop();
    }

    public long getDuration() {
        return emExoPlayer.getDuration();
    }

    public long getCurrentPosition() {
        return emExoPlayer.getCurrentPosition();
    }

    public int getBufferPercentage() {
        return emExoPlayer.getBufferedPercentage();
    }

    /** Stand-in only: the media bytes the player has read since it last opened or sought. */
    public byte[] getLoadedData() {
        return emExoPlayer.getLoadedData();
    }
}
