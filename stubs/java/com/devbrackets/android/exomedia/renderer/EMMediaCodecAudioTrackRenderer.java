// Stand-in for ExoMedia 2.5 (not served): only what the project's code uses.
package com.devbrackets.android.exomedia.renderer;

import android.os.Handler;

import com.google.android.exoplayer.MediaCodecAudioTrackRenderer;
import com.google.android.exoplayer.SampleSource;
import com.google.android.exoplayer.drm.DrmSessionManager;

public class EMMediaCodecAudioTrackRenderer extends MediaCodecAudioTrackRenderer {

    public EMMediaCodecAudioTrackRenderer(SampleSource source, DrmSessionManager drmSessionManager,
            boolean playClearSamplesWithoutKeys, Handler eventHandler, EventListener eventListener) {
        super(source, drmSessionManager, playClearSamplesWithoutKeys, eventHandler, eventListener);
    }
}
