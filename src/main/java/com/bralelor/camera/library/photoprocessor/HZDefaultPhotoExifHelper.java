/*
 * Builds EXIF attribute maps for processed photos and writes them through
 * CameraUtils.writeExifAttributes. copyDefaultExifInfo reads selected tags from a source image,
 * replaces the timestamps and a few shooting values, forces three fixed tags, and writes the
 * merged map to the destination. The other two methods each write a small map: camera identity, or
 * pixel dimensions. StitchTask calls it after a stitch, and HZPhotoProcessor calls it after adding
 * a logo.
 */
package com.bralelor.camera.library.photoprocessor;

import android.text.TextUtils;
import android.util.Log;

import androidx.exifinterface.media.ExifInterface;

import com.bralelor.camera.library.protocol.CameraUtils;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

public class HZDefaultPhotoExifHelper {

    public void copyDefaultExifInfo(String sourceFile, String desFile) {
        // These are the tags read from the source. A tag the source lacks is skipped rather than
        // written as null.
        ArrayList<String> copiedAttributes = new ArrayList<>();
        copiedAttributes.add(ExifInterface.TAG_EXIF_VERSION);
        copiedAttributes.add(ExifInterface.TAG_DATETIME_ORIGINAL);
        copiedAttributes.add(ExifInterface.TAG_DATETIME_DIGITIZED);
        copiedAttributes.add(ExifInterface.TAG_DATETIME);
        copiedAttributes.add(ExifInterface.TAG_MAKE);
        copiedAttributes.add(ExifInterface.TAG_MODEL);
        copiedAttributes.add(ExifInterface.TAG_ARTIST);
        copiedAttributes.add(ExifInterface.TAG_SOFTWARE);
        copiedAttributes.add(ExifInterface.TAG_F_NUMBER);
        copiedAttributes.add(ExifInterface.TAG_EXPOSURE_TIME);
        copiedAttributes.add(ExifInterface.TAG_EXPOSURE_BIAS_VALUE);
        copiedAttributes.add(ExifInterface.TAG_PHOTOGRAPHIC_SENSITIVITY);
        copiedAttributes.add(ExifInterface.TAG_COLOR_SPACE);
        copiedAttributes.add(ExifInterface.TAG_PIXEL_X_DIMENSION);
        copiedAttributes.add(ExifInterface.TAG_PIXEL_Y_DIMENSION);
        copiedAttributes.add(ExifInterface.TAG_GPS_VERSION_ID);
        copiedAttributes.add(ExifInterface.TAG_GPS_LATITUDE);
        copiedAttributes.add(ExifInterface.TAG_GPS_LATITUDE_REF);
        copiedAttributes.add(ExifInterface.TAG_GPS_LONGITUDE);
        copiedAttributes.add(ExifInterface.TAG_GPS_LONGITUDE_REF);
        copiedAttributes.add(ExifInterface.TAG_GPS_ALTITUDE);
        copiedAttributes.add(ExifInterface.TAG_GPS_ALTITUDE_REF);
        copiedAttributes.add(ExifInterface.TAG_EXIF_VERSION);
        copiedAttributes.add(ExifInterface.TAG_LIGHT_SOURCE);
        copiedAttributes.add(ExifInterface.TAG_ORIENTATION);

        // Stays null when no source path resolves, and the early return below then makes the call
        // a no-op. A read IOException instead leaves an empty map, so the overrides below are
        // still written to the destination.
        Map<String, String> copiedInfo = null;

        String path = CameraUtils.existingFilePath(sourceFile);
        if (path != null && copiedAttributes.size() > 0) {
            copiedInfo = new HashMap<>();
            try {
                ExifInterface exif = new ExifInterface(path);

                for (String key : copiedAttributes) {
                    String value = exif.getAttribute(key);
                    if (value != null) {
                        copiedInfo.put(key, value);
                    }
                }
            } catch (IOException error) {
                Log.w("HZPhotoExifHelper", "Read exif information failed.");
            }
        }

        // Without an existing source photo there is nothing to copy.
        if (copiedInfo == null) {
            return;
        }

        Map<String, String> changedInfo = new HashMap<>();

        // All three timestamps become the current time in EXIF's colon-separated layout. The zone
        // is fixed to GMT+8 whatever the device zone is, and Locale.US keeps the digits ASCII.
        long currentTime = System.currentTimeMillis();
        SimpleDateFormat format = new SimpleDateFormat("yyyy:MM:dd HH:mm:ss", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("GMT+8"));
        String timeStr = format.format(new Date(currentTime));

        changedInfo.put(ExifInterface.TAG_DATETIME, timeStr);
        changedInfo.put(ExifInterface.TAG_DATETIME_DIGITIZED, timeStr);
        changedInfo.put(ExifInterface.TAG_DATETIME_ORIGINAL, timeStr);
        changedInfo.put(ExifInterface.TAG_COLOR_SPACE, String.valueOf(1));
        // These are fixed values written as given. The exposure bias is a rational string equal to
        // zero.
        changedInfo.put(ExifInterface.TAG_EXPOSURE_BIAS_VALUE, "0/256");
        changedInfo.put(ExifInterface.TAG_F_NUMBER, "2.3");

        // putAll overwrites the copied entries, so these fields always come from changedInfo even
        // when the source had them.
        copiedInfo.putAll(changedInfo);

        Map<String, String> fixedInfo = new HashMap<>();

        fixedInfo.put(ExifInterface.TAG_EXIF_VERSION, "0230");
        fixedInfo.put(ExifInterface.TAG_LIGHT_SOURCE, String.valueOf(0));
        fixedInfo.put(ExifInterface.TAG_ORIENTATION, String.valueOf(1));

        // Applied last, so these three tags win over both copied and changed values. Orientation 1
        // is the EXIF value for an image stored without rotation.
        copiedInfo.putAll(fixedInfo);

        CameraUtils.writeExifAttributes(desFile, copiedInfo);
    }

    /**
     * Writes the Artist tag as model, a dash, then serial. It returns without writing when the
     * file is missing or both values are empty. If only one value is empty the dash is still
     * written; for example model "X" with an empty serial gives "X-".
     */
    public void writeXHWCameraInfo(String filePath, String serialNumber, String model) {
        String path = CameraUtils.existingFilePath(filePath);
        if (path == null) {
            return;
        }

        if (TextUtils.isEmpty(serialNumber) && TextUtils.isEmpty(model)) {
            return;
        }
        Map<String, String> changedInfo = new HashMap<>();

        changedInfo.put(ExifInterface.TAG_ARTIST, model + "-" + serialNumber);

        CameraUtils.writeExifAttributes(filePath, changedInfo);
    }

    /**
     * Writes width and height as decimal strings. Unlike writeXHWCameraInfo, it makes no existence
     * check here before writing.
     */
    public void writeXHWPhotoDimension(String filePath, int width, int height) {
        Map<String, String> changedInfo = new HashMap<>();

        changedInfo.put(ExifInterface.TAG_PIXEL_X_DIMENSION, String.valueOf(width));
        changedInfo.put(ExifInterface.TAG_PIXEL_Y_DIMENSION, String.valueOf(height));

        CameraUtils.writeExifAttributes(filePath, changedInfo);
    }

}
