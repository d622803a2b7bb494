/*
 * Fetches one file's thumbnail from the camera and delivers it as an ImageRow. The bitmap is
 * re-encoded as JPEG bytes and stored together with the file id. The listener is called straight
 * from doInBackground, so both callbacks run on the worker thread, not the UI thread.
 */
package com.jalnevo.task;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Parcel;

import com.socks.library.KLog;
import com.jalnevo.bean.ImageRow;
import com.jalnevo.network.HttpConnector;
import com.lorrabex.scan.utils.DeviceUtils;

import java.io.ByteArrayOutputStream;

/**
 * 获取缩略图
 */
public class GetThumbnailTask extends AsyncTask<Void, String, Void> {
    private String fileId;
    private String thetaVersion;
    private String thetaHeader;

    public GetThumbnailTask(GetThumbnailListener listener, String fileId, String theta_version, String thetaHeader) {
        this.fileId = fileId;
        this.thetaVersion = theta_version;
        mListener = listener;
        this.thetaHeader = thetaHeader;
    }

    @Override
    protected Void doInBackground(Void... voids) {
        // cancel
        if (isCancelled()) {
            // Checking cancel before building the connector means a task cancelled before it
            // starts makes no request and calls neither callback.
            return null;
        }

        HttpConnector camera = new HttpConnector("http://" + DeviceUtils.getInstance().getThetaIp("192.168.43.11") + "/", thetaHeader);
        android.graphics.Bitmap thumbnail = camera.getThumb(fileId, thetaVersion);

        if (thumbnail != null) {

            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            // Quality 100 keeps the re-encoded bytes as close to the decoded bitmap as JPEG
            // allows.
            thumbnail.compress(Bitmap.CompressFormat.JPEG, 100, bos);
            byte[] thumbBuf = bos.toByteArray();

            ImageRow mImageRow = new ImageRow(Parcel.obtain());
            mImageRow.setFileId(fileId);
            mImageRow.setThumbnail(thumbBuf);
            mImageRow.setIsLoadingTheta(true);
            mListener.getThumbnailSuccess(mImageRow);
        } else {
            KLog.e("GetThumbnailTask  doInBackground " + thumbnail);

            // A null bitmap from getThumb is logged and reported through getThumbnailError, with
            // no details passed on.
            mListener.getThumbnailError();
        }


        return null;
    }

    @Override
    protected void onProgressUpdate(String... values) {
        if (isCancelled()) {
            return;
        }
        for (String value : values) {
            KLog.e(value);
        }
    }

    public interface GetThumbnailListener {
        void getThumbnailSuccess(ImageRow mImageRow);

        void getThumbnailError();
    }

    public GetThumbnailListener mListener;
}
