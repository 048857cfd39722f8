// Stand-in for ExoPlayer r1.5 (not served): only what the project's code and the ExoMedia stand-in use.
package com.google.android.exoplayer.upstream;

import java.io.IOException;

public interface DataSource {

    /** Returns the number of bytes that can be read, or -1 (C.LENGTH_UNBOUNDED) if unknown. */
    long open(DataSpec dataSpec) throws IOException;

    /** Returns the number of bytes read, or -1 at the end of the input. */
    int read(byte[] buffer, int offset, int readLength) throws IOException;

    void close() throws IOException;
}
