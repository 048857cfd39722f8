/*
 * Callbacks a FullScreenController sends to its owner, each naming the controller as source: video
 * size, player state, errors, bus events and full-screen switches.
 */
package com.lanravia.smartvideoplayer;

public interface FullScreenListener {

    void onVideoSizeChanged(FullScreenController controller, int width, int height, int unappliedRotationDegrees, float pixelRatio);

    void onPlayerStateChanged(FullScreenController controller, int playbackState, boolean playWhenReady);

    void onError(FullScreenController controller, Exception e);

    void onEvent(FullScreenController controller, Object event);

    void onFullScreenChanged(FullScreenController controller, boolean fullScreen);

}
