/*
 * Turns accelerometer and magnetometer readings into a compass heading and rotates every
 * registered map Marker to match it. After registerSensorListener, each event stores the latest
 * gravity or geomagnetic vector. Once both exist, onSensorChanged builds a rotation matrix, takes
 * the azimuth in degrees, adds the offset from getScreenRotationOnPhone and folds the result into
 * -180..180. Updates are throttled to one per 100 ms and skipped when the heading moved less than
 * 3 degrees. Markers already removed from the map are dropped from the set during an update.
 */
package com.lorrabex.scan.utils;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.view.Display;
import android.view.Surface;
import android.view.WindowManager;

import com.amap.api.maps.model.Marker;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class SensorEventHelper implements SensorEventListener {

    private final Context mContext;

    /**
     * Holds the time of the last applied marker rotation. It is set only after an update goes
     * through, so events rejected by the 3-degree check do not restart the 100 ms window.
     */
    private long lastTime = 0;

    private final int TIME_SENSOR = 100;

    /**
     * 方向传感器
     */
    private final SensorManager mSensorManager;

    private Sensor accelerometer;

    private Sensor magnetometer;

    private float[] mGravity;

    private float[] mGeomagnetic;

    /**
     * Holds the last heading applied to the markers, in degrees within -180..180; it starts at 0.
     */
    private float mAngle;


    /**
     * Because this is a HashSet, adding the same marker twice keeps a single entry.
     */
    private final Set<Marker> markers = new HashSet<>();

    public SensorEventHelper(Context context) {
        mContext = context;
        mSensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        // Without a sensor service, both sensor fields stay null.
        if (mSensorManager != null) {
            accelerometer = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
            magnetometer = mSensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
        }
    }


    /**
     * 注册方向传感器事件
     */
    public void registerSensorListener() {
        mSensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_NORMAL);
        mSensorManager.registerListener(this, magnetometer, SensorManager.SENSOR_DELAY_NORMAL);
    }

    /**
     * 取消注册方向传感器事件
     */
    public void unRegisterSensorListener() {
        mSensorManager.unregisterListener(this, accelerometer);
        mSensorManager.unregisterListener(this, magnetometer);

    }

    public void addMarker(Marker marker) {
        // A marker that has already been removed from the map is not accepted.
        if (marker != null && !marker.isRemoved()) {
            markers.add(marker);
        }
    }

    public void removeMarker(Marker marker) {
        if (marker != null) {
            markers.remove(marker);
        }
    }

    public void releaseMarkers() {
        markers.clear();
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        long timeNow = System.currentTimeMillis();
        if (timeNow - lastTime < TIME_SENSOR) {
            return;
        }

        final int type = event.sensor.getType();

        if (type == Sensor.TYPE_ACCELEROMETER) {
            // Only the newest vector of each kind is kept. Nothing is computed until both sensors
            // have reported at least once.
            mGravity = event.values;
        }
        if (type == Sensor.TYPE_MAGNETIC_FIELD) {
            mGeomagnetic = event.values;
        }
        if (mGravity != null && mGeomagnetic != null) {

            float[] R = new float[9];
            float[] I = new float[9];
            // getRotationMatrix returns false when the two vectors cannot give a matrix, for
            // example in free fall, and the event is then ignored.
            boolean success = SensorManager.getRotationMatrix(R, I, mGravity,
                    mGeomagnetic);
            if (success) {
                float[] orientation = new float[3];
                SensorManager.getOrientation(R, orientation);

                float newAngle = (float) Math.toDegrees(orientation[0]);

                float screenRotation = getScreenRotationOnPhone(mContext);
                // Java's % keeps the sign of the dividend, so the sum stays within -360..360
                // before folding. For example, azimuth 170 plus offset 90 gives 260, which folds
                // to -100. Azimuth -170 plus offset -90 gives -260, which folds to 100.
                newAngle = (newAngle + screenRotation) % 360;

                if (newAngle > 180) {
                    newAngle -= 360;
                } else if (newAngle < -180) {
                    newAngle += 360;
                }
                // 前后比较小于3度，不更新
                if (Math.abs(mAngle - newAngle) < 3.0f) {
                    return;
                }

                // A NaN heading fails the 3-degree comparison, because any comparison with NaN is
                // false, and is then stored as 0.
                mAngle = Float.isNaN(newAngle) ? 0 : newAngle;
                // setRotateAngle receives 360 minus the heading. A heading of 30 gives 330, and
                // -100 gives 460.
                float rotateAngle = 360-mAngle;

                if (markers.size() > 0) {
                    List<Marker> removeMarkers = null;
                    // Removed markers are collected and dropped after the loop, because removing
                    // from a HashSet while iterating over it throws
                    // ConcurrentModificationException.
                    for (Marker marker : markers) {
                        if (marker.isRemoved()) {
                            if (removeMarkers == null) {
                                removeMarkers = new ArrayList<>();
                            }
                            removeMarkers.add(marker);
                        } else {
                            marker.setRotateAngle(rotateAngle);
                        }
                    }
                    if (removeMarkers != null) {
                        markers.removeAll(removeMarkers);
                    }
                }

                lastTime = System.currentTimeMillis();
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int i) {

    }


    /**
     * 3d地图默认北向是Y轴正方向，此方法用于将地图view旋转至手机屏幕坐标系北向的角度差
     */
    public static int getScreenRotationOnPhone(Context context) {
        final WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (windowManager == null) {
            return 0;
        }
        final Display display = windowManager.getDefaultDisplay();
        if (display == null) {
            return 0;
        }
        switch (display.getRotation()) {
            case Surface.ROTATION_0:
                return 0;
            case Surface.ROTATION_90:
                return 90;
            case Surface.ROTATION_180:
                return 180;
            case Surface.ROTATION_270:
                return -90;
        }

        return 0;
    }
}
