package com.lanlanix.whand.scan;

import android.bluetooth.BluetoothDevice;

/**
 * What a BLE scan for hand controllers reports: each device found, or an error code with its
 * message (1010 when Bluetooth is off, 1000 + the platform's scan failure code).
 */
public interface ScanCallback {

    void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord);

    /**
     * errorCode is 1010 when Bluetooth is off, otherwise 1000 plus the platform code: platform
     * code 2 arrives as 1002.
     */
    void onError(int errorCode, String message);
}
