/*
 * Serves a file's bytes to ExoPlayer, where the file carries a ScramblerManifest, and fills each
 * read through ScrambledReader.scrambleChunk rather than copying raw bytes. The constructor loads
 * the manifest. open() computes the readable length as the file length minus the manifest size and
 * records the start position. Each read() then asks the reader for at most the bytes left,
 * starting at that position, and advances the counters. The TransferListener is told when a
 * transfer starts, how many bytes arrive and when it ends.
 */
package com.lanravia.smartvideoplayer.source;

import com.google.android.exoplayer.upstream.FileDataSource;
import com.google.android.exoplayer.upstream.DataSpec;
import com.google.android.exoplayer.upstream.TransferListener;
import com.google.android.exoplayer.upstream.UriDataSource;
import com.lanravia.simplescrambler.codec.manifest.ManifestLoader;
import com.lanravia.simplescrambler.codec.manifest.ScramblerManifest;
import com.lanravia.simplescrambler.reader.ScrambledReader;

import java.io.EOFException;
import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

public class ScrambledDataSource implements UriDataSource {
    private String uri;
    RandomAccessFile file;
    TransferListener listener;
    private File sourceFile;
    private long bytesRemaining;
    private boolean opened;
    private long readPosition;
    ScrambledReader scrambler;
    ScramblerManifest manifest;


    public ScrambledDataSource(String path, TransferListener listener) {
        this.listener = listener;
        sourceFile = new File(path);
        scrambler = ScrambledReader.open(null);
        manifest = ManifestLoader.load(sourceFile);
    }

    @Override
    public String getUri() {
        return uri;
    }

    @Override
    public long open(DataSpec dataSpec) throws FileDataSource.FileDataSourceException {
        try {
            uri = dataSpec.uri.toString();
            // Manifest bytes are excluded from the length. For example, a 10,000,000-byte file
            // with a 512-byte manifest exposes 9,999,488 bytes, and opening at position 9,000,000
            // with unbounded length (-1) leaves 999,488 to read.
            long fileLength = sourceFile.length() - manifest.getSize();
            file = new RandomAccessFile(sourceFile, "r");
            readPosition = dataSpec.position;
            if (dataSpec.length == -1L) {
                bytesRemaining = fileLength - readPosition;
            } else {
                bytesRemaining = dataSpec.length;
            }
            // A start position beyond the exposed length makes the count negative; the
            // EOFException is caught below and rethrown as a FileDataSourceException.
            if (bytesRemaining < 0) {
                throw new EOFException();
            }

        } catch (IOException e) {
            throw new FileDataSource.FileDataSourceException(e);
        } catch (Exception e) {
            e.printStackTrace();
        }
        opened = true;

        if (listener != null) {
            listener.onTransferStart();
        }
        return bytesRemaining;
    }

    @Override
    public int read(byte[] buffer, int offset, int readLength) throws FileDataSource.FileDataSourceException {
        long bytesRead;
        // Returns -1, meaning end of input, once the remaining count reaches zero. Otherwise the
        // request is capped by the bytes left: with 999,488 left and a readLength of 65,536, it
        // asks for 65,536.
        if (bytesRemaining == 0) {
            return -1;
        } else {
            int bytesToRead = (int) Math.min(bytesRemaining, readLength);
            try {
                bytesRead = scrambler.scrambleChunk(sourceFile, file, readPosition, bytesToRead, buffer, offset);
            } catch (Exception e) {
                e.printStackTrace();
                // Reader failures surface as a FileDataSourceException wrapping an IOException
                // built from the failure's cause.
                throw new FileDataSource.FileDataSourceException(new IOException(e.getCause()));
            }
        }

        // Position and remaining count move only on a positive result; zero or a negative value
        // from the reader goes back to the caller as is.
        if (bytesRead > 0) {
            readPosition += bytesRead;
            bytesRemaining -= bytesRead;
            if (listener != null) {
                listener.onBytesTransferred((int) bytesRead);
            }
        }

        return (int) bytesRead;
    }

    @Override
    public void close() throws IOException {
        uri = null;

        if (file != null) {
            file.close();
        }

        // onTransferEnd fires only if open set the opened flag, and clearing it stops a second
        // close from reporting again.
        if (opened) {
            opened = false;
            if (listener != null) {
                listener.onTransferEnd();
            }
        }

    }
}
