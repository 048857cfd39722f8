// Stand-in for ExoPlayer r1.5 (not served): only what the project's code and the ExoMedia stand-in use.
// Extracts nothing: it reads the media's bytes through the given DataSource and keeps what it has
// read since the last open (up to the requested buffer size) as its samples.
package com.google.android.exoplayer.extractor;

import android.net.Uri;

import com.google.android.exoplayer.SampleSource;
import com.google.android.exoplayer.upstream.DataSource;
import com.google.android.exoplayer.upstream.DataSpec;
import com.google.android.exoplayer.upstream.DefaultAllocator;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public final class ExtractorSampleSource implements SampleSource {

    private final Uri uri;
    private final DataSource dataSource;
    private final int requestedBufferSize;
    private final ByteArrayOutputStream samples = new ByteArrayOutputStream();
    private boolean opened;

    public ExtractorSampleSource(Uri uri, DataSource dataSource, DefaultAllocator allocator, int requestedBufferSize) {
        this.uri = uri;
        this.dataSource = dataSource;
        this.requestedBufferSize = requestedBufferSize;
    }

    /** Opens the data source at the byte position; returns the bytes left, or -1 if unknown. */
    public long open(long position) throws IOException {
        close();
        samples.reset();
        long length = dataSource.open(new DataSpec(uri, position, -1, null));
        opened = true;
        return length;
    }

    /** Reads up to length bytes; returns the bytes read, or -1 at the end. */
    public int read(int length) throws IOException {
        byte[] buffer = new byte[length];
        int total = 0;
        while (total < length) {
            int read = dataSource.read(buffer, total, length - total);
            if (read <= 0) {
                break;
            }
            total += read;
        }
        total = Math.min(total, length);
        samples.write(buffer, 0, Math.min(total, Math.max(0, requestedBufferSize - samples.size())));
        return total == 0 && length > 0 ? -1 : total;
    }

    public byte[] getSamples() {
        return samples.toByteArray();
    }

    public void close() throws IOException {
        if (opened) {
            opened = false;
            dataSource.close();
        }
    }
}
