// Stand-in for ExoPlayer r1.5 (not served): only what the project's code and the ExoMedia stand-in use.
package com.google.android.exoplayer.text;

public interface TextRenderer {
}
