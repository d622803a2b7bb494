/*
 * Reads the camera's exposure settings on a background thread and passes them to a
 * GetSettingListener. Only type 50 does any work, returning a four-item list. Every other type
 * returns null, which the listener still receives.
 */
package com.jalnevo.task;

import android.content.Context;
import android.os.AsyncTask;

import com.socks.library.KLog;
import com.jalnevo.listener.GetSettingListener;
import com.jalnevo.network.HttpConnector;

import java.util.ArrayList;
import java.util.List;

/**
 * 设置参数index类型  task
 */

public class GetSettingTask extends AsyncTask<String, List<String>, ArrayList<String>> {

    private Context context;
    private int type;
    private GetSettingListener mGetSettingListener;

    private String thetaVersion;
    private String thetaHeader;

    public GetSettingTask(Context context, int type, GetSettingListener getSettingListener, String thetaVersion,String thetaHeader) {
        this.context = context;
        this.type = type;
        mGetSettingListener = getSettingListener;
        this.thetaVersion = thetaVersion;
        this.thetaHeader = thetaHeader;
    }

    @Override
    protected ArrayList<String> doInBackground(String... strings) {
        // strings[0] must be the camera's base URL, since this task does not build the address
        // itself.
        HttpConnector camera = new HttpConnector(strings[0], thetaHeader);

        KLog.e(isCancelled());

        if (isCancelled()) return null;

        switch (type) {

            case 44:

                break;
            case 45:
                break;
            case 46:
                break;
            case 47:
                break;
            case 48:
                break;
            case 50:

                // The list is pre-filled with four empty strings so set() can place each value by
                // index: 0 ISO, 1 shutter, and 2 and 3 the first two entries of getExposureNum,
                // which must return at least two.
                ArrayList<String> results = new ArrayList<>();
                results.add("");
                results.add("");
                results.add("");
                results.add("");
                results.set(0, camera.getIsoSetting(thetaVersion));
                results.set(1, camera.getShutter(thetaVersion));
                String[] woData = camera.getExposureNum(thetaVersion);
                results.set(2, woData[0]);
                results.set(3, woData[1]);

                return results;

        }
        return null;
    }

    @Override
    protected void onPostExecute(ArrayList<String> strings) {
        if (isCancelled()) return;
        super.onPostExecute(strings);
        // Called with null for every type except 50, so the listener must handle a null list.
        mGetSettingListener.getResult(strings);
    }
}
