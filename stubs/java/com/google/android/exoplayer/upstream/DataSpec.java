// Stand-in for ExoPlayer r1.5 (not served): only what the project's code and the ExoMedia stand-in use.
package com.google.android.exoplayer.upstream;

import android.net.Uri;

public final class DataSpec {

    public final Uri uri;
    public final long position;
    /** -1 (C.LENGTH_UNBOUNDED) reads to the end. */
    public final long length;

    public DataSpec(Uri uri, long absoluteStreamPosition, long length, String key) {
        this.uri = uri;
        this.position = absoluteStreamPosition;
        this.length = length;
    }
}
