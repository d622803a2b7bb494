/*
 * Scans the device's external audio media store on background threads, filters and orders the
 * rows, and delivers the list through a callback, with an optional process-wide cache.
 * preloadAndRegisterContentObserver turns caching on, registers one static observer that reruns
 * the preload on every media change, and starts a first load. clearCache turns caching off,
 * unregisters the observer and drops the cache on another thread. Each load and cache reset runs
 * under a lock on the class, so a reader never sees a half-cleared list. Callbacks fire on the
 * worker thread, not on the caller's thread.
 */
package com.lorrabex.scan.mvp2.model;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.core.content.ContextCompat;

import com.lorrabex.scan.mvp2.model.entity.LocalMusicEntity;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/**
 * 获取音乐工具。
 */
public class LocalMusicModel {
    /**
     * Set by preload registration and cleared by clearCache; a finished scan is stored in
     * cacheMusicList only while this is true.
     */
    private static boolean isNeedCache;
    /**
     * Last stored scan, newest first; null until a cached scan finishes, and null again after
     * clearCache; touched only under the class lock.
     */
    private static ArrayList<LocalMusicEntity> cacheMusicList;
    /**
     * At most one observer exists at a time; the null check in preloadAndRegisterContentObserver
     * stops repeat calls from registering twice.
     */
    private static MusicContentObserver observer;

    /**
     * The callback from the first call is the one the observer keeps; later calls still get their
     * own preload result but do not replace the observer's callback.
     */
    public void preloadAndRegisterContentObserver(Context context, DataCallback callback) {
        isNeedCache = true;
        if (observer == null) {
            observer = new MusicContentObserver(context.getApplicationContext(), callback);
            // Registered on the application context so it outlives the caller;
            // notifyForDescendants true also reports changes to individual track URIs under the
            // audio collection.
            context.getApplicationContext().getContentResolver()
                    .registerContentObserver(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, true, observer);
        }
        preload(context, callback);
    }

    /**
     * Without the storage permission nothing is loaded and the callback is never called, so
     * callers get no empty-list signal.
     */
    private static void preload(Context context, DataCallback callback) {
        if (ContextCompat.checkSelfPermission(context,
                Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            // Preload mode always rescans and ignores any existing cache.
            loadMusicForSDCard(context, true, callback);
        }
    }

    public static void clearCache(Context context) {
        isNeedCache = false;
        if (observer != null) {
            context.getApplicationContext().getContentResolver().unregisterContentObserver(observer);
            observer = null;
        }

        // The list is cleared on a worker thread so the caller does not wait for a scan that may
        // be holding the class lock.
        new Thread(new Runnable() {
            @Override
            public void run() {
                synchronized (LocalMusicModel.class) {
                    if (cacheMusicList != null) {
                        cacheMusicList.clear();
                        cacheMusicList = null;
                    }
                }
            }
        }).start();
    }

    /**
     * Loads audio; a non-preload call returns the cached list when one exists and scans otherwise.
     */
    public void loadImageForSDCard(Context context, DataCallback callback) {
        loadMusicForSDCard(context, false, callback);
    }

    private static void loadMusicForSDCard(Context context, boolean isPreload, DataCallback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Holding the class lock for the whole scan makes concurrent loads and the reset
                // in clearCache run one at a time.
                synchronized (LocalMusicModel.class) {
                    ArrayList<LocalMusicEntity> songs = new ArrayList<>();
                    // A cache hit hands out the cached list object itself, so a receiver that
                    // edits it also changes the cache.
                    if (cacheMusicList != null && !isPreload) {
                        songs = cacheMusicList;
                    } else {
                        ArrayList<LocalMusicEntity> entities = loadMusic(context);
                        // Sorted ascending by time and reversed at the end, giving newest first;
                        // for example times 3000, 1000, 2000 become 1000, 2000, 3000 and then
                        // 3000, 2000, 1000.
                        Collections.sort(entities, new Comparator<LocalMusicEntity>() {
                            @Override
                            public int compare(LocalMusicEntity lhs, LocalMusicEntity rhs) {
                                if (lhs.getTime() > rhs.getTime()) {
                                    return 1;
                                } else if (lhs.getTime() < rhs.getTime()) {
                                    return -1;
                                } else {
                                    return 0;
                                }
                            }
                        });
                        for (LocalMusicEntity song : entities) {
                            // Drops rows whose path no longer exists on disk, and any .m4a or .amr
                            // file judged by its display name.
                            boolean isFileExist = checkFileExists(song.getPath());
                            boolean isFileSupport = checkFileSupport(song.getName());
                            if (isFileExist && isFileSupport) {
                                songs.add(song);
                            }
                        }

                        Collections.reverse(songs);
                        // Stored only while caching is on, so a scan that finishes after
                        // clearCache is still delivered but not kept.
                        if (isNeedCache) {
                            cacheMusicList = songs;
                        }
                    }
                    // Runs on the worker thread while still holding the class lock, so the
                    // callback must not block waiting on another load.
                    if (callback != null) {
                        callback.onSuccess(songs);
                    }
                }
            }
        }).start();

    }

    /**
     * Queries audio rows whose size is above zero, newest added first, and builds one entity per
     * row with a per-item content URI built from its _ID.
     */
    private static synchronized ArrayList<LocalMusicEntity> loadMusic(Context context) {
        Uri uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
        String[] projection = new String[]{MediaStore.Audio.Media.DATA,
                MediaStore.Audio.Media.DISPLAY_NAME,
                MediaStore.Audio.Media.DATE_ADDED,
                MediaStore.Audio.Media._ID,
                MediaStore.Audio.Media.MIME_TYPE,
                MediaStore.Audio.Media.SIZE};
        String selection = MediaStore.Audio.Media.SIZE + ">0";
        String orderBy = MediaStore.Audio.Media.DATE_ADDED + " DESC";

        Cursor cursor = context.getContentResolver().query(uri, projection, selection, null, orderBy);
        ArrayList<LocalMusicEntity> musicEntities = new ArrayList<>();

        if (cursor != null) {
            while (cursor.moveToNext()) {
                long audioId = cursor.getLong(cursor.getColumnIndex(MediaStore.Audio.Media._ID));
                String path = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.DATA));
                String name = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.DISPLAY_NAME));
                long lastModify = cursor.getLong(cursor.getColumnIndex(MediaStore.Audio.Media.DATE_ADDED));

                // 秒级时间戳转换为毫秒
                if (String.valueOf(lastModify).length() < 13) {
                    lastModify *= 1000L;
                }

                String mimeType = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.MIME_TYPE));

                // The item URI is the collection URI with the row id appended; for example id 42
                // gives the collection URI followed by /42.
                Uri contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI.buildUpon()
                        .appendPath(String.valueOf(audioId))
                        .build();

                musicEntities.add(new LocalMusicEntity(path, lastModify, name, mimeType, contentUri));
            }
            cursor.close();
        }
        return musicEntities;
    }

    //检测文件是否存在
    private static boolean checkFileExists(String imagePath) {
        // The path comes from the DATA column; a row whose file was deleted but is still in the
        // media store fails this check.
        File imgFile = new File(imagePath);
        return imgFile.exists();
    }

    // 检测文件是否支持
    private static boolean checkFileSupport(String imagePath) {
        // The match is case-insensitive on the end of the display name, so Song.M4A is rejected
        // too.
        return !(imagePath.toLowerCase().endsWith(".m4a")
                || imagePath.toLowerCase().endsWith(".amr"));
    }

    /**
     * Passes a null Handler, so onChange runs on a binder thread; all it does is start another
     * background scan.
     */
    private static class MusicContentObserver extends ContentObserver {
        private final WeakReference<Context> contextRef;
        private final DataCallback callback;

        public MusicContentObserver(Context context, DataCallback callback) {
            super(null);
            contextRef = new WeakReference<>(context);
            this.callback = callback;
        }

        @Override
        public void onChange(boolean selfChange, Uri uri) {
            super.onChange(selfChange, uri);
            // Each change notification starts a full preload rescan, which refreshes the cache and
            // calls the stored callback.
            preload(contextRef.get(), callback);
        }
    }

    /**
     * Called once per load with the filtered list; not called when the storage permission is
     * missing.
     */
    public interface DataCallback {
        void onSuccess(ArrayList<LocalMusicEntity> musicEntities);
    }
}
