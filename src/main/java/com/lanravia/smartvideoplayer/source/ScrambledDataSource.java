package com.lanravia.smartvideoplayer.source;

import com.google.android.exoplayer.upstream.FileDataSource;
import com.google.android.exoplayer.upstream.f;
import com.google.android.exoplayer.upstream.l;
import com.google.android.exoplayer.upstream.m;
import com.lanravia.simplescrambler.codec.manifest.ManifestLoader;
import com.lanravia.simplescrambler.codec.manifest.ScramblerManifest;
import com.lanravia.simplescrambler.reader.ScrambledReader;

import java.io.EOFException;
import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

public class ScrambledDataSource implements m {
    private String uri;
    RandomAccessFile file;
    l listener;
    private File sourceFile;
    private long bytesRemaining;
    private boolean opened;
    private long readPosition;
    ScrambledReader scrambler;
    ScramblerManifest manifest;


    public ScrambledDataSource(String path, l listener) {
        this.listener = listener;
        sourceFile = new File(path);
        scrambler = ScrambledReader.open(null);
        manifest = ManifestLoader.load(sourceFile);
    }

    @Override
    public String b() {
        return uri;
    }

    @Override
    public long a(f dataSpec) throws FileDataSource.FileDataSourceException {
        try {
            uri = dataSpec.a.toString();
            long fileLength = sourceFile.length() - manifest.getSize();
            file = new RandomAccessFile(sourceFile, "");
            readPosition = dataSpec.d;
            if (dataSpec.e == -1L) {
                bytesRemaining = fileLength - readPosition;
            } else {
                bytesRemaining = dataSpec.e;
            }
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
            listener.b();
        }
        return bytesRemaining;
    }

    @Override
    public int a(byte[] buffer, int offset, int readLength) throws FileDataSource.FileDataSourceException {
        long bytesRead;
        if (bytesRemaining == 0) {
            return -1;
        } else {
            int bytesToRead = (int) Math.min(bytesRemaining, readLength);
            try {
                bytesRead = scrambler.scrambleChunk(sourceFile, file, readPosition, bytesToRead, buffer, offset);
            } catch (Exception e) {
                e.printStackTrace();
                throw new FileDataSource.FileDataSourceException(new IOException(e.getCause()));
            }
        }

        if (bytesRead > 0) {
            readPosition += bytesRead;
            bytesRemaining -= bytesRead;
            if (listener != null) {
                listener.a((int) bytesRead);
            }
        }

        return (int) bytesRead;
    }

    @Override
    public void a() throws IOException {
        uri = null;

        if (file != null) {
            file.close();
        }

        if (opened) {
            opened = false;
            if (listener != null) {
                listener.c();
            }
        }

    }
}
