// Stand-in for Matisse's SelectionCreator (com.zhihu.matisse), written from this app's callers.
package com.zhihu.matisse;

import android.content.Intent;

import androidx.annotation.StyleRes;

import com.zhihu.matisse.engine.ImageEngine;
import com.zhihu.matisse.ui.MatisseActivity;

import java.util.Set;

/** The picker's options, handed to {@link MatisseActivity} in its Intent. */
public final class SelectionCreator {

    private final Matisse matisse;
    private final Set<MimeType> mimeTypes;
    private int theme;
    private boolean countable;
    private int maxSelectable = 1;
    private ImageEngine imageEngine;

    SelectionCreator(Matisse matisse, Set<MimeType> mimeTypes) {
        this.matisse = matisse;
        this.mimeTypes = mimeTypes;
    }

    public SelectionCreator theme(@StyleRes int theme) {
        this.theme = theme;
        return this;
    }

    public SelectionCreator countable(boolean countable) {
        this.countable = countable;
        return this;
    }

    public SelectionCreator maxSelectable(int maxSelectable) {
        if (maxSelectable < 1) throw new IllegalArgumentException("maxSelectable must be greater than or equal to one");
        this.maxSelectable = maxSelectable;
        return this;
    }

    public SelectionCreator imageEngine(ImageEngine imageEngine) {
        this.imageEngine = imageEngine;
        return this;
    }

    public void forResult(int requestCode) {
        String[] types = new String[mimeTypes.size()];
        int i = 0;
        for (MimeType type : mimeTypes) types[i++] = type.name();
        Intent intent = new Intent(matisse.activity, MatisseActivity.class)
                .putExtra(MatisseActivity.EXTRA_MIME_TYPES, types)
                .putExtra(MatisseActivity.EXTRA_THEME, theme)
                .putExtra(MatisseActivity.EXTRA_COUNTABLE, countable)
                .putExtra(MatisseActivity.EXTRA_MAX_SELECTABLE, maxSelectable);
        // Only the engine's class name travels and is rebuilt; Matisse keeps the given engine
        // object itself.
        if (imageEngine != null) intent.putExtra(MatisseActivity.EXTRA_IMAGE_ENGINE, imageEngine.getClass().getName());
        matisse.activity.startActivityForResult(intent, requestCode);
    }
}
