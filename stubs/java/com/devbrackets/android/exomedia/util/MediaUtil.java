// Stand-in for ExoMedia 2.5 (not served): only what the project's code uses.
package com.devbrackets.android.exomedia.util;

public class MediaUtil {

    /** Gives a path without a scheme the file:// scheme. */
    public static String getUriWithProtocol(String uri) {
        if (uri == null) {
            return "";
        }
        return uri.contains("://") ? uri : "file://" + uri;
    }
}
