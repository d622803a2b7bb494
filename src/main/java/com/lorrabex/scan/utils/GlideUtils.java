/*
 * Loads a path into an ImageView with Glide, optionally with placeholder and error images, and
 * optionally with both the memory cache and the disk cache turned off.
 */
package com.lorrabex.scan.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

/**
 * Image loading into an ImageView through Glide, with or without its caches.
 */
public class GlideUtils {

    public static void loadImageView(Context context, String path, ImageView imageView) {
        // The request is tied to the lifecycle of the given context.
        Glide.with(context).load(path).into(imageView);
    }

    /**
     * With a placeholder while loading and an image for a failed load.
     */
    public static void loadImageViewLoading(Context context, String path, ImageView imageView, int loadingImage, int errorImage) {
        Glide.with(context).load(path).placeholder(loadingImage).error(errorImage).into(imageView);
    }

    /**
     * Fetched again every time: for images whose content changes under the same address.
     */
    public static void loadImageViewNoCache(Context context, String path, ImageView imageView) {
        Glide.with(context).load(path).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(imageView);
    }

    /**
     * Combines the placeholder and error images of loadImageViewLoading with the uncached loading
     * of the overload above.
     */
    public static void loadImageViewNoCache(Context context, String path, ImageView imageView, int loadingImage, int errorImage) {
        Glide.with(context).load(path).placeholder(loadingImage).error(errorImage)
                .skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(imageView);
    }
}
