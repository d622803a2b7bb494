/*
 * Holds the process-wide camera environment: setup stores a weak application context and prepares
 * the native library and memory figure, and the other methods read and write per-camera versions
 * in CameraStore. initCamera starts the photo processor's setup for the latest stored version and
 * relays its events to one IInitProgressDelegate; success records that version for the device.
 * switchToCamera points the processor at a device, and checkCameraAndNotify then compares the
 * stored and latest versions to decide between first setup, an update, or ready. Store access
 * needs setup to have run first.
 */
package com.bralelor.camera.library.cameramanager;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Environment;
import android.os.StatFs;
import android.text.TextUtils;
import android.util.Log;

import com.bralelor.camera.library.connection.NetworkHelper;
import com.bralelor.camera.library.storage.CameraStore;
import com.bralelor.camera.library.photoprocessor.HZPhotoProcessor;

import java.io.File;
import java.lang.ref.WeakReference;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class HZCameraEnv implements HZPhotoProcessor.IProcessorDelegate {
  public interface IInitProgressDelegate {
    void onInitStart();

    void onInitProgress(int progress);

    void onInitSucceed();

    void onInitFailed(int errorCode);
  }

  public interface ISwitchCameraDelegate {
    void onNeedUpdateCamera(String deviceId);

    void onNeedInitCamera(String deviceId);

    void onSwitchToCameraSucceed(String deviceId);

    void onSwitchToCameraFailed(String deviceId);
  }

  /**
   * Weak, so the environment does not keep the application context alive.
   */
  static WeakReference<Context> appContext;
  private static HZCameraEnv sharedInstance = null;
  private IInitProgressDelegate initDelegate;

  private HZCameraEnv() {
  }

  /**
   * An empty stored version means first setup, a stored version unequal to the latest means an
   * update, and anything else counts as success. If the context is gone or the name is not a valid
   * hotspot, neither check runs and the delegate gets onSwitchToCameraSucceed. Example: stored "2"
   * and latest "3" give onNeedUpdateCamera.
   */
  static void checkCameraAndNotify(String cameraName, ISwitchCameraDelegate delegate) {
    CameraStore cameraStore = null;
    String cameraVersion = "";
    String latestVersion = "";
    boolean needInit = false;
    boolean needUpdate = false;

    if (appContext != null) {
      Context context = appContext.get();
      if (context != null && isValidCameraName(cameraName)) {
        cameraStore = CameraStore.get(context);
        cameraVersion = cameraStore.getCameraVersion(cameraName);
        needInit = TextUtils.isEmpty(cameraVersion);
      }
    }

    if (needInit) {
      if (delegate != null) {
        String messageInfo = "Need setup camera: [" + cameraName + "].";
        delegate.onNeedInitCamera(cameraName);
      }
    } else {
      if (appContext != null) {
        Context context = appContext.get();
        if (context != null && isValidCameraName(cameraName)) {
          cameraStore = CameraStore.get(context);
          cameraVersion = cameraStore.getCameraVersion(cameraName);
          latestVersion = cameraStore.getLatestVersion(cameraName);
          String messageInfo = "Camera latest version: [" + latestVersion + "], current version: [" + cameraVersion + "]";
          needUpdate = !cameraVersion.equals(latestVersion);
        }
      }

      if (needUpdate) {
        if (delegate != null) {
          String messageInfo = "Need update camera: [" + cameraName + "].";
          delegate.onNeedUpdateCamera(cameraName);
        }
      } else {
        if (delegate != null) {
          String messageInfo = "Switch camera: [" + cameraName + "] succeed.";
          delegate.onSwitchToCameraSucceed(cameraName);
        }
      }
    }
  }

  /**
   * Clearing the stored version to empty makes the next checkCameraAndNotify for this device
   * report onNeedInitCamera. Returns false without changing anything when no context is reachable.
   */
  public static boolean deleteCamera(String deviceId) {
    if (appContext != null) {
      Context context = appContext.get();
      if (context != null) {
        CameraStore cameraStore = CameraStore.get(context);
        cameraStore.setCameraVersion(deviceId, "");

        String workingPath = getPanoramaPath();
        HZPhotoProcessor.sharedProcessor();
        HZPhotoProcessor.removeProcessorEnv(workingPath, deviceId);
        return true;
      }
    }

    return false;
  }

  /**
   * Must run before the other methods, since they reach the store and panorama path only through
   * appContext; a null context throws instead of being stored.
   */
  public static void setup(Context context) {
    Log.w("HZCameraEnv", "============> HZCameraSDK version: " + version());

    if (context == null) {
      throw new RuntimeException("Setup camera needs a context, but receive null input.");
    }

    appContext = new WeakReference<>(context.getApplicationContext());

    System.loadLibrary("HZCamera");
    HZCameraStateObserver.sharedObserver();

    {
      ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
      ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
      am.getMemoryInfo(mi);
      HZPhotoProcessor.setTotalAvailableMemSize(bytesToGigabytes(mi.totalMem));
    }
  }

  public static HZCameraEnv sharedEnv() {
    synchronized (HZCameraEnv.class) {
      if (sharedInstance == null) {
        sharedInstance = new HZCameraEnv();
      }
    }
    return sharedInstance;
  }

  public static String version() {
    return String.format("%s_%s", "1.4.3", "17");
  }

  /**
   * Free space on the data partition is measured first; with no reachable context it stays 0 and
   * the call fails with code 2003 without starting setup.
   */
  public void initCamera(IInitProgressDelegate delegate) {
    float availableSpace = 0;

    Context context = appContext.get();

    if (context != null) {
      File path = Environment.getDataDirectory();
      StatFs stat = new StatFs(path.getPath());
      long blockSize = stat.getBlockSizeLong();
      long availableBlocks = stat.getAvailableBlocksLong();
      // Example: 500,000 free blocks of 4096 bytes give 2,048,000,000 bytes, which converts to
      // 2.05 and passes the check below.
      long availableSpaceSize = availableBlocks * blockSize;
      availableSpace = bytesToGigabytes(availableSpaceSize);
    }

    // Setup needs more than 1.5 GB of free internal storage.
    if (availableSpace > 1.5f) {
      // The delegate is stored before setupProcessor so the relayed start and progress events
      // reach it; the target version is the latest one saved for the processor's current device.
      setInitProgressDelegate(delegate);
      HZPhotoProcessor photoProcessor = HZPhotoProcessor.sharedProcessor();
      CameraStore cameraStore = CameraStore.get(context);
      String deviceId = photoProcessor.deviceId();
      String newVersion = cameraStore.getLatestVersion(deviceId);
      photoProcessor.setupProcessor(newVersion, this);
    } else {
      if (delegate != null) {
        delegate.onInitFailed(2003);
      }
    }
  }

  /**
   * These relays ignore the deviceId and forward to the delegate that initCamera stored last;
   * setup failure is reported as code 2000.
   */
  @Override
  public void onProcessorSetupFailed(String deviceId) {
    if (initDelegate != null) {
      initDelegate.onInitFailed(2000);
    }
  }

  @Override
  public void onProcessorSetupProgress(String deviceId, int progress) {
    if (initDelegate != null) {
      initDelegate.onInitProgress(progress);
    }
  }

  @Override
  public void onProcessorSetupStart(String deviceId) {
    if (initDelegate != null) {
      initDelegate.onInitStart();
    }
  }

  /**
   * Recording the version here lets checkCameraAndNotify treat the device as set up.
   */
  @Override
  public void onProcessorSetupSucceed(String deviceId, String version) {
    if (appContext != null) {
      Context context = appContext.get();
      if (context != null) {
        CameraStore cameraStore = CameraStore.get(context);
        cameraStore.setCameraVersion(deviceId, version);
      }
    }

    if (initDelegate != null) {
      initDelegate.onInitSucceed();
    }
  }

  public void setInitProgressDelegate(IInitProgressDelegate delegate) {
    initDelegate = delegate;
  }

  public void switchToCamera(String deviceId, ISwitchCameraDelegate delegate) {
    switchToCamera(deviceId, delegate, false);
  }

  // Stores the latest known version for a camera; empty versions are ignored.
  static void saveLatestVersion(String deviceId, String latestVersion) {
    if (appContext != null) {
      Context context = appContext.get();
      if (context != null && !TextUtils.isEmpty(latestVersion)) {
        CameraStore.get(context).setLatestVersion(deviceId, latestVersion);
      }
    }
  }

  /**
   * An empty id fails at once; otherwise the processor is switched first, and the version check
   * waits for the configure to load when no camera id is known yet.
   */
  public void switchToCamera(String deviceId, ISwitchCameraDelegate delegate, boolean needRemovePurpleEdge) {
    if (TextUtils.isEmpty(deviceId)) {
      if (delegate != null) {
        String messageInfo = "Switch camera: [" + deviceId + "]  failed.";
        delegate.onSwitchToCameraFailed(deviceId);
      }
    } else {
      String workingPath = getPanoramaPath();
      HZPhotoProcessor.switchToDevice(workingPath, deviceId).needRemovePurpleEdge(needRemovePurpleEdge);

      String cameraId = HZCameraConfigure.sharedConfigure().getCameraId();
      if (!TextUtils.isEmpty(cameraId)) {
        checkCameraAndNotify(deviceId, delegate);
      } else {
        HZCameraConfigure.sharedConfigure().loadConfigure(new CaliTableSwitchCallback(this, deviceId, delegate));
      }
    }
  }

  private static String getPanoramaPath() {
    String path = null;
    if (appContext != null) {
      Context context = appContext.get();
      if (context != null) {
        // Returns null when setup has not run or the context is gone.
        path = new File(context.getFilesDir(), "easy_panorama").getAbsolutePath();
      }
    }

    return path;
  }

  private static boolean isValidCameraName(String cameraName) {
    if (TextUtils.isEmpty(cameraName)) {
      return false;
    }

    NetworkHelper networkHelper = NetworkHelper.sharedHelper();
    return networkHelper.isValidHotspot(cameraName);
  }

  /**
   * Uses 1,000,000,000 bytes per gigabyte and rounds to two decimals in a US-locale format, so the
   * text uses a dot that Float.valueOf parses. Example: 2,345,678,901 bytes give 2.345678901,
   * formatted "2.35", returned as 2.35; a parse failure is logged and yields 0.
   */
  private static float bytesToGigabytes(long bytes) {
    DecimalFormat df = new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.US));
    double gb = (bytes + 0.0) / 1000000000;
    String bytesStr = df.format(gb);

    float result = 0;
    try {
      result = Float.valueOf(bytesStr);
    } catch (NumberFormatException e) {
      Log.w("HZCameraEnv", "Format space capacity value failed.");
    }

    return result;
  }
}
