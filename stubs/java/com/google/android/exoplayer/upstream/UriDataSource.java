// Stand-in for ExoPlayer r1.5 (not served): only what the project's code and the ExoMedia stand-in use.
package com.google.android.exoplayer.upstream;

public interface UriDataSource extends DataSource {

    String getUri();
}
