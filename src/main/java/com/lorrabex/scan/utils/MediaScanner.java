/*
 * Asks the system media scanner to index one file through the application context, so galleries
 * list it. No completion callback is registered.
 */
package com.lorrabex.scan.utils;

import android.content.Context;
import android.media.MediaScannerConnection;

import java.io.File;

/**
 * 通知系统媒体库扫描新文件，使其出现在相册中
 */
public class MediaScanner {

    private final Context context;

    public MediaScanner(Context context) {
        this.context = context.getApplicationContext();
    }

    public void scanFile(File file, String mimeType) {
        // A null MIME type lets the scanner infer the type from the file extension.
        MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()},
                mimeType == null ? null : new String[]{mimeType}, null);
    }
}
