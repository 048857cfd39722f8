// Stand-in for ExoPlayer r1.5 (not served): only what the project's code and the ExoMedia stand-in use.
package com.google.android.exoplayer;

public abstract class TrackRenderer {

    private final SampleSource source;

    protected TrackRenderer(SampleSource source) {
        this.source = source;
    }

    /** The source the stand-in player reads the media from. */
    public SampleSource getSampleSource() {
        return source;
    }
}
