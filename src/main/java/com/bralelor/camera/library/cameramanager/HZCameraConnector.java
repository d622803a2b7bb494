/*
 * Tracks whether the camera link is down, being set up or up, and turns the device connector's
 * events into camera-level callbacks that carry an ErrorType. One shared instance registers itself
 * as the connector's listener when first created, so every connect, failure and disconnect event
 * lands here. connectCamera moves the state from not connected to connecting and opens the socket.
 * The listener methods then either mark it connected or call resetState, which returns it to not
 * connected and clears the shared configure.
 */
package com.bralelor.camera.library.cameramanager;

import android.util.Log;

import com.bralelor.camera.library.connection.DeviceConnector;
import com.bralelor.camera.library.connection.NetworkHelper;

public class HZCameraConnector implements DeviceConnector.ConnectionListener {
  public interface ICallback {
    void onCameraConnected();

    void onCameraDisconnected(ErrorType errorType);

    void onCameraConnectFailed(ErrorType errorType);
  }

  private enum ConnectionState {
    kNotConnected, kConnecting, kConnected
  }

  private static HZCameraConnector sharedInstance = null;
  private NetworkHelper networkHelper;
  private DeviceConnector connectionManager = null;
  private ConnectionState state;
  private ICallback callback;

  private HZCameraConnector() {
    state = ConnectionState.kNotConnected;

    networkHelper = NetworkHelper.sharedHelper();
    connectionManager = DeviceConnector.getInstance();
    // Only the listener methods move the state out of kConnecting, so without this registration it
    // would stay there.
    connectionManager.setConnectionListener(this);
  }

  private void resetState() {
    state = ConnectionState.kNotConnected;
    HZCameraConfigure.sharedConfigure().reset();
  }

  public static HZCameraConnector sharedConnector() {
    synchronized (HZCameraConnector.class) {
      if (sharedInstance == null) {
        sharedInstance = new HZCameraConnector();
      }
    }
    return sharedInstance;
  }

  public void connectCamera(String hotspotName) {
    Log.i("HZCameraConnector", "Connect camera: " + (hotspotName == null ? "" : hotspotName));

    // The hotspot check comes before the state check, so an invalid name fails even while
    // connected.
    if (!networkHelper.isValidHotspot(hotspotName)) {
      if (callback != null) {
        callback.onCameraConnectFailed(ErrorType.kHotspotInvalid);
      }
      return;
    }

    // A call made while kConnecting matches neither branch and does nothing, so repeated calls
    // during an attempt send no second connect request.
    if (state == ConnectionState.kNotConnected) {
      state = ConnectionState.kConnecting;
      connectionManager.connect(networkHelper.getSocketAddress());
    } else if (state == ConnectionState.kConnected) {
      if (callback != null) {
        callback.onCameraConnected();
      }
    }
  }

  /**
   * The state is not changed here; it returns to kNotConnected when the connector reports the
   * disconnect through one of the listener methods below.
   */
  public void disconnectCamera() {
    Log.i("HZCameraConnector", "Disconnect camera.");
    connectionManager.disconnect();
  }

  public boolean isConnected() {
    return state == ConnectionState.kConnected;
  }

  @Override
  public void onDeviceConnectFailed() {
    Log.i("HZCameraConnector", "Device connect failed.");

    resetState();

    if (callback != null) {
      callback.onCameraConnectFailed(ErrorType.kExceptionOccurs);
    }
  }

  @Override
  public void onDeviceConnected() {
    Log.i("HZCameraConnector", "Device connected.");

    state = ConnectionState.kConnected;
    // Once the link is up, the device time is set and the configure is loaded, both with null
    // callbacks, before the client hears onCameraConnected.
    HZCameraSettings.sharedSettings().setSystemTime(null);
    HZCameraConfigure.sharedConfigure().loadConfigure(null);

    if (callback != null) {
      callback.onCameraConnected();
    }
  }

  @Override
  public void onDeviceDisconnected() {
    // This kNotConnected guard, repeated in each disconnect handler, drops disconnect events that
    // arrive after a reset or before any connection, so a single drop is not reported twice.
    if(state == ConnectionState.kNotConnected){
      return;
    }

    Log.i("HZCameraConnector", "Device disconnected.");

    resetState();

    if (callback != null) {
      callback.onCameraDisconnected(ErrorType.kNormal);
    }
  }

  /**
   * The remaining disconnect handlers differ only in the ErrorType: missing keep-alive packets, a
   * remote close and an unexpected drop map to kNoKeepAlivePacketReceived, kRemoteError and
   * kExceptionOccurs.
   */
  @Override
  public void onDeviceDisconnectedByNoKeepAlivePacketReceived() {
    if(state == ConnectionState.kNotConnected){
      return;
    }

    Log.i("HZCameraConnector", "Device disconnected by no keep-alive package received.");

    resetState();

    if (callback != null) {
      callback.onCameraDisconnected(ErrorType.kNoKeepAlivePacketReceived);
    }
  }

  @Override
  public void onDeviceDisconnectedByRemoteDevice() {
    if(state == ConnectionState.kNotConnected){
      return;
    }

    Log.i("HZCameraConnector", "Device disconnected by remote device.");

    resetState();

    if (callback != null) {
      callback.onCameraDisconnected(ErrorType.kRemoteError);
    }
  }

  @Override
  public void onDeviceDisconnectedUnexpected() {
    if(state == ConnectionState.kNotConnected){
      return;
    }

    Log.i("HZCameraConnector", "Device disconnected unexpected.");

    resetState();

    if (callback != null) {
      callback.onCameraDisconnected(ErrorType.kExceptionOccurs);
    }
  }

  public void setCallback(ICallback callback) {
    this.callback = callback;
  }

  public enum ErrorType {
    kNormal,
    kHotspotInvalid,
    kExceptionOccurs,
    kRemoteError,
    kNoKeepAlivePacketReceived,
    kUnknown
  }
}
