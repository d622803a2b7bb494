/*
 * Deletes one camera file off the UI thread and reports completion through DeleteListener.
 * doInBackground builds an HttpConnector for the camera address and passes the file id from the
 * first execute argument to deleteFile, together with a private HttpEventListener. That listener's
 * callbacks log progress and, on completion, post deleteFinish to the activity's UI thread.
 * onPostExecute only logs, so deleteFinish, not task completion, is what tells the caller the
 * delete finished.
 */
package com.jalnevo.task;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;

import com.socks.library.KLog;
import com.jalnevo.listener.HttpEventListener;
import com.jalnevo.network.HttpConnector;
import com.lorrabex.scan.utils.DeviceUtils;

/**
 *  删除文件task
 */

public class DeleteObjectTask extends AsyncTask<String, String, Void> {

    private LoadObjectListTask.LoadImgListener listener;
    private Activity activity;
    private Context context;
    private DeleteListener mDeleteListener;
    private String thetaVersion;
    private String thetaHeader;

    /**
     * This constructor leaves mDeleteListener and thetaVersion null. No deleteFinish is delivered,
     * and deleteFile receives a null version.
     */
    public DeleteObjectTask(Activity activity, Context context, LoadObjectListTask.LoadImgListener listener, String thetaHeader) {
        this.activity = activity;
        this.context = context;
        this.listener = listener;
        this.thetaHeader = thetaHeader;
    }

    public DeleteObjectTask(Activity activity, Context context, DeleteListener deleteListener, String theta_version,String thetaHeader) {
        this.activity = activity;
        this.context = context;
        this.mDeleteListener = deleteListener;
        this.thetaVersion = theta_version;
        this.thetaHeader = thetaHeader;
    }

    @Override
    protected Void doInBackground(String... strings) {

        publishProgress("onStart delete file");
        // A new event listener is made for each run, and it needs the activity from the
        // constructor to reach the UI thread.
        DeleteEventListener eventListener = new DeleteEventListener();
        HttpConnector camera = new HttpConnector("http://" + DeviceUtils.getInstance().getThetaIp("192.168.43.11") + "/", thetaHeader);


        // delete the file
        camera.deleteFile(strings[0], eventListener,thetaVersion);

        return null;
    }

    @Override
    protected void onProgressUpdate(String... values) {
        for (String value : values) {
            KLog.d(value);
        }
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        KLog.e("done");
    }

    /**
     * Interface that represents the callbacks, notified by
     * {@link DeleteObjectTask} when deleting the file is finished.
     */
    public interface DeleteListener {
        public void deleteFinish();
    }

    private class DeleteEventListener implements HttpEventListener {

        @Override
        public void onCheckStatus(boolean newStatus) {
            if (newStatus) {
                KLog.d("deleteFile:FINISHED");
            } else {
                KLog.d("deleteFile:IN PROGRESS");
            }
        }

        @Override
        public void onObjectChanged(String[] latestCapturedFileId) {
            KLog.d("delete " + latestCapturedFileId[0]);
        }

        @Override
        public void onCompleted() {
            KLog.d("deleted.");
            // Posting to the UI thread makes deleteFinish run there whatever thread calls
            // onCompleted. The null check covers tasks built with the constructor that takes a
            // LoadImgListener.
            activity.runOnUiThread(() -> {
                if (mDeleteListener != null) {
                    mDeleteListener.deleteFinish();
                }

            });
        }

        @Override
        public void onError(String errorMessage) {
            // Errors are only logged and deleteFinish is not called, so the listener hears nothing
            // on failure.
            KLog.d("delete error " + errorMessage);
        }
    }
}
