/*
 * Keeps one lazily built HttpProxyCacheServer for audio, shared across the process and capped at
 * 1024*1024*1024 = 1,073,741,824 bytes. It also offers a helper that empties a cache directory.
 */
package com.lorrabex.scan.utils.MediaPlayUtils;

import com.lorrabex.scan.MyAppclication;
import com.lorrabex.scan.utils.FileUtils;
import com.danikula.videocache.HttpProxyCacheServer;

import java.io.File;

public class HttpProxyCacheUtil {

    private static HttpProxyCacheServer audioProxy;

    private static File cacheDir;


    public static HttpProxyCacheServer getAudioProxy() {
        if (audioProxy == null) {
            audioProxy = new HttpProxyCacheServer.Builder(MyAppclication.getInstance().getApplicationContext())
                    .maxCacheSize(1024 * 1024 * 1024)
                    .build();
        } 
        return audioProxy;
    }

    public static void clearCache() {
        // Does nothing while cacheDir is null or not a directory; any exception is printed and
        // swallowed.
        if (cacheDir != null && cacheDir.exists() && cacheDir.isDirectory()) {
            try {
                FileUtils.cleanDirectory(cacheDir);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
