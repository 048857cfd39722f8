/*
 * Loads images with only the platform ImageView calls and no network support, so remote sources
 * are logged rather than fetched.
 */
package com.lanravia.coffin.model.configuration.image;

import android.net.Uri;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.widget.ImageView;

public class FileImageLoader implements CoffinImageLoader {
    @Override
    public void load(Uri uri, ImageView imageView) {
        // Matches both http and https; the log is only a note, and setImageURI still runs
        // afterwards.
        if (uri.getScheme() != null && uri.getScheme().startsWith("http")) {
            log();
        }
        imageView.setImageURI(uri);
    }

    @Override
    public void load(String uri, ImageView imageView) {
        // Strings are not loaded at all, so the view keeps whatever it showed before.
        log();
    }

    private void log() {
        Log.d("Coffin", "cannot load remote images");
    }

    @Override
    public void load(int uri, ImageView imageView) {
        imageView.setImageDrawable(ContextCompat.getDrawable(imageView.getContext(), uri));
    }
}
