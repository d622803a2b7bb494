/*
 * Static helpers for the camera protocol, with no shared state. They map event-name strings to
 * HZCameraEvent values, concatenate, search, slice and join byte arrays, and convert between
 * strings and UTF-8 bytes. They also check that a file exists and can be read, and write EXIF tags
 * into a file. writeExifAttributes uses existingFilePath to check its path before it opens the
 * file.
 */
package com.bralelor.camera.library.protocol;

import android.text.TextUtils;
import android.util.Log;

import androidx.exifinterface.media.ExifInterface;

import com.bralelor.camera.library.cameramanager.HZCameraEvent;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Map;

public class CameraUtils {
    /**
     * Matching is exact and case-sensitive. A null or empty name and an unrecognized name both
     * return kUnknown, so callers cannot tell them apart.
     */
    public static HZCameraEvent toCameraEvent(String eventName) {
        if (TextUtils.isEmpty(eventName)) {
            return HZCameraEvent.kUnknown;
        } else if (eventName.equals("setWhiteBalance")) {
            return HZCameraEvent.kSetWhiteBalance;
        } else if (eventName.equals("sendInfoCmd")) {
            return HZCameraEvent.kNotifySystemInformation;
        } else if (eventName.equals("setDelayTimeHardware")) {
            return HZCameraEvent.kSetTakePhotoDelayInterval;
        } else if (eventName.equals("takePhoto")) {
            return HZCameraEvent.kTakePhoto;
        } else if (eventName.equals("setSteeringPosition")) {
            return HZCameraEvent.kSetSteeringMachinePoint;
        } else if (eventName.equals("getOnePicture")) {
            return HZCameraEvent.kRequestPhotoResFile;
        } else if (eventName.equals("setSysTime")) {
            return HZCameraEvent.kSetSystemTime;
        } else if (eventName.equals("getFileNameList")) {
            return HZCameraEvent.kRequestPhotoResNameList;
        } else if (eventName.equals("deletePartFile")) {
            return HZCameraEvent.kDeletePhotoResByNameList;
        } else if (eventName.equals("deleteAllFile")) {
            return HZCameraEvent.kDeleteAllPhotoRes;
        } else if (eventName.equals("getCalibrationTable")) {
            return HZCameraEvent.kRequestCalibrationTable;
        } else if (eventName.equals("client_more_than_one")) {
            return HZCameraEvent.kCameraInUsed;
        } else {
            return HZCameraEvent.kUnknown;
        }
    }

    /**
     * A null or empty argument counts as absent. The result is always a new array. Both arguments
     * absent gives null rather than a zero-length array. For example, {1,2} and null give a new
     * {1,2}, and {1} and {2,3} give {1,2,3}.
     */
    public static byte[] concat(byte[] b1, byte[] b2) {
        int len1 = (b1 != null) ? b1.length : 0;
        int len2 = (b2 != null) ? b2.length : 0;

        // After these checks, len1 and len2 hold each array's length, or 0 for a null or empty
        // array.
        if (b1 != null && b1.length > 0) {
            if (b1.length - 0 < len1) {
                len1 = (b1.length - 0 > 0) ? (b1.length - 0) : 0;
            }
        } else {
            len1 = 0;
        }

        if (b2 != null && b2.length > 0) {
            if (b2.length - 0 < len2) {
                len2 = (b2.length - 0 > 0) ? (b2.length - 0) : 0;
            }
        } else {
            len2 = 0;
        }

        byte[] b = null;

        if (len1 > 0 && len2 > 0) {
            b = new byte[len1 + len2];
            System.arraycopy(b1, 0, b, 0, len1);
            System.arraycopy(b2, 0, b, len1, len2);
        } else if (len1 > 0) {
            b = new byte[len1];
            System.arraycopy(b1, 0, b, 0, len1);
        } else if (len2 > 0) {
            b = new byte[len2];
            System.arraycopy(b2, 0, b, 0, len2);
        }

        return b;
    }

    /**
     * The path is trimmed before the check, and the trimmed form is what comes back. Null is
     * returned for an empty path and for a path that is missing, is a directory, or cannot be
     * read.
     */
    public static String existingFilePath(String path) {
        if (TextUtils.isEmpty(path)) {
            return null;
        } else {
            path = path.trim();

            File file = new File(path);

            if (file.exists() && file.isFile() && file.canRead()) {
                return path;
            } else {
                return null;
            }
        }
    }

    /**
     * Null or empty input gives null, never a zero-length array.
     */
    public static byte[] toUtf8Bytes(String str) {
        if (TextUtils.isEmpty(str)) {
            return null;
        } else {
            return str.getBytes(StandardCharsets.UTF_8);
        }
    }

    /**
     * A simple scan that returns the first offset where findBytes occurs in bytes, or -1. For
     * example, {2,3} in {1,2,3} gives 1. An empty findBytes matches at 0, and a null argument
     * throws NullPointerException.
     */
    public static int indexOfBytes(byte[] findBytes, byte[] bytes) {
        if (findBytes.length > bytes.length) {
            return -1;
        }

        for (int i = 0; i <= bytes.length - findBytes.length; i++) {
            boolean same = true;

            for (int j = 0; j < findBytes.length; j++ ) {
                if (findBytes[j] != bytes[i + j]) {
                    same = false;
                    break;
                }
            }

            if (same) {
                return i;
            }
        }

        return -1;
    }

    /**
     * Returns true only when the path names a readable file, the map is not empty, and saving
     * succeeds. Entries with an empty key or value are skipped, but the save still runs, so a map
     * whose entries are all skipped still returns true.
     */
    public static boolean writeExifAttributes(String filePath, Map<String, String> map) {
        filePath = CameraUtils.existingFilePath(filePath);

        if (filePath == null) {
            return false;
        }

        boolean succ = false;

        if (map != null && map.size() > 0) {
            try {
                ExifInterface exifInterface = new ExifInterface(filePath);

                for (Map.Entry<String, String> entry : map.entrySet()) {
                    String key = entry.getKey();
                    String value = entry.getValue();

                    if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
                        exifInterface.setAttribute(key, value);
                        new StringBuilder().append("WRITE: ").append(key).append(": ").append(value).toString();
                    }
                }

                // Tags are written to the file only by this call. An IOException from opening or
                // saving leaves succ false and only logs a warning.
                exifInterface.saveAttributes();
                succ = true;
            } catch (IOException ex) {
                Log.w("HZPhotoExifHelper", "Write exif info failed.");
            }
        }

        return succ;
    }

    /**
     * Returns null when index + count runs past the end, otherwise a new array of count bytes. For
     * example, length 10, index 8 and count 4 give 12 > 10, so null.
     */
    public static byte[] copyRange(byte[] bytes, int index, int count) {
        if (bytes.length < index + count) {
            return null;
        }

        byte[] result = new byte[count];

        System.arraycopy(bytes, index, result, 0, count);

        return result;
    }

    /**
     * The first pass adds up the sizes so that one buffer holds everything, and the second pass
     * copies the chunks in list order. Null chunks are skipped. A null or empty list gives null,
     * while a list of only null chunks gives a zero-length array.
     */
    public static byte[] joinChunks(ArrayList<byte[]> bytesArray) {
        if (bytesArray != null && bytesArray.size() > 0) {
            int totalSize = 0;

            for (byte[] bytes : bytesArray) {
                if (bytes != null) {
                    totalSize += bytes.length;
                }
            }

            ByteBuffer buffer = ByteBuffer.wrap(new byte[totalSize]);

            for (byte[] bytes : bytesArray) {
                if (bytes != null && bytes.length > 0) {
                    buffer.put(bytes);
                }
            }

            return buffer.array();
        } else {
            return null;
        }
    }

    /**
     * trim removes leading and trailing characters up to U+0020, which includes NUL padding. Null
     * or empty input gives null.
     */
    public static String toUtf8String(byte[] bytes) {
        if (bytes != null && bytes.length > 0) {
            return (new String(bytes, StandardCharsets.UTF_8)).trim();
        } else {
            return null;
        }
    }
}
