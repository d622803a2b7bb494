/*
 * Writes info lines under one tag only while the static enabled flag is set, and drops null or
 * empty text.
 */
package app.log;

import android.text.TextUtils;
import android.util.Log;

public class Logger {

    public static boolean enabled;

    public static void log(String content) {
        if (!enabled) return;
        if (!TextUtils.isEmpty(content)) {
            Log.i("whand", content);
        }
    }

}
