// Stand-in for com.jess.arms.utils.SDCardHelper (MVPArms fork helper, not served by a registry).
package com.jess.arms.utils;

import android.os.Environment;
import android.os.StatFs;

/**
 * 外部存储空间，单位 MB
 */
public class SDCardHelper {

    private static boolean isSDCardMounted() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /**
     * 外部存储可用空间（MB），未挂载时为 0
     */
    public static long getSDCardFreeSize() {
        if (!isSDCardMounted()) {
            return 0;
        }
        StatFs fs = new StatFs(Environment.getExternalStorageDirectory().getPath());
        return fs.getAvailableBlocksLong() * fs.getBlockSizeLong() / 1024 / 1024;
    }

    /**
     * 外部存储总空间（MB），未挂载时为 0
     */
    public static long getSDCardSize() {
        if (!isSDCardMounted()) {
            return 0;
        }
        StatFs fs = new StatFs(Environment.getExternalStorageDirectory().getPath());
        return fs.getBlockCountLong() * fs.getBlockSizeLong() / 1024 / 1024;
    }
}
