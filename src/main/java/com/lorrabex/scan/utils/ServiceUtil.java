/*
 * Starts the given Service class through the application context unless ActivityManager's list of
 * running services already shows it. Only the entries returned by getRunningServices(40) are
 * checked, at most 40. Any running service whose class name contains the requested name counts as
 * a match, so a longer name sharing that text also counts as running. If ActivityManager is
 * unavailable, the service is started.
 */
package com.lorrabex.scan.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;

import com.lorrabex.scan.MyAppclication;

import java.util.List;

public class ServiceUtil {

    /**
     * 检查服务是否在运行，如果没有运行，启动该服务；
     *
     * @param serviceClass 需要检查的Service类对象；
     */

    public static void checkAndKeepServiceRunning(final Class serviceClass) {

        Context context = MyAppclication.getInstance().getApplicationContext();
        ActivityManager manager = (ActivityManager) context.getSystemService(Context
                .ACTIVITY_SERVICE);

        boolean serviceRunning = false;
        if (null != manager) {
            List<ActivityManager.RunningServiceInfo> serviceList = manager
                    .getRunningServices(40);

            if (null != serviceList && serviceList.size() > 0) {
                for (int i = 0; i < serviceList.size(); i++) {
                    if (serviceList.get(i).service.getClassName().contains(serviceClass
                            .getName())) {
                        serviceRunning = true;
                        break;
                    }
                }
            }
        }

        if (!serviceRunning) {
            Intent i = new Intent(context, serviceClass);
            context.startService(i);
        }
    }
}
