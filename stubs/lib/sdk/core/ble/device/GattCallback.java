// Stand-in for the BLE SDK's GattCallback.
package sdk.core.ble.device;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothProfile;

import com.lanlanix.whand.device.IDevice;

/**
 * The GATT callback a hand controller connects with: it discovers the services once connected and
 * closes the connection when it drops or on disconnect().
 */
public class GattCallback implements IDevice {

    public static BluetoothGatt gatt;

    public final BluetoothGattCallback callback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                g.discoverServices();
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                g.close();
            }
        }
    };

    @Override
    public void disconnect() {
        BluetoothGatt g = gatt;
        if (g != null) g.disconnect();
    }
}
