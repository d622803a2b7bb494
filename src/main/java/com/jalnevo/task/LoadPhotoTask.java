/*
 * Downloads one full image from the camera and reports percentage progress. It then writes the
 * bytes into the project's thetas folder and returns a Photo carrying the file path and the
 * image's yaw, pitch and roll. The download runs in doInBackground with a listener that
 * accumulates received bytes, and saving happens in onPostExecute on the UI thread. If the
 * download throws, yields null or has no raw bytes, only a log line is written and loadFinish is
 * not called.
 */
package com.jalnevo.task;

import android.os.AsyncTask;
import android.util.Log;

import com.jess.arms.utils.ImageDispose;
import com.socks.library.KLog;
import com.jalnevo.listener.HttpDownloadListener;
import com.jalnevo.model.ImageData;
import com.jalnevo.model.Photo;
import com.jalnevo.network.HttpConnector;
import com.lorrabex.scan.utils.DeviceUtils;
import com.jalnevo.utils.GetFileImg;

import java.io.File;

public class LoadPhotoTask extends AsyncTask<Void, Object, ImageData> {

    private String fileId;
    private LoadPhotoListener mListener;
    private String thetaVersion;
    private String thetaHeader;

    /**
     * Running total used for the progress calculation. It is never reset, so each task instance
     * runs only once, which AsyncTask requires anyway.
     */
    private long receivedDataSize = 0;
    /**
     * Stays 0 until onTotalSize is called, and while it is 0 no progress is published.
     */
    private long fileSize;
    private String projectUid;
    private String faroName;

    public LoadPhotoTask(String fileId, LoadPhotoListener loadPhotoListener, String thetaVersion, String projectUid, String faroName,String thetaHeader) {
        this.fileId = fileId;
        this.mListener = loadPhotoListener;
        this.thetaVersion = thetaVersion;
        this.projectUid = projectUid;
        this.faroName = faroName;
        this.thetaHeader = thetaHeader;
    }

    @Override
    protected void onPreExecute() {

    }

    @Override
    protected ImageData doInBackground(Void... voids) {
        try {
            KLog.e(" onStart to download image " + fileId);

            // The file id is sent to the saved camera address, not to a caller-supplied URL.
            HttpConnector camera = new HttpConnector("http://" + DeviceUtils.getInstance().getThetaIp("192.168.43.11") + "/", thetaHeader);

            return camera.getImage(fileId, new HttpDownloadListener() {
                @Override
                public void onTotalSize(long total) {
                    KLog.e("totalSize:" + total);
                    fileSize = total;
                }

                @Override
                public void onDataReceived(int receivedSize) {
                    receivedDataSize += receivedSize;
                    if (fileSize != 0) {
                        // For example, 512,000 of 2,048,000 bytes gives 51,200,000 / 2,048,000 =
                        // 25. The multiplication is done in long, so large files do not overflow
                        // before the division.
                        int progress = (int) (receivedDataSize * 100 / fileSize);
                        publishProgress(progress);
                    }
                }
            }, thetaVersion);

        } catch (Throwable err) {
            // Any failure is logged and null is returned, which onPostExecute treats as a failed
            // download.
            KLog.e(Log.getStackTraceString(err));
        }

        return null;
    }

    @Override
    protected void onProgressUpdate(Object... values) {
        for (Object value : values) {
            if (value instanceof Integer) {
                //loading percentage
                mListener.uploadProgress((Integer) value);
            } else if (value instanceof String) {
                KLog.e((String) value);
            }
        }
    }

    @Override
    protected void onPostExecute(ImageData imageData) {
        if (imageData != null) {
            byte[] raw = imageData.getRawData();
            if (raw ==null){
                KLog.e("failed to download image");
                return;
            }
            // The target is PROJECT_PATH + projectUid + "/thetas/" + faroName. createFolder is called
            // with the same projectUid and "thetas" before the bytes are written.
            File localFile = new File(GetFileImg.PROJECT_PATH + projectUid + "/thetas/" + faroName);
            KLog.e(localFile);
            GetFileImg.createFolder(projectUid, "thetas");
            // The file is written on the UI thread, after createFolder has made the directory.
            ImageDispose.getFileFromBytes(raw,localFile);
            //loading  finish
            Double yaw = imageData.getYaw();
            Double pitch = imageData.getPitch();
            Double roll = imageData.getRoll();
            // The Photo is built with a null first argument, the three angles from the downloaded
            // data, and the path of the saved file.
            Photo photo = new Photo(null, yaw, pitch, roll, localFile.toString());
            mListener.loadFinish(photo);
        } else {
            KLog.e("failed to download image");
        }
    }

    public interface LoadPhotoListener {
        public void loadFinish(Photo photo);

        public void uploadProgress(int value);
    }
}
