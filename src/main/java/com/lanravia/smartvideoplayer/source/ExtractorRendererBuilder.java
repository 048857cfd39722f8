/*
 * Builds the ExoPlayer renderer chain for a local file whose bytes are read through
 * ScrambledDataSource. buildRenderers creates one ExtractorSampleSource over that data source and
 * shares it among a video, an audio and a text renderer. Each renderer reports to the player on
 * the player's main handler. The renderers go to the player through onRenderers, together with the
 * bandwidth meter, which also serves as the data source's transfer listener.
 */
package com.lanravia.smartvideoplayer.source;

import android.content.Context;
import android.net.Uri;

import com.devbrackets.android.exomedia.builder.RenderBuilder;
import com.devbrackets.android.exomedia.exoplayer.EMExoPlayer;
import com.devbrackets.android.exomedia.renderer.EMMediaCodecAudioTrackRenderer;
import com.devbrackets.android.exomedia.util.MediaUtil;
import com.google.android.exoplayer.MediaCodecVideoTrackRenderer;
import com.google.android.exoplayer.TrackRenderer;
import com.google.android.exoplayer.extractor.ExtractorSampleSource;
import com.google.android.exoplayer.text.TextTrackRenderer;
import com.google.android.exoplayer.upstream.DefaultAllocator;
import com.google.android.exoplayer.upstream.DefaultBandwidthMeter;

public class ExtractorRendererBuilder extends RenderBuilder {

    Context context;
    String sourceUri;
    String filePath;

    public ExtractorRendererBuilder(Context context, String sourceUri, String filePath) {
        super(context, sourceUri, filePath);
        this.context = context;
        this.sourceUri = sourceUri;
        this.filePath = filePath;
    }

    @Override
    public void buildRenderers(EMExoPlayer exoPlayer) {
        // 256 segments of 64 KiB give a total buffer of 16 MiB (16,777,216 bytes) for the sample
        // source; the allocator hands out segments of the 64 KiB size.
        int bufferSegmentSize = 64 * 1024;
        int bufferSegmentCount = 256;
        int bufferSize = bufferSegmentCount * bufferSegmentSize;

        DefaultAllocator allocator = new DefaultAllocator(bufferSegmentSize);
        DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter(exoPlayer.getMainHandler(), exoPlayer);
        ScrambledDataSource dataSourceFactory = null;
        // Any failure while creating the data source, including loading the file's manifest, is
        // rethrown unchecked, so renderer building stops there.
        try {
            dataSourceFactory = new ScrambledDataSource(filePath, bandwidthMeter);
        } catch (Exception e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        }

        // The Uri is derived from filePath with a protocol added by MediaUtil; the data source
        // reports it back from getUri but reads from the File it was constructed with.
        ExtractorSampleSource sampleSource = new ExtractorSampleSource(Uri.parse(MediaUtil.getUriWithProtocol(filePath)), dataSourceFactory, allocator, bufferSize);
        // Arguments: scaling mode 1, 5000 ms of allowed joining time, no DRM session manager,
        // playing clear samples without keys, events on the player's main handler, and a report
        // after 50 dropped frames.
        MediaCodecVideoTrackRenderer videoRenderer = new MediaCodecVideoTrackRenderer(context, sampleSource, 1, 5000, null, true, exoPlayer.getMainHandler(), exoPlayer, 50);

        EMMediaCodecAudioTrackRenderer audioRenderer = new EMMediaCodecAudioTrackRenderer(sampleSource, null, true, exoPlayer.getMainHandler(), exoPlayer);

        TextTrackRenderer textRenderer = new TextTrackRenderer(sampleSource, exoPlayer, exoPlayer.getMainHandler().getLooper());

        // Index order here is video at 0, audio at 1 and text at 2.
        TrackRenderer[] renderers = new TrackRenderer[4];
        renderers[0] = videoRenderer;
        renderers[1] = audioRenderer;
        renderers[2] = textRenderer;

        exoPlayer.onRenderers(renderers, bandwidthMeter);
    }
}
