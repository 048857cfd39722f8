/*
 * Delegates every load to the shared Picasso instance, which fetches images asynchronously into
 * the view.
 */
package com.lanravia.coffin.model.configuration.image;

import android.net.Uri;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

public class PicassoImageLoader implements CoffinImageLoader {
    @Override
    public void load(Uri uri, ImageView imageView) {
        Picasso.get()
                .load(uri)
                .into(imageView);

    }

    @Override
    public void load(String uri, ImageView imageView) {
        Picasso.get()
                .load(uri)
                .into(imageView);
    }

    @Override
    public void load(int uri, ImageView imageView) {
        // Picasso treats the int as a drawable resource id, matching the other loaders.
        Picasso.get()
                .load(uri)
                .into(imageView);
    }
}
