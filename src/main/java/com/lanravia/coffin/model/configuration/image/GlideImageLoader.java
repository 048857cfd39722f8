/*
 * Delegates every load to Glide, which fetches remote or local sources asynchronously into the
 * view.
 */
package com.lanravia.coffin.model.configuration.image;

import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class GlideImageLoader implements CoffinImageLoader {
    @Override
    public void load(Uri uri, ImageView imageView) {
        // Glide.with(imageView) binds the request to the lifecycle of the view's host, so loads
        // stop when it goes away.
        Glide.with(imageView)
                .load(uri)
                .into(imageView);

    }

    @Override
    public void load(String uri, ImageView imageView) {
        Glide.with(imageView)
                .load(uri)
                .into(imageView);

    }

    @Override
    public void load(int uri, ImageView imageView) {
        Glide.with(imageView)
                .load(uri)
                .into(imageView);

    }

}
