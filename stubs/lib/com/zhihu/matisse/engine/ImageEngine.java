// Stand-in for Matisse's ImageEngine (com.zhihu.matisse.engine), written from this app's callers.
package com.zhihu.matisse.engine;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

/** Loads the picker's pictures into its cells. Implementations need a no-argument constructor. */
public interface ImageEngine {
    /**
     * Matisse's interface also takes a placeholder Drawable and has further load methods.
     */
    void loadThumbnail(Context context, int resize, ImageView imageView, Uri uri);
}
