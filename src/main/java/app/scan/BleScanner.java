/*
 * Base for BLE scanners: startScan checks that the default adapter is on, calls the subclass's
 * startScanImpl and, for a positive timeout, posts stopScanImpl to the main thread after that many
 * milliseconds. ScannerHolder picks the subclass by API level.
 */
package app.scan;

import android.bluetooth.BluetoothAdapter;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.lanlanix.whand.scan.ScanCallback;

public abstract class BleScanner {
    public BluetoothAdapter adapter;
    public Handler handler;
    public ScanCallback callback;

    protected BleScanner() {
        this.adapter = BluetoothAdapter.getDefaultAdapter();
        this.handler = new Handler(Looper.getMainLooper());
    }

    public void startScan(ScanCallback callback, long scanTimeout) {

        this.callback = callback;

        boolean isEnabled = adapter != null && adapter.isEnabled();

        if (!isEnabled) {
            // When the adapter is missing or off, the callback gets error 1010 and no scan starts.
            this.callback.onError(1010, "Bluetooth not enable!");
            return;
        }

        startScanImpl();

        // A timeout of zero or less leaves the scan running until stopScanImpl is called.
        if (scanTimeout > 0) {
            handler.postDelayed(this::stopScanImpl, scanTimeout);
        }
    }

    public abstract void startScanImpl();

    public abstract void stopScanImpl();

    public static class ScannerHolder {
        public static BleScanner instance = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ? new LollipopScanner() : new LegacyScanner();
    }
}
