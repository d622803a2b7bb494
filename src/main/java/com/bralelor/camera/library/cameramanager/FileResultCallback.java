/*
 * Saves file messages from the camera, such as captured photos and calibration tables, to local
 * storage and reports the outcome to an optional result callback. handleResponse picks a target
 * file name by file kind and builds the path under saveDirectory. It confirms that the canonical
 * path still lies inside that directory, then writes the bytes. For a photo it also writes EXIF
 * data.
 */
package com.bralelor.camera.library.cameramanager;

import com.bralelor.camera.library.callback.PhotoNames;
import com.bralelor.camera.library.callback.ResponseCallback;
import com.bralelor.camera.library.protocol.CameraUtils;
import com.bralelor.camera.library.connection.FileResponse;
import com.bralelor.camera.library.connection.Protocol;
import com.bralelor.camera.library.connection.BaseResponse;
import com.bralelor.camera.library.network.HZFileTool;

import java.io.File;
import java.io.IOException;

// 接收文件的回调，比如拍照返回的图片，更新校准表返回的校准表文件
final class FileResultCallback extends ResponseCallback {
    final HZCameraManager.CameraFileHelper.FileKind fileType;
    final String saveDirectory;
    final HZICommandCommonResultCallback resultCallback;

    FileResultCallback(HZICameraCommandResultCallback.IFailureCallback cb, HZCameraManager.CameraFileHelper.FileKind type, String saveDir, HZICommandCommonResultCallback resultCb) {
        super(cb);
        fileType = type;
        saveDirectory = saveDir;
        resultCallback = resultCb;
    }

    /**
     * Returns true for every response, whether or not it is a file message. Non-file responses are
     * otherwise ignored.
     */
    @Override
    public boolean handleResponse(Protocol.Response m) {
        BaseResponse response = (BaseResponse)m;
        HZCameraEvent cameraEvent = CameraUtils.toCameraEvent(response.getMessageName());
        if (response.getType() == 6) {
            // 文件消息，保存到本地
            FileResponse imageResponse = (FileResponse)response;
            String savePath;
            // 校准表和图片的保存文件名不同
            if (fileType == HZCameraManager.CameraFileHelper.FileKind.kImage) {
                // 图片根据名字中的编号生成文件名，取不到编号时使用原文件名
                int photoId = PhotoNames.parsePhotoId(imageResponse.fileName);
                String realName = imageResponse.fileName;
                if (photoId != -1) {
                    realName = (photoId + ".jpg");
                }
                savePath = HZCameraManager.CameraFileHelper.buildPhotoPath(saveDirectory, imageResponse.path, realName);
            } else if (fileType == HZCameraManager.CameraFileHelper.FileKind.kCalibrationTable) {
                // The calibration table always lands under the same fixed name, so a new table
                // replaces the previous file.
                savePath = HZCameraManager.CameraFileHelper.buildPhotoPath(saveDirectory, null, "littleChart.hz");
            } else {
                // Any other kind uses the response's path field as the file name.
                savePath = HZCameraManager.CameraFileHelper.buildPhotoPath(saveDirectory, null, imageResponse.path);
            }
            // The checks short-circuit in order. A null path or a path outside the directory fails
            // without writing anything.
            boolean writeSuccess = savePath != null
                    && isInsideDirectory(saveDirectory, savePath)
                    && HZFileTool.writeFile(imageResponse.data, savePath);
            if (writeSuccess) {
                if (fileType == HZCameraManager.CameraFileHelper.FileKind.kImage) {
                    // EXIF data is written only after a successful write and only for photos.
                    HZCameraManager.CameraFileHelper.writeExifInfo(savePath);
                }
                if (resultCallback != null) {
                    resultCallback.onSucceed(cameraEvent);
                }
            } else {
                if (resultCallback != null) {
                    // Every failure, whether a null path, an escaped path or a failed write,
                    // reports the same code.
                    resultCallback.onFailed(cameraEvent, 2001);
                }
            }
        }
        return true;
    }

    // 检查保存路径是否位于保存目录之内
    private static boolean isInsideDirectory(String directory, String path) {
        try {
            String base = new File(directory == null ? "" : directory).getCanonicalPath();
            String target = new File(path).getCanonicalPath();
            String prefix = base.endsWith(File.separator) ? base : base + File.separator;
            return target.startsWith(prefix);
        } catch (IOException e) {
            return false;
        }
    }
}
