/*
 * Playback operations returned by FullScreenController.create through a PlayerAdapter: loading a
 * Uri (optionally with a RenderBuilder), play, pause, seeking, position queries, reset and
 * release.
 */
package com.lanravia.smartvideoplayer;

import android.net.Uri;

import com.devbrackets.android.exomedia.builder.RenderBuilder;

public interface VideoControls {

    void play();

    void setAspectRatio(float widthRatio, float heightRatio);

    void seekTo(long milliSeconds);

    void setVideoUri(Uri mediaUri);

    void setPlayWhenReady(boolean playWhenReady);

    void pause();

    void seekWithin(long position);

    void setVideoUriWithOptions(Uri mediaUri, RenderBuilder options);

    void release();

    long getCurrentPosition();

    void reset();

    boolean isPlaying();
}
