/*
 * Sends camera commands over the shared DeviceConnector and pairs each with a response handler
 * that reports back through the caller's callback. Single requests such as deleting photos,
 * listing names or sending firmware go out in one sendCommand call. Photo downloads are
 * sequential: PhotoDownloadHandler builds one picture command per name, sends the next only after
 * the previous file response arrives, writes each file under the working directory and reports one
 * overall result. CameraFileHelper keeps the written files within that directory and stamps each
 * photo with the camera's serial number and firmware version.
 */
package com.bralelor.camera.library.cameramanager;

import android.text.TextUtils;
import android.util.Log;

import com.bralelor.camera.library.callback.CommonResponseCallback;
import com.bralelor.camera.library.callback.ResponseCallback;
import com.bralelor.camera.library.handler.PhotoRequest;
import com.bralelor.camera.library.handler.ProgressReporter;
import com.bralelor.camera.library.handler.ResetPositionHandler;
import com.bralelor.camera.library.handler.TakePhotoEventHandler;
import com.bralelor.camera.library.protocol.CameraUtils;
import com.bralelor.camera.library.command.DeleteAllPhotosCommand;
import com.bralelor.camera.library.command.DeletePhotosCommand;
import com.bralelor.camera.library.command.GetCalibrationTableCommand;
import com.bralelor.camera.library.protocol.GetOnePictureCommand;
import com.bralelor.camera.library.command.GetPhotoNameListCommand;
import com.bralelor.camera.library.command.SendFirmwareCommand;
import com.bralelor.camera.library.protocol.SetSteeringPositionCommand;
import com.bralelor.camera.library.protocol.TakePhotoCommand;
import com.bralelor.camera.library.protocol.BaseCommand;
import com.bralelor.camera.library.connection.DeviceConnector;
import com.bralelor.camera.library.connection.JsonResponse;
import com.bralelor.camera.library.connection.FileResponse;
import com.bralelor.camera.library.connection.BaseResponse;
import com.bralelor.camera.library.connection.Protocol;
import com.bralelor.camera.library.network.HZFileTool;
import com.bralelor.camera.library.photoprocessor.HZDefaultPhotoExifHelper;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class HZCameraManager {
  private static HZCameraManager sharedInstance = null;
  private DeviceConnector commandSender;

  private HZCameraManager() {
    commandSender = DeviceConnector.getInstance();
  }

  public static HZCameraManager sharedManager() {
    synchronized (HZCameraManager.class) {
      if (sharedInstance == null) {
        sharedInstance = new HZCameraManager();
      }
    }

    return sharedInstance;
  }

  public void deleteAllPhotoResList(HZICommandCommonResultCallback commonResultCallback) {
    DeleteAllPhotosCommand command = new DeleteAllPhotosCommand();
    commandSender.sendCommand(command, new CommonResponseCallback(commonResultCallback));
  }

  public void deletePhotoResList(
      ArrayList<String> photoResList,
      HZICommandCommonResultCallback commonResultCallback) {
    // Like the other request methods here, missing required input returns without sending anything
    // or calling the callback.
    if (photoResList == null) {
      return;
    }

    DeletePhotosCommand command = new DeletePhotosCommand(photoResList);
    commandSender.sendCommand(command, new CommonResponseCallback(commonResultCallback));
  }

  public void requestCalibrationTable(
      String deviceId,
      String version,
      HZICommandCommonResultCallback commonResultCallback) {
    if (TextUtils.isEmpty(deviceId)) {
      return;
    }

    GetCalibrationTableCommand command = new GetCalibrationTableCommand(version);
    // The device id fills the slot where requestPhotoResFile passes its working path, paired with
    // the calibration-table file kind.
    commandSender.sendCommand(
        command,
        new FileResultCallback(
            commonResultCallback,
            CameraFileHelper.FileKind.kCalibrationTable,
            deviceId,
            commonResultCallback));
  }

  public void requestPhotoRes(
      String baseNameList,
      String workingPath,
      HZICommandWithTimeoutResultCallback commonResultCallback) {
    if (TextUtils.isEmpty(baseNameList) || TextUtils.isEmpty(workingPath)) {
      return;
    }

    PhotoRequest photoRequest = new PhotoRequest(baseNameList);
    // The handler sends its own commands, so it is given the sender; startDownload does nothing if
    // the request had no directory name or photo names.
    new PhotoDownloadHandler(commandSender, photoRequest, workingPath, commonResultCallback).startDownload();
  }

  public void requestPhotoResFile(
      String photoName,
      int index,
      String workingPath,
      HZICommandCommonResultCallback commonResultCallback) {
    if (TextUtils.isEmpty(workingPath)) {
      return;
    }

    // Camera file names are 1-based: index 0 requests "IMG_1".
    String baseName = "IMG_" + (index + 1);
    GetOnePictureCommand command = new GetOnePictureCommand(photoName, baseName);
    commandSender.sendCommand(
        command,
        new FileResultCallback(
            commonResultCallback,
            CameraFileHelper.FileKind.kImage,
            workingPath,
            commonResultCallback));
  }

  public void requestPhotoResNameList(HZIPhotoNameListCallback commonResultCallback) {
    GetPhotoNameListCommand command = new GetPhotoNameListCommand();
    PhotoNameListHandler handler = new PhotoNameListHandler(commonResultCallback);

    commandSender.sendCommand(command, handler);
  }

  public void resetCameraPosition(HZIResetCameraPositionDelegate delegate) {
    int angleValue = HZCameraSettings.HZSteeringEnginePosition.kPosition1.getValue();
    SetSteeringPositionCommand command = new SetSteeringPositionCommand(angleValue, 2000);
    ResetPositionHandler handler = new ResetPositionHandler(delegate);
    commandSender.sendCommand(command, handler);
  }

  /**
   * The length comes from File.length; a missing file is only logged and the callback never hears
   * of it.
   */
  public void sendFirmware(String firmwarePathName, HZIFileTransferResultCallback commonResultCallback) {
    if (TextUtils.isEmpty(firmwarePathName)) {
      return;
    }

    InputStream inputStream = null;
    try {
      File file = new File(firmwarePathName);
      inputStream = new FileInputStream(new File(firmwarePathName));
      long fileLength = file.length();
      SendFirmwareCommand command = new SendFirmwareCommand(inputStream, fileLength);
      ProgressReporter progressReporter = new ProgressReporter(commonResultCallback);
      commandSender.sendCommand(command, progressReporter);
    } catch (FileNotFoundException e) {
      Log.w("HZCameraManager", "Try to transfer empty file.");
    }
  }

  public void takePhoto(
      HZCameraStateModel.HZTakePhotoDelayInterval delayInterval,
      HZITakePhotoProgressDelegate takePhotoProgressDelegate) {
    takePhoto(delayInterval, null, takePhotoProgressDelegate);
  }

  public void takePhoto(
      HZCameraStateModel.HZTakePhotoDelayInterval delayInterval,
      HZGPSData gpsData,
      HZITakePhotoProgressDelegate takePhotoProgressDelegate) {
    TakePhotoCommand command;

    // Without GPS data the command carries only the delay; otherwise the latitude and longitude
    // strings and the altitude travel with it.
    if (gpsData == null) {
      command = new TakePhotoCommand(delayInterval.getValue());
    } else {
      command = new TakePhotoCommand(
          delayInterval.getValue(),
          gpsData.mLatitudeStr,
          gpsData.mLongitudeStr,
          gpsData.mAltitude);
    }

    TakePhotoEventHandler handler = new TakePhotoEventHandler(takePhotoProgressDelegate);
    commandSender.sendCommand(command, handler);
  }

  public void sendFirmware(InputStream firmwareFileStream, HZIFileTransferResultCallback commonResultCallback) {
    if (firmwareFileStream == null) {
      return;
    }

    try {
      // The stream is read to its end so the command gets the full length; available() may be
      // less than that.
      ByteArrayOutputStream buffer = new ByteArrayOutputStream();
      // Reads in 8 KB chunks until read returns -1, so the whole firmware is held in memory before
      // sending.
      byte[] chunk = new byte[8192];
      int read;
      while ((read = firmwareFileStream.read(chunk)) != -1) {
        buffer.write(chunk, 0, read);
      }
      // The caller's stream is closed here once it is fully buffered.
      firmwareFileStream.close();
      byte[] data = buffer.toByteArray();
      long fileSize = data.length;
      SendFirmwareCommand command = new SendFirmwareCommand(new ByteArrayInputStream(data), fileSize);
      ProgressReporter progressReporter = new ProgressReporter(commonResultCallback);
      commandSender.sendCommand(command, progressReporter);
    } catch (IOException e) {
      // A read failure sends nothing and calls no callback.
      Log.w("HZCameraManager", "Try to transfer empty file.");
    }
  }

  /**
   * Acts as the response handler for every command it sends, so each photo response comes back to
   * handleResponse, which requests the next one. The constructor leaves commands null when the
   * directory name, working path or sender is missing, which makes startDownload a no-op.
   */
  private static class PhotoDownloadHandler extends ResponseCallback {
    /**
     * If the connector has been collected, downloadAt returns and the download stops silently.
     */
    private WeakReference<DeviceConnector> commandSenderRef;
    private PhotoRequest photoRequest;
    private String workingDirectory;
    private ArrayList<BaseCommand> commands;
    /**
     * Counts handled file responses, written or not; it is both the progress count and the index
     * of the next command to send.
     */
    private int downloadedCount = 0;
    private HZICommandWithTimeoutResultCallback callback;
    /**
     * Starts true and is cleared by any photo that could not be written; it is read only when the
     * last response arrives.
     */
    private boolean succeeded = true;

    PhotoDownloadHandler(
        DeviceConnector commandSender,
        PhotoRequest photoRequest,
        String workingPath,
        HZICommandWithTimeoutResultCallback callback) {
      super(callback);
      if (TextUtils.isEmpty(photoRequest.getDirectoryName()) || TextUtils.isEmpty(workingPath)) {
        return;
      }
      this.photoRequest = photoRequest;

      if (commandSender == null) {
        return;
      }
      commandSenderRef = new WeakReference<>(commandSender);

      workingDirectory = workingPath;
      this.callback = callback;

      ArrayList<String> photoNames = photoRequest.getPhotoNames();
      int count = photoNames.size();
      commands = new ArrayList<>();
      for (int i = 0; i < count; i++) {
        String photoName = photoNames.get(i);
        commands.add(new GetOnePictureCommand(photoRequest.getDirectoryName(), photoName));
      }
    }

    public void startDownload() {
      if ((commands == null) || (commands.size() <= 0)) {
        return;
      }

      downloadedCount = 0;
      downloadAt(downloadedCount);
    }

    /**
     * The timeout is forwarded as an event and no further command is sent, so the remaining photos
     * are not requested.
     */
    @Override
    public void onTimeout(String messageName) {
      if (callback != null) {
        HZCameraEvent event = CameraUtils.toCameraEvent(messageName);
        callback.onTimeout(event);
      }
    }

    private void downloadAt(int index) {
      if (commandSenderRef == null) {
        return;
      }

      DeviceConnector commandSender = commandSenderRef.get();
      if (commandSender == null) {
        return;
      }

      commandSender.sendCommand(commands.get(index), this);
    }

    @Override
    public boolean handleResponse(Protocol.Response message) {
      BaseResponse response = (BaseResponse) message;

      HZCameraEvent event = CameraUtils.toCameraEvent(response.getMessageName());

      // Only file responses, type 6, advance the download; any other response is accepted and
      // ignored.
      if (response.getType() == 6) {
        FileResponse photoResponse = (FileResponse) response;
        String logInfo = "Download photo: " + photoResponse.fileName;

        // The saved name is the response's base name plus ".jpg", placed under the response's
        // subdirectory of the working directory.
        String photoName = photoResponse.fileName;
        photoName = PhotoRequest.toBaseName(photoName);
        photoName += ".jpg";
        String photoPathName = CameraFileHelper.buildPhotoPath(workingDirectory, photoResponse.path, photoName);

        // Counting before the write lets a failed photo still advance the sequence. Example with
        // three names: the first two responses raise the count to 1 and 2 and request commands 1
        // and 2; the third makes it 3, equal to the command count, so the result is reported.
        downloadedCount += 1;

        // A null path, from a blank name or one that resolves outside the working directory,
        // counts as a failed write without touching the disk.
        boolean written = photoPathName != null && HZFileTool.writeFile(photoResponse.data, photoPathName);

        if (!written) {
          succeeded = false;
        } else {
          CameraFileHelper.writeExifInfo(photoPathName);
        }

        // Report the overall result once every requested photo has been handled.
        if (downloadedCount == commands.size()) {
          if (callback != null) {
            if (succeeded) {
              callback.onSucceed(event);
            } else {
              // One unwritten photo makes the whole batch report code 2001.
              callback.onFailed(event, 2001);
            }
          }
        } else {
          downloadAt(downloadedCount);
        }
      }

      return true;
    }
  }

  public static class HZGPSData {
    public String mLatitudeStr = "";
    public String mLongitudeStr = "";

    public int mAltitude = 0;
  }

  /**
   * Reads the "fileName" array from a JSON response, type 5, and reports the names before the
   * success event.
   */
  private static class PhotoNameListHandler extends ResponseCallback {
    private HZIPhotoNameListCallback callback;

    PhotoNameListHandler(HZIPhotoNameListCallback callback) {
      super(callback);
      this.callback = callback;
    }

    @Override
    public boolean handleResponse(Protocol.Response message) {
      // With no callback the response is consumed and nothing is parsed.
      if (callback == null) {
        return true;
      }

      BaseResponse response = (BaseResponse) message;

      if (response.getType() == 5) {
        JsonResponse jsonResponse = (JsonResponse) response;
        JSONObject responseData = jsonResponse.json;
        JSONArray fileNames = responseData.optJSONArray("fileName");
        // If the array is absent, onPhotoNameListLoaded is skipped but onSucceed is still called.
        if (fileNames != null) {
          ArrayList<String> result = new ArrayList<>();
          // Empty entries are skipped, so ["a", "", "b"] yields [a, b].
          for (int i = 0; i < fileNames.length(); i += 1) {
            String item = fileNames.optString(i);
            if (!TextUtils.isEmpty(item)) {
              result.add(item);
            }
          }

          callback.onPhotoNameListLoaded(result);
        }

        HZCameraEvent event = CameraUtils.toCameraEvent(response.getMessageName());
        callback.onSucceed(event);
      }

      return true;
    }
  }

  public interface HZIResetCameraPositionDelegate extends HZICameraCommandResultCallback.IFailureCallback {
    void onRotateStart();

    void onRotateEnd();
  }

  public interface HZITakePhotoProgressDelegate extends HZICameraCommandResultCallback.IFailureCallback {

    void onTakePhotoStart();

    void onValidateLight(HZCameraSettings.HZSteeringEnginePosition position);

    void onCapture(String filename, int currentIndex, boolean result);

    void onTakePhotoEnd();

  }

  public interface HZIPhotoNameListCallback extends HZICommandCommonResultCallback {
    void onPhotoNameListLoaded(ArrayList<String> photoNames);
  }

  static class CameraFileHelper {
    enum FileKind {
      kImage,
      kCalibrationTable,
      kOthers,
    }

    /**
     * Returns null for a blank file name or for a joined path that does not resolve inside
     * directory, so a subdirectory that climbs out of directory yields null.
     */
    static String buildPhotoPath(String directory, String subDirectory, String filename) {
      if (TextUtils.isEmpty(filename) || TextUtils.isEmpty(filename.trim())) {
        return null;
      }

      String dir = HZFileTool.joinPath(directory, subDirectory);

      String path = HZFileTool.joinPath(dir, filename);
      if (path == null || !isInsideDirectory(directory, path)) {
        return null;
      }

      return path;
    }

    /**
     * Compares canonical paths, which resolve ".." and symbolic links, and adds a separator to the
     * base so "/data/app2/x" is not taken as inside "/data/app". An IOException while resolving
     * counts as outside.
     */
    private static boolean isInsideDirectory(String directory, String pathName) {
      try {
        String base = new File(directory).getCanonicalPath();
        String target = new File(pathName).getCanonicalPath();
        String prefix = base.endsWith(File.separator) ? base : base + File.separator;
        return target.startsWith(prefix);
      } catch (IOException e) {
        return false;
      }
    }

    /**
     * Stamps the saved photo with the serial number and firmware version that the shared configure
     * currently holds.
     */
    static void writeExifInfo(String photoPathName) {
      String cameraSerialNumber = HZCameraConfigure.sharedConfigure().getSerialNumber();
      String firmwareVersion = HZCameraConfigure.sharedConfigure().getFirmwareVersion();
      HZDefaultPhotoExifHelper exifHelper = new HZDefaultPhotoExifHelper();
      exifHelper.writeXHWCameraInfo(photoPathName, cameraSerialNumber, firmwareVersion);
    }
  }
}
