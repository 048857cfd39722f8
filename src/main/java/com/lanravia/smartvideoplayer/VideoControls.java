package com.lanravia.smartvideoplayer;

import android.net.Uri;

import com.devbrackets.android.exomedia.a.c;

public interface VideoControls {

    void play();

    void setAspectRatio(float widthRatio, float heightRatio);

    void seekTo(long milliSeconds);

    void setVideoUri(Uri mediaUri);

    void setPlayWhenReady(boolean playWhenReady);

    void pause();

    void seekWithin(long position);

    void setVideoUriWithOptions(Uri mediaUri, c options);

    void release();

    long getCurrentPosition();

    void reset();

    boolean isPlaying();
}
