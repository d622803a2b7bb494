/*
 * Scans with the pre-Lollipop startLeScan API and forwards devices whose names start with "WHand"
 * or "Tv" to the stored callback.
 */
package app.scan;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

import java.util.UUID;

public class LegacyScanner extends BleScanner {

    public BluetoothAdapter.LeScanCallback leCallback;

    public LegacyScanner() {
        leCallback = (device, rssi, scanRecord) -> onDeviceFound(device, rssi, scanRecord);
    }

    private void onDeviceFound(BluetoothDevice device, int rssi, byte[] scanRecord) {
        if (device.getName() != null && (device.getName().startsWith("WHand") || device.getName().startsWith("Tv"))) {
            this.callback.onLeScan(device, rssi, scanRecord);
        }
    }

    @Override
    public void startScanImpl() {
        // The platform reports only devices advertising the listed service UUID.
        adapter.startLeScan(new UUID[]{
                UUID.fromString("00002902-0000-1000-8000-00805f9b34fb"),
        }, leCallback);
    }

    @Override
    public void stopScanImpl() {
        // Stops the scan only while the adapter is on; otherwise the call is skipped.
        if (adapter.getState() == BluetoothAdapter.STATE_ON) {
            adapter.stopLeScan(leCallback);
        }
    }
}
