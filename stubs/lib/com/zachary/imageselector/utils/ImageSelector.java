// Stand-in for the imageselector library's ImageSelector (com.zachary.imageselector.utils), written from this app's callers.
package com.zachary.imageselector.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.zachary.imageselector.ImageSelectorActivity;

/** Starts the picture (or video) picker; its result carries the chosen paths under SELECT_RESULT. */
public class ImageSelector {

    /** ArrayList<String> of the chosen files' paths in the picker's result. */
    public static final String SELECT_RESULT = "select_result";

    public static ImageSelectorBuilder builder() {
        return new ImageSelectorBuilder(false);
    }

    public static ImageSelectorBuilder videoBuilder() {
        return new ImageSelectorBuilder(true);
    }

    /**
     * The picker's options. The camera, preview and original-picture switches are accepted and
     * have no effect: the picker offers no camera or preview and always returns the original files.
     */
    public static class ImageSelectorBuilder {
        private final boolean video;
        private boolean single;
        private int maxSelectCount;

        ImageSelectorBuilder(boolean video) {
            this.video = video;
        }

        public ImageSelectorBuilder useCamera(boolean useCamera) {
            return this;
        }

        public ImageSelectorBuilder setSingle(boolean single) {
            this.single = single;
            return this;
        }

        public ImageSelectorBuilder canPreview(boolean canPreview) {
            return this;
        }

        /** 0 or less: no limit. */
        public ImageSelectorBuilder setMaxSelectCount(int maxSelectCount) {
            this.maxSelectCount = maxSelectCount;
            return this;
        }

        public ImageSelectorBuilder canChangeOriginalDrawing(boolean canChangeOriginalDrawing) {
            return this;
        }

        public ImageSelectorBuilder setOriginalDrawing(boolean originalDrawing) {
            return this;
        }

        public void start(Activity activity, int requestCode) {
            activity.startActivityForResult(intent(activity), requestCode);
        }

        public void start(Fragment fragment, int requestCode) {
            fragment.startActivityForResult(intent(fragment.requireContext()), requestCode);
        }

        private Intent intent(Context context) {
            return new Intent(context, ImageSelectorActivity.class)
                    .putExtra(ImageSelectorActivity.EXTRA_VIDEO, video)
                    .putExtra(ImageSelectorActivity.EXTRA_SINGLE, single)
                    .putExtra(ImageSelectorActivity.EXTRA_MAX_SELECT_COUNT, maxSelectCount);
        }
    }
}
