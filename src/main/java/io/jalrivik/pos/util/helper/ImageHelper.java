/*
 * Loads a URL into an ImageView through Picasso, with one placeholder shown while loading and on
 * error, scaled to fit inside a square of the given pixel size.
 */
package io.jalrivik.pos.util.helper;

import android.content.Context;
import android.widget.ImageView;

import com.squareup.picasso.LruCache;
import com.squareup.picasso.Picasso;

import io.jalrivik.pos.R;

public class ImageHelper {
    private static Picasso picasso = null;

    /**
     * Builds a Picasso with a 50 MB memory cache and installs it as the global singleton, which
     * Picasso.with then returns.
     */
    private static Picasso getSingleton(Context context) {
        // Init Picasso singleton
        Picasso picasso = new Picasso.Builder(context)
                .memoryCache(new LruCache(50 * 1024 * 1024))
                .build();
        Picasso.setSingletonInstance(picasso);

        return picasso;
    }

    public static void loadPicassoImage(String url, ImageView imageView, int dimensionPixelSize) {
        // The static field keeps the install to once per process, so the first ImageView's context
        // builds the instance all later loads use.
        if(picasso == null) {
            picasso = ImageHelper.getSingleton(imageView.getContext());
        }
        Picasso.with(imageView.getContext()).load(url)
                .placeholder(R.drawable.ic_mobile_preview_place_holder_image)
                .error(R.drawable.ic_mobile_preview_place_holder_image) //this is optional the image to display if error occurs
                .resize(dimensionPixelSize, dimensionPixelSize)
                .centerInside()
                .into(imageView);
    }
}
