// Stand-in for ExoPlayer r1.5 (not served): only what the project's code and the ExoMedia stand-in use.
// Nothing is decoded or drawn.
package com.google.android.exoplayer;

import android.content.Context;
import android.os.Handler;

import com.google.android.exoplayer.drm.DrmSessionManager;

public class MediaCodecVideoTrackRenderer extends TrackRenderer {

    public interface EventListener {
    }

    public MediaCodecVideoTrackRenderer(Context context, SampleSource source, int videoScalingMode,
            long allowedJoiningTimeMs, DrmSessionManager drmSessionManager, boolean playClearSamplesWithoutKeys,
            Handler eventHandler, EventListener eventListener, int maxDroppedFrameCountToNotify) {
        super(source);
    }
}
