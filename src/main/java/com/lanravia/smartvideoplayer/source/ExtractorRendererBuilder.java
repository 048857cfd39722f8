package com.lanravia.smartvideoplayer.source;

import android.content.Context;
import android.net.Uri;

import com.devbrackets.android.exomedia.a.c;
import com.devbrackets.android.exomedia.exoplayer.EMExoPlayer;
import com.devbrackets.android.exomedia.util.MediaUtil;
import com.google.android.exoplayer.extractor.ExtractorSampleSource;
import com.google.android.exoplayer.m;
import com.google.android.exoplayer.u;
import com.google.android.exoplayer.upstream.g;
import com.google.android.exoplayer.upstream.h;

public class ExtractorRendererBuilder extends c {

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
    public void a(EMExoPlayer exoPlayer) {
        int bufferSegmentSize = 64 * 1024;
        int bufferSegmentCount = 256;
        int bufferSize = bufferSegmentCount * bufferSegmentSize;

        g allocator = new g(bufferSegmentSize);
        h bandwidthMeter = new h(exoPlayer.k(), exoPlayer);
        ScrambledDataSource dataSourceFactory = null;
        try {
            dataSourceFactory = new ScrambledDataSource(filePath, bandwidthMeter);
        } catch (Exception e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        }

        ExtractorSampleSource sampleSource = new ExtractorSampleSource(Uri.parse(MediaUtil.a(filePath)), dataSourceFactory, allocator, bufferSize);
        m videoRenderer = new m(context, sampleSource, 1, 5000, null, true, exoPlayer.k(), exoPlayer, 50);

        com.devbrackets.android.exomedia.d.a_2 audioRenderer = new com.devbrackets.android.exomedia.d.a_2(sampleSource, null, true, exoPlayer.k(), exoPlayer);

        com.google.android.exoplayer.e.g textRenderer = new com.google.android.exoplayer.e.g(sampleSource, exoPlayer, exoPlayer.k().getLooper());

        u[] renderers = new u[4];
        renderers[0] = videoRenderer;
        renderers[1] = audioRenderer;
        renderers[2] = textRenderer;

        exoPlayer.a(renderers, bandwidthMeter);
    }
}
