// Stand-in for com.jess.arms.utils.PicUtils (MVPArms fork helper, not served by a registry).
package com.jess.arms.utils;

import android.graphics.Bitmap;

public class PicUtils {

    /**
     * 位图转 PNG 字节
     */
    public static byte[] Bitmap2Bytes(Bitmap bm) {
        return ImageDispose.Bitmap2Bytes(bm);
    }
}
