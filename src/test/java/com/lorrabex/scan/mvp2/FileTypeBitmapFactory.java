package com.lorrabex.scan.mvp2;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowBitmapFactory;

/**
 * Robolectric's legacy BitmapFactory tells the image type (outMimeType) of a stream but not of a
 * file; a device tells both. Files are read here as streams, so the type comes out as on a device.
 */
@Implements(BitmapFactory.class)
public class FileTypeBitmapFactory extends ShadowBitmapFactory {

    /**
     * Decoding the file as a stream takes Robolectric's path that fills outMimeType, so code that
     * checks the picture's type sees the same result as on a device.
     */
    @Implementation
    protected static Bitmap decodeFile(String pathName, BitmapFactory.Options options) {
        try (InputStream in = new FileInputStream(pathName)) {
            return decodeStream(in, null, options);
        } catch (IOException e) {
            // A missing or unreadable file gives null, just as BitmapFactory does when it cannot
            // decode a file.
            return null;
        }
    }
}
