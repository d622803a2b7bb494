/*
 * Keeps the selected camera mode in a lazily created singleton backed by the private
 * SharedPreferences file CameraManager. The holder class creates the instance on the first
 * getInstance call, which reads the stored mode once and defaults to THETA_AP. setCurMode updates
 * memory at once and saves with apply, and the field is volatile so polling threads see the
 * change.
 */
package com.lorrabex.scan.utils;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.IntDef;

import com.lorrabex.scan.MyAppclication;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class CameraManager {
    private static final class Companion{
        private static final CameraManager INSTANCE=new CameraManager();

    }

    public final static CameraManager getInstance(){
        return CameraManager.Companion.INSTANCE;
    }

    private final SharedPreferences sp=
            MyAppclication.getInstance().getSharedPreferences("CameraManager",Context.MODE_PRIVATE);

    @CameraMode
    private volatile int curMode=sp.getInt("mode",CameraMode.THETA_AP);

    private CameraManager(){};

    public @CameraMode int getCurMode() {
        return curMode;
    }

    public void setCurMode(@CameraMode int curMode) {
        this.curMode = curMode;
        sp.edit().putInt("mode",curMode).apply();
    }

    @IntDef({CameraMode.THETA_AP,CameraMode.THETA_WLAN,CameraMode.XHW})
    @Retention(RetentionPolicy.SOURCE)
    public @interface CameraMode{
        int THETA_AP=0;
        int THETA_WLAN=1;
        int XHW=2;
    }
}
