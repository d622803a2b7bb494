package com.bralelor.camera.library.handler;

import android.text.TextUtils;

import java.util.ArrayList;

/**
 * A list of pictures of one photo on the camera, written "<directory>/<name>,<name>,...", e.g.
 * "20240101120000_001/IMG_1,IMG_2". Without a '/' there is no directory and nothing to download.
 */
public class PhotoRequest {

    private String directoryName = "";
    private final ArrayList<String> photoNames = new ArrayList<>();

    public PhotoRequest(String baseNameList) {
        if (TextUtils.isEmpty(baseNameList)) {
            return;
        }
        // Only the first '/' splits, so "d/a/IMG_1" gives directory "d", and toBaseName turns
        // "a/IMG_1" into "IMG_1".
        int slash = baseNameList.indexOf('/');
        if (slash < 0) {
            return;
        }
        directoryName = baseNameList.substring(0, slash).trim();
        for (String name : baseNameList.substring(slash + 1).split(",")) {
            // Blank entries, as from "d/IMG_1,,IMG_2", are skipped.
            if (!TextUtils.isEmpty(name.trim())) {
                photoNames.add(toBaseName(name));
            }
        }
    }

    /**
     * Drops any folder and extension: "a/IMG_1.jpg" gives "IMG_1".
     */
    public static String toBaseName(String photoName) {
        if (photoName == null) {
            return "";
        }
        String name = photoName.trim();
        name = name.substring(name.lastIndexOf('/') + 1);
        int dot = name.lastIndexOf('.');
        // dot > 0 keeps a name starting with a dot, such as ".jpg", whole.
        return dot > 0 ? name.substring(0, dot) : name;
    }

    public String getDirectoryName() {
        return directoryName;
    }

    public ArrayList<String> getPhotoNames() {
        // Returns the live list, so changes by the caller show in this request.
        return photoNames;
    }
}
