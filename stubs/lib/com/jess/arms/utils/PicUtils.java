// Stand-in for com.jess.arms.utils.PicUtils (MVPArms fork helper, not served by a registry).
package com.jess.arms.utils;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

public class PicUtils {

    /**
     * 位图转 PNG 字节
     */
    public static byte[] Bitmap2Bytes(Bitmap bm) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bm.compress(Bitmap.CompressFormat.PNG, 100, baos);
        return baos.toByteArray();
    }
}
