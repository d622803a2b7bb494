// Stand-in for Umeng share's UMShareAPI: no share ever goes out to another app, so no result comes back.
package com.umeng.socialize;

import android.content.Context;
import android.content.Intent;

public class UMShareAPI {

    private static final UMShareAPI INSTANCE = new UMShareAPI();

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    /**
     * Does nothing here, unlike the real one.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
