// Stand-in for the MVPArms framework's UiUtils (com.jess.arms), written from this app's callers.
package com.jess.arms.utils;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import com.jess.arms.integration.AppManager;

/**
 * Snackbars and activity starts go to the AppManager's front activity; asked for off the main
 * thread, they are carried out on it.
 */
public final class UiUtils {
    private UiUtils() {
    }

    public static void snackbarText(String text) {
        onMainThread(() -> AppManager.getAppManager().showSnackbar(text, false));
    }

    public static void snackbarTextWithLong(String text) {
        onMainThread(() -> AppManager.getAppManager().showSnackbar(text, true));
    }

    public static void startActivity(Intent intent) {
        onMainThread(() -> AppManager.getAppManager().startActivity(intent));
    }

    private static void onMainThread(Runnable action) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            action.run();
        } else {
            new Handler(Looper.getMainLooper()).post(action);
        }
    }

    public static void configRecycleView(RecyclerView recyclerView, RecyclerView.LayoutManager layoutManager) {
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
    }

    /** Screen width in pixels. */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
