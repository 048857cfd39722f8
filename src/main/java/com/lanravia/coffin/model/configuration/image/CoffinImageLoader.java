/*
 * Abstracts loading an image into an ImageView from a Uri, string or drawable resource id.
 */
package com.lanravia.coffin.model.configuration.image;

import android.net.Uri;
import android.widget.ImageView;

public interface CoffinImageLoader {

    void load(Uri uri, ImageView imageView);
    void load(String uri, ImageView imageView);
    void load(int uri, ImageView imageView);
}
