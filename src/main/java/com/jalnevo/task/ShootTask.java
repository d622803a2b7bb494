/*
 * Takes a picture on a background thread and passes the resulting file ids to a ShootTaskListener.
 * doInBackground builds an HttpConnector from the first execute argument and keeps it in a field
 * so timerCancel can reach it from outside. It then calls takePicture with a CaptureListener,
 * which records file ids as they arrive and, on completion or error, posts the matching listener
 * call to the activity's UI thread. onPostExecute only logs the ShootResult.
 */
package com.jalnevo.task;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;

import com.socks.library.KLog;
import com.jalnevo.listener.HttpEventListener;
import com.jalnevo.network.HttpConnector;

/**
 * 取图点击task
 */


public class ShootTask extends AsyncTask<String, Void, HttpConnector.ShootResult> {

    private Activity activity;
    private Context context;
    private ShootTaskListener shootTaskListener;

    /**
     * Set only once doInBackground runs, so timerCancel does nothing before that point.
     */
    private HttpConnector camera;
    private String thetaVersion;
    private String thetaHeader;

    public ShootTask(Activity activity, Context context, ShootTaskListener shootTaskListener, String thetaVersion, String thetaHeader) {
        this.activity = activity;
        this.context = context;
        this.shootTaskListener = shootTaskListener;
        this.thetaVersion = thetaVersion;
        this.thetaHeader = thetaHeader;
    }

    @Override
    protected void onPreExecute() {
        KLog.e("takePicture");
    }

    @Override
    protected HttpConnector.ShootResult doInBackground(String... voids) {
        // cancel
        if (isCancelled()) {
            return null;
        }

        CaptureListener captureListener = new CaptureListener();
        // take a picture
        camera = new HttpConnector(voids[0], thetaHeader);
        HttpConnector.ShootResult shootResult = camera.takePicture(captureListener, thetaVersion);
        KLog.e(shootResult);

        return shootResult;
    }

    /**
     * Forwards to the connector's timerCancel. It does not cancel this AsyncTask.
     */
    public void timerCancel() {
        if (camera != null) {
            camera.timerCancel();
        }
    }

    private class CaptureListener implements HttpEventListener {

        private String[] latestCapturedFileId;
        /**
         * Becomes true only in onObjectChanged, so a capture that completes without reporting a
         * file never calls readTake.
         */
        private boolean ImageAdd = false;

        @Override
        public void onCheckStatus(boolean newStatus) {
            // Once the task is cancelled, status updates are no longer logged, but the other
            // callbacks still fire.
            if (isCancelled()) return;
            if (newStatus) {
                KLog.e("takePicture:FINISHED");
            } else {
                KLog.e("takePicture:IN PROGRESS");
            }

        }

        @Override
        public void onObjectChanged(String[] latestCapturedFileId) {
            ImageAdd = true;
            this.latestCapturedFileId = latestCapturedFileId;
            // The array passed in is stored and edited in place, so the caller's array also holds
            // the rewritten host prefix. Entry 0 is always rewritten and entry 1 only when it is
            // non-null. readTake later receives this same array.
            this.latestCapturedFileId[0] = latestCapturedFileId[0].replaceAll("http://192.168.1.1/", "http://192.168.43.11/");

            KLog.e("ImageAdd:Jpeg FileId " + this.latestCapturedFileId[0]);
            if (latestCapturedFileId[1] != null) {
                this.latestCapturedFileId[1] = latestCapturedFileId[1].replaceAll("http://192.168.1.1/", "http://192.168.43.11/");
                KLog.e("ImageAdd:Dng FileId " + this.latestCapturedFileId[1]);
            }
        }

        @Override
        public void onCompleted() {
            KLog.e("CaptureComplete  " + ImageAdd);

            if (ImageAdd) {
                activity.runOnUiThread(() -> shootTaskListener.readTake(latestCapturedFileId));
            }
        }

        @Override
        public void onError(String errorMessage) {
            // Errors reach the listener whatever the cancel state.
            activity.runOnUiThread(() -> shootTaskListener.takeError(errorMessage));
        }
    }

    @Override
    protected void onPostExecute(HttpConnector.ShootResult shootResult) {
        if (isCancelled()) return;
        // Each ShootResult is only logged. The listener learns the outcome from the capture
        // callbacks instead.
        if (shootResult == HttpConnector.ShootResult.FAIL_CAMERA_DISCONNECTED) {
            KLog.e("takePicture:FAIL_CAMERA_DISCONNECTED");


        } else if (shootResult == HttpConnector.ShootResult.FAIL_STORE_FULL) {
            KLog.e("takePicture:FAIL_STORE_FULL");

        } else if (shootResult == HttpConnector.ShootResult.FAIL_DEVICE_BUSY) {
            KLog.e("takePicture:FAIL_DEVICE_BUSY");

        } else if (shootResult == HttpConnector.ShootResult.SUCCESS) {
            KLog.e("takePicture:SUCCESS");


        }

    }

    /**
     * Interface that represents the callbacks, notified by
     * {@link ShootTask} when capturing the photo is finished.
     */
    public interface ShootTaskListener {

        /**
         * Called on the UI thread with the file ids of the captured image.
         */
        public void readTake(String[] fileIds);

        /**
         * Called on the UI thread when capturing fails.
         */
        public void takeError(String errorMessage);

    }

}
