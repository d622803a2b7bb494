/*
 * Singleton entry point that turns logging on or off, starts and stops a BLE scan, and opens a
 * GATT connection to a chosen BluetoothDevice. The latest connection is kept as the current
 * device. Scan period and auto-connect are read from Options at each call.
 */
package com.lanlanix.whand;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.content.Context;
import android.os.Build;

import app.log.Logger;
import app.scan.BleScanner;
import com.lanlanix.whand.device.IDevice;
import com.lanlanix.whand.scan.ScanCallback;

import sdk.core.ble.device.GattCallback;

public class WHandManager {

    public IDevice device;

    public IDevice connect(Context context, BluetoothDevice device) {
        // Disconnects any earlier device first, so each new connect replaces the one tracked
        // before.
        if (this.device != null) {
            this.device.disconnect();
        }
        GattCallback gattCallback = new GattCallback();
        BluetoothGatt gatt;
        boolean isAutoConnect = Options.isAutoConnect;
        // The overload that takes TRANSPORT_LE exists only from API 23, so older versions use the
        // three-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            gatt = device.connectGatt(context, isAutoConnect, gattCallback.callback, BluetoothDevice.TRANSPORT_LE);
        } else {
            gatt = device.connectGatt(context, isAutoConnect, gattCallback.callback);
        }
        // gatt is a static field of GattCallback, shared by every instance, so each connect
        // overwrites it.
        GattCallback.gatt = gatt;
        this.device = gattCallback;
        return gattCallback;
    }

    public static WHandManager getInstance() {
        return WHandManager.InstanceHolder.instance;
    }

    public void init(boolean enable) {
        Logger.enabled = enable;
    }

    public void startScan(ScanCallback callback) {
        BleScanner.ScannerHolder.instance.startScan(callback, Options.scanPeriod);
    }

    public void stopScan() {
        BleScanner.ScannerHolder.instance.stopScanImpl();
    }

    public IDevice getDevice() {
        return device;
    }

    /**
     * The holder class is initialised on first getInstance, and JVM class initialisation creates
     * the instance only once.
     */
    public static class InstanceHolder {
        public static WHandManager instance = new WHandManager();
    }
}
