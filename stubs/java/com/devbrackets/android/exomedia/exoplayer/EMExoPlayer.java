// Stand-in for ExoMedia 2.5's EMExoPlayer (ExoMedia and ExoPlayer r1.5 are not served). It decodes
// nothing: "playing" reads the media's bytes through the sample source and data source that the
// render builder made, on the main looper, at one byte a millisecond (so a position in ms is a byte
// offset), and reports the ExoPlayer r1.5 states to its listeners.
package com.devbrackets.android.exomedia.exoplayer;

import android.os.Handler;
import android.os.Looper;

import com.devbrackets.android.exomedia.builder.RenderBuilder;
import com.devbrackets.android.exomedia.listener.ExoPlayerListener;
import com.google.android.exoplayer.MediaCodecAudioTrackRenderer;
import com.google.android.exoplayer.MediaCodecVideoTrackRenderer;
import com.google.android.exoplayer.TrackRenderer;
import com.google.android.exoplayer.extractor.ExtractorSampleSource;
import com.google.android.exoplayer.text.TextRenderer;
import com.google.android.exoplayer.upstream.DefaultBandwidthMeter;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class EMExoPlayer implements DefaultBandwidthMeter.EventListener, MediaCodecVideoTrackRenderer.EventListener,
        MediaCodecAudioTrackRenderer.EventListener, TextRenderer {

    public static final int RENDER_COUNT = 4;
    public static final int STATE_IDLE = 1, STATE_PREPARING = 2, STATE_BUFFERING = 3, STATE_READY = 4, STATE_ENDED = 5;
    static final int TICK_MS = 250;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<ExoPlayerListener> listeners = new CopyOnWriteArrayList<>();
    private final Runnable onProgress;
    private RenderBuilder rendererBuilder;
    private ExtractorSampleSource source;
    private int state = STATE_IDLE;
    private boolean playWhenReady;
    private long position, duration = -1;

    private final Runnable prepareTask = new Runnable() {
        @Override
        public void run() {
            try {
                rendererBuilder.buildRenderers(EMExoPlayer.this);
            } catch (RuntimeException e) {
                fail(e);
            }
        }
    };

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (state != STATE_READY || !playWhenReady) {
                return;
            }
            try {
                int read = source.read(TICK_MS);
                if (read > 0) {
                    position += read;
                }
                onProgress.run();
                if (read < 0 || (duration >= 0 && position >= duration)) {
                    setState(STATE_ENDED);
                } else {
                    mainHandler.postDelayed(this, TICK_MS);
                }
            } catch (Exception e) {
                fail(e);
            }
        }
    };

    public EMExoPlayer(Runnable onProgress) {
        this.onProgress = onProgress;
    }

    public Handler getMainHandler() {
        return mainHandler;
    }

    public void addListener(ExoPlayerListener listener) {
        listeners.add(listener);
    }

    public void replaceRenderBuilder(RenderBuilder builder) {
        stop();
        rendererBuilder = builder;
        if (builder != null) {
            setState(STATE_PREPARING);
            mainHandler.post(prepareTask);
        }
    }

    /** Called by the render builder; the first renderer's source is the one read. */
    public void onRenderers(TrackRenderer[] renderers, DefaultBandwidthMeter bandwidthMeter) {
        source = (ExtractorSampleSource) renderers[0].getSampleSource();
        openAt(0);
    }

    private void openAt(long positionMs) {
        mainHandler.removeCallbacks(tick);
        setState(STATE_BUFFERING);
        try {
            long left = source.open(positionMs);
            position = positionMs;
            duration = left < 0 ? -1 : positionMs + left;
        } catch (Exception e) {
            fail(e);
            return;
        }
        setState(position == duration ? STATE_ENDED : STATE_READY);
        mainHandler.postDelayed(tick, TICK_MS);
    }

    public void seekTo(long positionMs) {
        if (source != null) {
            openAt(positionMs);
        }
    }

    public void setPlayWhenReady(boolean playWhenReady) {
        mainHandler.removeCallbacks(tick);
        if (this.playWhenReady != playWhenReady) {
            this.playWhenReady = playWhenReady;
            notifyState();
        }
        mainHandler.postDelayed(tick, TICK_MS);
    }

    public boolean getPlayWhenReady() {
        return playWhenReady;
    }


    public long getCurrentPosition() {
        return position;
    }

    public long getDuration() {
        return duration;
    }

    public int getBufferedPercentage() {
        return duration > 0 ? (int) (position * 100 / duration) : 0;
    }

    /** The bytes read since the last open or seek. */
    public byte[] getLoadedData() {
        return source == null ? new byte[0] : source.getSamples();
    }

    public void stop() {
        mainHandler.removeCallbacks(prepareTask);
        mainHandler.removeCallbacks(tick);
        closeSource();
        position = 0;
        duration = -1;
        setState(STATE_IDLE);
    }

    private void closeSource() {
        try {
            if (source != null) {
                source.close();
            }
        } catch (Exception ignored) {
        }
        source = null;
    }

    private void fail(Exception e) {
        mainHandler.removeCallbacks(tick);
        closeSource();
        for (ExoPlayerListener listener : listeners) {
            listener.onError(e);
        }
        setState(STATE_IDLE);
    }

    private void setState(int state) {
        if (this.state != state) {
            this.state = state;
            notifyState();
        }
    }

    private void notifyState() {
        for (ExoPlayerListener listener : listeners) {
            listener.onStateChanged(playWhenReady, state);
        }
    }
}
