// Stand-in for the MVPArms framework's GlideImageConfig (com.jess.arms), written from this app's callers.
package com.jess.arms.widget.imageloader.glide;

import android.widget.ImageView;

import java.io.File;

/**
 * One image request: a source (url, imgId, file or bytes, in that order of precedence), the view
 * it goes into, an optional placeholder resource and an optional {width, height} size. A request
 * with only the placeholder resource shows that resource.
 */
public final class GlideImageConfig {
    private final String url;
    private final int imgId;
    private final File file;
    private final byte[] bytes;
    private final int resources;
    private final int[] size;
    private final ImageView imageView;

    private GlideImageConfig(Buidler builder) {
        this.url = builder.url;
        this.imgId = builder.imgId;
        this.file = builder.file;
        this.bytes = builder.bytes;
        this.resources = builder.resources;
        this.size = builder.size;
        this.imageView = builder.imageView;
    }

    public static Buidler builder() {
        return new Buidler();
    }

    public String getUrl() {
        return url;
    }

    public int getImgId() {
        return imgId;
    }

    public File getFile() {
        return file;
    }

    public byte[] getBytes() {
        return bytes;
    }

    public int getResources() {
        return resources;
    }

    public int[] getSize() {
        return size;
    }

    public ImageView getImageView() {
        return imageView;
    }

    /** Reusable: build() copies the current values, so later setter calls do not change built configs. */
    public static final class Buidler {
        private String url;
        private int imgId;
        private File file;
        private byte[] bytes;
        private int resources;
        private int[] size;
        private ImageView imageView;

        private Buidler() {
        }

        public Buidler url(String url) {
            this.url = url;
            return this;
        }

        public Buidler imgId(int imgId) {
            this.imgId = imgId;
            return this;
        }

        public Buidler file(File file) {
            this.file = file;
            return this;
        }

        public Buidler bytes(byte[] bytes) {
            this.bytes = bytes;
            return this;
        }

        public Buidler resources(int resources) {
            this.resources = resources;
            return this;
        }

        public Buidler size(int[] size) {
            this.size = size;
            return this;
        }

        public Buidler imageView(ImageView imageView) {
            this.imageView = imageView;
            return this;
        }

        public GlideImageConfig build() {
            return new GlideImageConfig(this);
        }
    }
}
