/*
 * Implements VideoControls by forwarding calls to the MeasuredExoMedia and the orientation
 * listener held by a FullScreenController host. Loading a URI resets the host's lastChangeTime to
 * 0, and seeking stores the offset there. reset disables the orientation listener and marks the
 * adapter paused, while play and seekTo enable it again.
 */
package com.lanravia.smartvideoplayer;

import android.content.res.Configuration;
import android.net.Uri;

import com.devbrackets.android.exomedia.builder.RenderBuilder;

public class PlayerAdapter implements VideoControls {

    FullScreenController host;
    boolean paused;

    public PlayerAdapter(FullScreenController host) {
        this.host = host;
        this.paused = false;
    }

    @Override
    public void play() {
        // Enables the orientation listener and has the host apply the current orientation;
        // playback itself is not started here.
        host.orientationListener.enable();
        host.initOrientation();
    }

    @Override
    public void setVideoUri(Uri uri) {
        host.lastChangeTime = 0l;
        host.media.setVideoURI(uri);
    }

    public void loadVideoWithListener(Uri uri, RenderBuilder listener) {
        host.lastChangeTime = 0l;
        // Asks the view to lay out again before the new video loads.
        host.media.requestLayout();
        host.media.setVideoURI(uri, listener);
    }

    @Override
    public void setVideoUriWithOptions(Uri uri, RenderBuilder listener) {
        loadVideoWithListener(uri, listener);
    }

    @Override
    public void setAspectRatio(float width, float height) {
        // The new ratio takes effect at the view's next measure pass.
        host.media.setAspectRatioWidth(width);
        host.media.setAspectRatioHeight(height);
    }

    @Override
    public void pause() {
        host.media.pause();
    }

    @Override
    public void seekTo(long offset) {
        // Seeking without a loaded URI throws instead of reaching the player.
        if (host.media.getVideoUri() == null) {
            throw new RuntimeException("Exo is not initialized or started.");
        }
        host.lastChangeTime = offset;
        host.orientationListener.enable();
        host.media.seekTo((int) offset);
        // Playback resumes after every seek, even if the player was paused.
        host.media.start();
    }

    @Override
    public void release() {
        host.media.stopPlayback();
    }

    @Override
    public void seekWithin(long offset) {
        seekTo(offset);
    }

    @Override
    public long getCurrentPosition() {
        return host.media.getCurrentPosition();
    }

    @Override
    public void reset() {
        paused = true;
        host.orientationListener.disable();
        host.media.reset();
    }

    @Override
    public boolean isPlaying() {

        // The result depends on orientation, not on the player: in landscape the host leaves
        // fullscreen and false is returned, otherwise true.
        boolean isLand = host.activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;

        if (isLand) {
            host.fullScreen = false;
            host.exitFullScreen();
            return false;
        }
        return true;
    }

    @Override
    public void setPlayWhenReady(boolean playWhenReady) {
        // Only enables or disables the touch controls; the player's play state is not changed.
        host.media.setControlsEnabled(playWhenReady);
    }

}
