/*
 * Builds two music directory paths that share one storage choice and differ only in the last
 * folder name. External storage is used when it is mounted or not removable: the app's Music files
 * directory on Android Q and later, and the app's external cache before that. If that choice
 * yields null, the internal cache directory is used instead. Only path strings are returned;
 * nothing here creates the folders.
 */
package com.lorrabex.scan.utils;

import android.content.Context;
import android.os.Build;
import android.os.Environment;

import com.lorrabex.scan.MyAppclication;

import java.io.File;

public class CacheUtils {

    /** 获取音乐缓存目录 */
    public static String getMusicCacheDirPath() {
        Context context = MyAppclication.getInstance().getApplicationContext();
        File cacheDir = null;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) ||
                !Environment.isExternalStorageRemovable()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                cacheDir = context.getExternalFilesDir(Environment.DIRECTORY_MUSIC);
            } else {
                cacheDir = context.getExternalCacheDir();
            }
        }
        if (cacheDir == null) {
            cacheDir = context.getCacheDir();
        }
        return cacheDir.getPath() + File.separator + "music_cache";
    }

    public static String getMusicExtractDirPath() {
        Context context = MyAppclication.getInstance().getApplicationContext();
        File extractDir = null;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) ||
                !Environment.isExternalStorageRemovable()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                extractDir = context.getExternalFilesDir(Environment.DIRECTORY_MUSIC);
            } else {
                extractDir = context.getExternalCacheDir();
            }
        }
        if (extractDir == null) {
            extractDir = context.getCacheDir();
        }
        return extractDir.getPath() + File.separator + "music_extract";
    }

}
