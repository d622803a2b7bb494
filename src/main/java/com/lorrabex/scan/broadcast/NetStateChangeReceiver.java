/*
 * Keeps at most one receiver, in a static field. registerReceiver records the current connectivity
 * and registers on the application context; unregisterReceiver removes the receiver; a repeated
 * call of either does nothing. onReceive checks the network again on each connectivity broadcast
 * and shows a toast only when the state differs from the last one seen.
 */
package com.lorrabex.scan.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.blankj.utilcode.util.ToastUtils;
import com.lorrabex.scan.utils.ToolUtils;

/**
 * Watches the network while the project list is open: losing the network, or getting it back,
 * is told to the user.
 */
public class NetStateChangeReceiver extends BroadcastReceiver {

    private static NetStateChangeReceiver sInstance;
    /**
     * The last state seen, set at registration. The null check in onReceive covers the case where
     * it was never set.
     */
    private Boolean mConnected;

    public static void registerReceiver(Context context) {
        if (sInstance != null) {
            return;
        }
        sInstance = new NetStateChangeReceiver();
        sInstance.mConnected = ToolUtils.checkNetwork(context);
        // Registered on the application context, so the registration does not depend on the
        // activity that asked for it, and unregisterReceiver can be called with any context.
        context.getApplicationContext().registerReceiver(sInstance,
                new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    public static void unregisterReceiver(Context context) {
        if (sInstance == null) {
            return;
        }
        context.getApplicationContext().unregisterReceiver(sInstance);
        sInstance = null;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            return;
        }
        boolean connected = ToolUtils.checkNetwork(context);
        // Example: registered while connected, a broadcast that still finds the network up is
        // ignored. Only a change from true to false, or back, updates the state and shows a toast.
        if (mConnected != null && mConnected == connected) {
            return;
        }
        mConnected = connected;
        ToastUtils.showShort(connected ? "网络已连接" : "网络不可用，请检查网络设置");
    }
}
