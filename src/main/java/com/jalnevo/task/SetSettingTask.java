/*
 * Sends one setting change to the camera on a background thread. A type code chooses the call, and
 * the values are read from a SparseArray by fixed keys. Key 12 holds the header for HttpConnector,
 * key 13 the camera model name, and keys 0 to 11 the setting values. No result is reported:
 * doInBackground returns 0 and onPostExecute does nothing more.
 */
package com.jalnevo.task;

import android.content.Context;
import android.os.AsyncTask;
import android.util.SparseArray;

import com.jalnevo.model.MediaSize;
import com.jalnevo.model.MediaType;
import com.jalnevo.network.HttpConnector;

/**
 * 设置参数值类型 task
 */

public class SetSettingTask extends AsyncTask<String, Object, Integer> {

    private Context context;
    private int type;
    private SparseArray<String> params;

    public SetSettingTask(Context context, int type, SparseArray<String> setSettingParams) {
        this.context = context;
        this.type = type;
        this.params = setSettingParams;
    }

    @Override
    protected Integer doInBackground(String... strings) {

        if (isCancelled()) return null;
        // iso 44, shutter 46, exposure 47, white balance 51, aperture 52, filter 48,
        // all params 53 / 54, self timer 55, stop self timer 56, gps 57
        HttpConnector camera = new HttpConnector(strings[0], params.get(12));
        if (type == 44) {
            camera.setIso(Integer.valueOf(params.get(0)));
        } else if (type == 46) {
            camera.setShutterSpeed(Double.valueOf(params.get(1)));
        } else if (type == 47) {
            camera.setExposure(Double.valueOf(params.get(4)));
        } else if (type == 51) {
            // Key 3 holds either the word "auto" or a number passed to setColorTemp. Any other
            // text throws NumberFormatException.
            if (params.get(3).equals("auto")) {
                camera.setWhiteBalance(params.get(3));
            } else {
                camera.setColorTemp(Integer.valueOf(params.get(3)));
            }
        } else if (type == 52) {

            // Aperture is sent only when key 13 names this model. For other models this type does
            // nothing.
            if (params.get(13).equals("RICOH THETA Z1")) {
                camera.setAperture(Double.valueOf(params.get(2)));
            }
        } else if (type == 48) {

            // For any filter other than "off" or "DR Comp", the file format is first switched to
            // JPEG at a size chosen by model. The filter is then set in every case.
            if (!params.get(5).equals("off") && !params.get(5).equals("DR Comp")) {


                if (params.get(13).equals("RICOH THETA Z1")) {
                    camera.setFileFormat(MediaType.IMAGE_TYPE_JPEG, MediaSize.IMAGE_SIZE_6720x3360);
                }else {
                    camera.setFileFormat(MediaType.IMAGE_TYPE_JPEG, MediaSize.IMAGE_SIZE_5376x2688);
                }

            }
            camera.setFilter(params.get(5));

        } else if (type == 53 || type == 54) {

            camera.setParams(params.get(0), params.get(1), params.get(2), params.get(3),
                    Boolean.valueOf(params.get(10)), params.get(5), params.get(4), params.get(6), params.get(11));

        } else if (type == 55) {
            camera.setSelfTimer(Integer.valueOf(params.get(6)));
        } else if (type == 56) {
            camera.stopSelfTimer();
        } else if (type == 57) {

            camera.setGPS(params.get(7), params.get(9), params.get(8));

        }


        return 0;
    }

    @Override
    protected void onPostExecute(Integer integer) {
        if (isCancelled()) return;
        super.onPostExecute(integer);

    }
}
