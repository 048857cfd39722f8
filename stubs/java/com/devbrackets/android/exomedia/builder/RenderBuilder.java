// Stand-in for ExoMedia 2.5 (not served): only what the project's code uses.
// Builds one renderer over an ExtractorSampleSource that reads the uri (file or http) through
// DefaultUriDataSource; ExtractorRendererBuilder in the project overrides buildRenderers.
package com.devbrackets.android.exomedia.builder;

import android.content.Context;
import android.net.Uri;

import com.devbrackets.android.exomedia.exoplayer.EMExoPlayer;
import com.devbrackets.android.exomedia.util.MediaUtil;
import com.google.android.exoplayer.MediaCodecVideoTrackRenderer;
import com.google.android.exoplayer.TrackRenderer;
import com.google.android.exoplayer.extractor.ExtractorSampleSource;
import com.google.android.exoplayer.upstream.DefaultAllocator;
import com.google.android.exoplayer.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer.upstream.DefaultUriDataSource;

public class RenderBuilder {

    protected final Context context;
    protected final String userAgent;
    protected final String uri;

    public RenderBuilder(Context context, String userAgent, String uri) {
        this.context = context;
        this.userAgent = userAgent;
        this.uri = uri;
    }

    public void buildRenderers(EMExoPlayer player) {
        DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter(player.getMainHandler(), player);
        ExtractorSampleSource sampleSource = new ExtractorSampleSource(Uri.parse(MediaUtil.getUriWithProtocol(uri)),
                new DefaultUriDataSource(context, bandwidthMeter, userAgent), new DefaultAllocator(64 * 1024), 256 * 64 * 1024);
        TrackRenderer[] renderers = new TrackRenderer[EMExoPlayer.RENDER_COUNT];
        renderers[0] = new MediaCodecVideoTrackRenderer(context, sampleSource, 1, 5000, null, true,
                player.getMainHandler(), player, 50);
        player.onRenderers(renderers, bandwidthMeter);
    }
}
