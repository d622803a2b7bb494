/*
 * Builds the camera's file list off the UI thread and hands it to a LoadImgListener.
 * doInBackground logs device info and puts a storage summary row first. It then adds one ImageRow
 * per file from getList, downloads a thumbnail only for JPEG files, and publishes a progress line
 * after each file. onPostExecute strips the summary row so the listener gets file rows only. On
 * failure the listener is not called.
 */
package com.jalnevo.task;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Parcel;
import android.util.Log;

import com.socks.library.KLog;
import com.jalnevo.bean.ImageRow;
import com.jalnevo.model.DeviceInfo;
import com.jalnevo.model.ImageInfo;
import com.jalnevo.model.StorageInfo;
import com.jalnevo.network.HttpConnector;
import com.lorrabex.scan.utils.DeviceUtils;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 加载获取文件列表 task
 */

public class LoadObjectListTask extends AsyncTask<Void, String, List<ImageRow>> {

    private LoadImgListener listener;
    private Activity activity;
    private Context context;
    private String thetaVersion;
    private String thetaHeader;
    public LoadObjectListTask(Activity activity, Context context, LoadImgListener listener, String thetaVersion,String thetaHeader) {
        this.activity = activity;
        this.context = context;
        this.listener = listener;
        this.thetaVersion = thetaVersion;
        this.thetaHeader = thetaHeader;
    }

    @Override
    protected void onPreExecute() {

    }

    @Override
    protected List<ImageRow> doInBackground(Void... voids) {

        try {
            // Everything below sits in one try block, so a failure at any step, from the
            // device-info call to a single thumbnail, discards the whole list.
            HttpConnector camera = new HttpConnector("http://" + DeviceUtils.getInstance().getThetaIp("192.168.43.11") + "/", this.thetaHeader);
            DeviceInfo deviceInfo = camera.getDeviceInfo();
            KLog.e(deviceInfo.getDeviceVersion() + "," +deviceInfo.getModel()+","+deviceInfo.getSerialNumber());

            List<ImageRow> mImageRows = new ArrayList<>();

            // get storage information
            StorageInfo storageInfo = camera.getStorageInfo(thetaVersion);

            // This summary row must stay first, because onPostExecute removes index 0 expecting it
            // to be this row.
            ImageRow storageRow = new ImageRow(Parcel.obtain());

            int freeShots = storageInfo.getFreeSpaceInImages();
            long freeSpaceBytes = storageInfo.getFreeSpaceInBytes();
            // Byte counts are divided by 1024*1024 using integer division, so 52,428,800 free
            // bytes shows as 50 and any partial megabyte is dropped.
            storageRow.setFileName("Free space: " + freeShots + "[shots] (" + freeSpaceBytes / (1024 * 1024) + "/" + storageInfo.getMaxCapacity() / (1024 * 1024) + "[MB])");

            mImageRows.add(storageRow);

            ArrayList<ImageInfo> imageInfos = camera.getList();
            final int numImageInfos = imageInfos.size();
            for (int i = 0; i < numImageInfos; i++) {

                ImageRow imageRow = new ImageRow(Parcel.obtain());
                ImageInfo imageInfo = imageInfos.get(i);
                imageRow.setFileId(imageInfo.getFileId());
                imageRow.setFileSize(imageInfo.getFileSize());
                imageRow.setFileName(imageInfo.getFileName());
                imageRow.setCaptureDate(imageInfo.getCaptureDate());

                KLog.e("<ImageInfo: File ID=" + imageInfo.getFileId()
                        + ", filename=" + imageInfo.getFileName()
                        + ", capture_date=" + imageInfo.getCaptureDate()
                        + ", image_pix_width=" + imageInfo.getWidth()
                        + ", image_pix_height=" + imageInfo.getHeight()
                        + ", object_format=" + imageInfo.getFileFormat() + ">");
                KLog.e(imageInfo.getFileFormat().equals(ImageInfo.FILE_FORMAT_CODE_EXIF_JPEG));

                // Only files whose format equals the EXIF JPEG code count as photos and get a
                // thumbnail, which costs one extra request per photo. Other formats keep no
                // thumbnail.
                if (imageInfo.getFileFormat().equals(ImageInfo.FILE_FORMAT_CODE_EXIF_JPEG)) {
                    imageRow.setPhoto(true);
                    // download thumbnail
                    Bitmap thumbnail = camera.getThumb(imageInfo.getFileId(), thetaVersion);
                    ByteArrayOutputStream bos = new ByteArrayOutputStream();
                    thumbnail.compress(Bitmap.CompressFormat.JPEG, 100, bos);
                    byte[] thumbBuf = bos.toByteArray();
                    imageRow.setThumbnail(thumbBuf);
                } else {
                    imageRow.setPhoto(false);

                }
                mImageRows.add(imageRow);
                // With 10 files the messages run from "getList: 1/10" to "getList: 10/10".
                publishProgress("getList: " + (i + 1) + "/" + numImageInfos);
            }

            return mImageRows;
        } catch (Throwable err) {
            // The stack trace goes through publishProgress so that onProgressUpdate logs it. The
            // method then falls through to return null.
            publishProgress(Log.getStackTraceString(err));
        }

        return null;
    }

    @Override
    protected void onProgressUpdate(String... values) {
        for (String value : values) {
            KLog.d(value);
        }
    }

    @Override
    protected void onPostExecute(List<ImageRow> imageRows) {
        // A non-null list always holds the summary row, so get(0) and remove(0) always find it.
        if (imageRows != null) {
            KLog.e(imageRows.get(0).getFileName());
            imageRows.remove(0);
            for (int i = 0; i < imageRows.size(); i++) {
                KLog.e(imageRows.get(i).getFileName() + "," + imageRows.get(i).getFileSize());

            }
            // The listener may receive an empty list when the camera has no files.
            listener.loadFinish(imageRows);

        } else {
            KLog.e("failed to get image list");
        }

    }

    @Override
    protected void onCancelled() {

    }

    public interface LoadImgListener {
        public void loadFinish(List<ImageRow> imageRows);

    }

}
