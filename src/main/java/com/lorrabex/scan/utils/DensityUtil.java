package com.lorrabex.scan.utils;

import android.content.Context;

/**
 * dp to px, as ToolUtils.dp2px.
 */
public class DensityUtil {

    public static int dip2px(Context context, float dpValue) {
        // Delegates, so both helpers round the same way. Change only ToolUtils.
        return ToolUtils.dp2px(context, dpValue);
    }
}
