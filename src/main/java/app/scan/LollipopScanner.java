/*
 * Scans with the API 21 BluetoothLeScanner in low-power mode and filters results in code rather
 * than in the scan request. Matching results, those with a scan record and a name starting with
 * "WHand" or "Tv", reach the stored callback with the raw advertisement bytes. Scan failures reach
 * it as onError with a message for each known code.
 */
package app.scan;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.text.TextUtils;

import app.log.Logger;

import java.util.ArrayList;
import java.util.List;

public class LollipopScanner extends BleScanner {

    /**
     * Fetched from the adapter on the first start and reused for later starts.
     */
    public BluetoothLeScanner scanner;

    public ScanCallback scanCallback = new ScanCallback() {
        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            // Logs every result's name before filtering; Logger drops null names.
            Logger.log(result.getDevice().getName());
            if (result.getScanRecord() != null && result.getDevice().getName() != null && (result.getDevice().getName().startsWith("WHand") || result.getDevice().getName().startsWith("Tv"))) {
                BluetoothDevice device = result.getDevice();
                if (TextUtils.isEmpty(device.getName())) return;
                byte[] scanRecord = result.getScanRecord().getBytes();
                if (LollipopScanner.this.callback != null) {
                    LollipopScanner.this.callback.onLeScan(device, result.getRssi(), scanRecord);
                }
            }
        }

        @Override
        public void onScanFailed(int errorCode) {
            String message = "";
            switch (errorCode) {
                case SCAN_FAILED_ALREADY_STARTED:
                    message = "无法启动扫描，因为应用程序已启动具有相同设置的BLE扫描";
                    break;
                case SCAN_FAILED_APPLICATION_REGISTRATION_FAILED:
                    message = "无法启动扫描，因为无法注册应用程序";
                    break;
                case SCAN_FAILED_FEATURE_UNSUPPORTED:
                    message = "无法启动电源优化扫描，因为不支持此功能";
                    break;
                case SCAN_FAILED_INTERNAL_ERROR:
                    message = "无法启动扫描，内部错误";
                    break;
            }
            // Offsets platform codes by 1000, so SCAN_FAILED_ALREADY_STARTED (1) is reported as
            // 1001; unlisted codes send an empty message.
            callback.onError(errorCode + 1000, message);
        }

        @Override
        public void onBatchScanResults(List<ScanResult> results) {
            // Batch results are only logged, not forwarded.
            Logger.log(results.toString());
        }
    };

    @Override
    public void startScanImpl() {
        if (scanner == null) {
            scanner = adapter.getBluetoothLeScanner();
        }
        ScanSettings settings = new ScanSettings.Builder().setScanMode(ScanSettings.SCAN_MODE_LOW_POWER).build();
        // An empty filter list asks for every advertiser; name matching happens in onScanResult.
        List<ScanFilter> filterList = new ArrayList<>();
        scanner.startScan(filterList, settings, scanCallback);
    }

    @Override
    public void stopScanImpl() {
        // Returns unless the adapter is on; the scanner is fetched fresh here rather than taken
        // from the field.
        if (adapter.getState() != BluetoothAdapter.STATE_ON) return;
        BluetoothLeScanner scanner = adapter.getBluetoothLeScanner();
        if (scanner != null) {
            scanner.stopScan(scanCallback);
        }
    }
}
