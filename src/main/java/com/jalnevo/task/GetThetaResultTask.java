/*
 * Runs one camera query or update, chosen by a type code from TakeSettingActivity, and reports the
 * outcome to a GetStateListener. The remaining picture count, battery level and file format are
 * returned as results. Setting the file format uses the mediaType and mediaSize given to the
 * constructor and yields null.
 */
package com.jalnevo.task;

import android.content.Context;
import android.os.AsyncTask;

import com.jalnevo.listener.GetStateListener;
import com.jalnevo.model.MediaSize;
import com.jalnevo.model.MediaType;
import com.jalnevo.mvp.ui.activity.TakeSettingActivity;
import com.jalnevo.network.HttpConnector;

public class GetThetaResultTask extends AsyncTask<String, Object, Object> {
    private Context context;
    private int type;
    private MediaType mediaType;
    private MediaSize mediaSize;
    private GetStateListener mSetSettingListener;


    private String thetaVersion;
    private String thetaHeader;

    public GetThetaResultTask(Context context, int type, MediaType mediaType, MediaSize mediaSize,
                              GetStateListener setSettingListener, String thetaVersion,String thetaHeader) {
        this.context = context;
        this.type = type;
        this.mediaType = mediaType;
        this.mediaSize = mediaSize;
        this.mSetSettingListener = setSettingListener;
        this.thetaVersion = thetaVersion;
        this.thetaHeader = thetaHeader;
    }

    @Override
    protected Object doInBackground(String... strings) {
        // strings[0] must be the camera's base URL.
        HttpConnector camera = new HttpConnector(strings[0], thetaHeader);

        if (type == TakeSettingActivity.SURPLUS_IMAGE) {

            return camera.getThetaPicture(thetaVersion);
        } else if (type == TakeSettingActivity.ELECTRICITY) {

            return camera.getThetaEle(thetaVersion);

        } else if (type == TakeSettingActivity.GET_MEDIA_FORMAT) {

            return camera.getFileFormat();

        } else if (type == TakeSettingActivity.SET_MEDIA_FORMAT) {

            camera.setFileFormat(mediaType, mediaSize);
        }
        // Reached for SET_MEDIA_FORMAT and for any unmatched type, so both report null.
        return null;
    }

    @Override
    protected void onPostExecute(Object o) {
        super.onPostExecute(o);
        // No cancel check is made here. The type is passed back so one listener can tell the
        // results of different requests apart.
        mSetSettingListener.getState(o,type);
    }
}
