/*
 * Lists audio files in the music-extraction cache directory and resolves each file to a MediaStore
 * content URI. getExtractedMusics scans the directory on an IO thread with the suffix filter and
 * builds one LocalMusicEntity per match. It then hides the cancellable loading indicator and hands
 * the list to the view on the main thread. getMusicContentUri looks a file up by path and adds it
 * to the media store when no row is found.
 */
package com.lorrabex.scan.mvp2.presenter;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.lorrabex.scan.mvp2.base.BasePresenter;
import com.lorrabex.scan.mvp2.contract.ExtractMusicContract;
import com.lorrabex.scan.mvp2.model.entity.LocalMusicEntity;
import com.lorrabex.scan.utils.CacheUtils;
import com.lorrabex.scan.utils.ToolUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.List;

public class ExtractMusicPresenter extends BasePresenter<ExtractMusicContract.View> implements ExtractMusicContract.Presenter {

    /**
     * Each suffix is compared only in all-lower and all-upper case, so ".mp3" and ".MP3" pass but
     * ".Mp3" does not.
     */
    private static final String[] EXTRACT_MUSIC_SUFFIX = new String[]{".mp3", ".aac", ".wav"};

    private FileFilter mFileFilter = new FileFilter() {
        @Override
        public boolean accept(File file) {
            // Directories are rejected even when their names end with a listed suffix.
            if (file.isFile()) {
                for (String suffix : EXTRACT_MUSIC_SUFFIX) {
                    if (file.getName().endsWith(suffix.toLowerCase()) || file.getName().endsWith(suffix.toUpperCase())) {
                        return true;
                    }
                }
            }
            return false;
        }
    };

    public ExtractMusicPresenter(ExtractMusicContract.View view) {
        super(view);
    }

    @Override
    public void getExtractedMusics() {
        Observable.create((ObservableEmitter<List<LocalMusicEntity>> emitter) -> {
            List<LocalMusicEntity> localMusicEntityList = new ArrayList<>();

            File fileDir = new File(CacheUtils.getMusicExtractDirPath());
            // A missing directory, or listFiles returning null or an empty array, yields an empty
            // list instead of an error, so the view is still called.
            if (fileDir.exists()) {
                File[] files = fileDir.listFiles(mFileFilter);
                if (files != null && files.length > 0) {
                    for (File file : files) {
                        Uri contentUri = getMusicContentUri(mContext, file.getAbsolutePath());
                        // Each entity gets the absolute path, the file name and the resolved URI,
                        // which is null when the file has vanished; the 0L and null arguments are
                        // fixed values.
                        LocalMusicEntity localMusicEntity = new LocalMusicEntity(
                                file.getAbsolutePath(),
                                0L,
                                file.getName(),
                                null,
                                contentUri);
                        localMusicEntityList.add(localMusicEntity);
                    }
                }
            }

            // Only onNext is emitted; an exception thrown in this lambda is routed to the error
            // handler by Observable.create.
            emitter.onNext(localMusicEntityList);
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(o -> {
                    ToolUtils.hideLoadingCanCancel();
                    mView.getExtractedMusicsRet(o);
                }, e -> {
                    ToolUtils.hideLoadingCanCancel();
                    e.printStackTrace();
                    mView.showMsg(e.getMessage());
                });
    }

    /**
     * Returns the existing URI when a MediaStore audio row has exactly this path in DATA; for
     * example id 42 yields EXTERNAL_CONTENT_URI with "42" appended. Otherwise, if the file exists,
     * a row holding only the path is inserted and its URI returned; a missing file gives null.
     */
    private Uri getMusicContentUri(Context context, String filePath) {
        Cursor cursor = context.getContentResolver().query(
                MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, new String[]{MediaStore.Audio.Media._ID},
                MediaStore.Audio.Media.DATA + "=? ",
                new String[]{filePath}, null);
        if (cursor != null && cursor.moveToFirst()) {
            int id = cursor.getInt(cursor.getColumnIndex(MediaStore.Audio.Media._ID));
            // The cursor is closed on both branches before anything is returned.
            cursor.close();
            Uri baseUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
            return Uri.withAppendedPath(baseUri, "" + id);
        } else {
            if (cursor != null) {
                cursor.close();
            }
            File file = new File(filePath);
            if (file.exists()) {
                ContentValues values = new ContentValues();
                values.put(MediaStore.Audio.Media.DATA, filePath);
                return context.getContentResolver().insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, values);
            } else {
                return null;
            }
        }
    }
}
