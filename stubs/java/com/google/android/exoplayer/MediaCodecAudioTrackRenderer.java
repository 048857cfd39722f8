// Stand-in for ExoPlayer r1.5 (not served): only what the project's code and the ExoMedia stand-in use.
// Nothing is decoded or played.
package com.google.android.exoplayer;

import android.os.Handler;

import com.google.android.exoplayer.drm.DrmSessionManager;

public class MediaCodecAudioTrackRenderer extends TrackRenderer {

    public interface EventListener {
    }

    public MediaCodecAudioTrackRenderer(SampleSource source, DrmSessionManager drmSessionManager,
            boolean playClearSamplesWithoutKeys, Handler eventHandler, EventListener eventListener) {
        super(source);
    }
}
