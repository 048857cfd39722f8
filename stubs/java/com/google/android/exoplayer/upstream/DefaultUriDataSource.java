// Stand-in for ExoPlayer r1.5 (not served): only what the project's code and the ExoMedia stand-in use.
// Local files through FileDataSource; http(s) through HttpURLConnection with a Range header.
package com.google.android.exoplayer.upstream;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public final class DefaultUriDataSource implements UriDataSource {

    private final TransferListener listener;
    private final String userAgent;
    private FileDataSource fileSource;
    private HttpURLConnection connection;
    private InputStream stream;
    private String uri;

    public DefaultUriDataSource(Context context, TransferListener listener, String userAgent) {
        this.listener = listener;
        this.userAgent = userAgent;
    }

    @Override
    public long open(DataSpec dataSpec) throws IOException {
        uri = dataSpec.uri.toString();
        String scheme = dataSpec.uri.getScheme();
        if (scheme == null || "file".equals(scheme)) {
            fileSource = new FileDataSource(listener);
            return fileSource.open(dataSpec);
        }
        connection = (HttpURLConnection) new URL(uri).openConnection();
        connection.setRequestProperty("User-Agent", userAgent);
        if (dataSpec.position != 0) {
            connection.setRequestProperty("Range", "bytes=" + dataSpec.position + "-");
        }
        int code = connection.getResponseCode();
        if (code < 200 || code > 299) {
            connection.disconnect();
            throw new IOException("Response code: " + code);
        }
        stream = connection.getInputStream();
        if (code == 200 && dataSpec.position != 0) {
            stream.skip(dataSpec.position);
        }
        if (listener != null) {
            listener.onTransferStart();
        }
        long length = connection.getContentLength();
        return length < 0 ? -1 : code == 200 ? length - dataSpec.position : length;
    }

    @Override
    public int read(byte[] buffer, int offset, int readLength) throws IOException {
        if (fileSource != null) {
            return fileSource.read(buffer, offset, readLength);
        }
        int bytesRead = stream.read(buffer, offset, readLength);
        if (bytesRead > 0 && listener != null) {
            listener.onBytesTransferred(bytesRead);
        }
        return bytesRead;
    }

    @Override
    public String getUri() {
        return uri;
    }

    @Override
    public void close() throws IOException {
        uri = null;
        if (fileSource != null) {
            fileSource.close();
            fileSource = null;
        }
        if (connection != null) {
            connection.disconnect();
            connection = null;
            stream = null;
            if (listener != null) {
                listener.onTransferEnd();
            }
        }
    }
}
