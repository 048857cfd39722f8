// Stand-in for ExoMedia 2.5 (not served): only what the project's code uses.
package com.devbrackets.android.exomedia.listener;

public interface ExoPlayerListener {

    /** States as ExoPlayer r1.5: 1 idle, 2 preparing, 3 buffering, 4 ready, 5 ended. */
    void onStateChanged(boolean playWhenReady, int playbackState);

    void onError(Exception e);

    void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio);
}
