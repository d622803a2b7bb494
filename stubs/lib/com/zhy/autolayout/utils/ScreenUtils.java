// Stand-in for autolayout's ScreenUtils (com.zhy.autolayout.utils), written from this app's callers.
package com.zhy.autolayout.utils;

import android.content.Context;
import android.graphics.Point;
import android.view.Display;
import android.view.WindowManager;

public class ScreenUtils {

    /**
     * The screen's {width, height} in pixels: the whole device when useDeviceSize, otherwise the
     * area an app window gets (without the system bars the display reserves).
     */
    public static int[] getScreenSize(Context context, boolean useDeviceSize) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        Point size = new Point();
        if (useDeviceSize) {
            display.getRealSize(size);
        } else {
            display.getSize(size);
        }
        return new int[]{size.x, size.y};
    }
}
