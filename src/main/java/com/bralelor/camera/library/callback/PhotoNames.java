/*
 * Reads the number out of a camera photo file name and gives -1 when there is none.
 */
package com.bralelor.camera.library.callback;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

// 相机照片名为 IMG_<编号>，编号从 1 开始
public class PhotoNames {

    /**
     * find() is used rather than matches(), so the pattern may sit anywhere: "a/IMG_12.jpg" gives
     * 12.
     */
    private static final Pattern PHOTO_NAME = Pattern.compile("IMG_(\\d+)");

    /**
     * "IMG_3.jpg" and "IMG_3" give 3; any other name gives -1.
     */
    public static int parsePhotoId(String fileName) {
        if (fileName == null) {
            return -1;
        }
        Matcher matcher = PHOTO_NAME.matcher(fileName);
        if (!matcher.find()) {
            return -1;
        }
        // A digit run too large for an int, such as eleven nines, throws here and reads as -1.
        try {
            return Integer.parseInt(matcher.group(1));
        } catch (NumberFormatException e) {
            return -1;
        }
    }
}
