// Stand-in for Matisse (com.zhihu.matisse), written from this app's callers.
package com.zhihu.matisse;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/** Starts the picture picker for a result and reads the chosen paths back from it. */
public final class Matisse {

    /** ArrayList<String> of the chosen files' paths in the picker's result. */
    public static final String EXTRA_RESULT_SELECTION_PATH = "matisse_result_selection_path";

    final Activity activity;

    private Matisse(Activity activity) {
        this.activity = activity;
    }

    public static Matisse from(@NonNull Activity activity) {
        return new Matisse(activity);
    }

    public SelectionCreator choose(@NonNull Set<MimeType> mimeTypes) {
        return new SelectionCreator(this, mimeTypes);
    }

    public static List<String> obtainPathResult(Intent data) {
        // Null data or extra gives an empty list, unlike Matisse.
        ArrayList<String> paths = data == null ? null : data.getStringArrayListExtra(EXTRA_RESULT_SELECTION_PATH);
        return paths != null ? paths : new ArrayList<>();
    }
}
