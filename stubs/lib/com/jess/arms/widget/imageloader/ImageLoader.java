// Stand-in for the MVPArms framework's ImageLoader (com.jess.arms), written from this app's callers.
package com.jess.arms.widget.imageloader;

import android.content.Context;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.jess.arms.widget.imageloader.glide.GlideImageConfig;

/** Loads images into views with Glide; call on the main thread. */
public final class ImageLoader {

    public ImageLoader() {
    }

    public void loadImage(Context context, GlideImageConfig config) {
        RequestManager manager = Glide.with(context);
        DrawableRequestBuilder<?> request;
        if (config.getUrl() != null) {
            request = manager.load(config.getUrl());
        } else if (config.getImgId() != 0) {
            request = manager.load(config.getImgId());
        } else if (config.getFile() != null) {
            request = manager.load(config.getFile());
        } else if (config.getBytes() != null) {
            request = manager.load(config.getBytes());
        } else if (config.getResources() != 0) {
            request = manager.load(config.getResources());
        } else {
            throw new IllegalArgumentException("GlideImageConfig has no image source");
        }
        if (config.getResources() != 0) {
            request.placeholder(config.getResources());
        }
        if (config.getSize() != null) {
            request.override(config.getSize()[0], config.getSize()[1]);
        }
        request.into(config.getImageView());
    }
}
