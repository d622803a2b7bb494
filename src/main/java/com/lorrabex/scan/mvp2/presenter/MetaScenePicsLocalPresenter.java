/*
 * Manages panorama pictures kept locally before upload: importing JPEG files with GPS EXIF data
 * into the local database, listing those not yet uploaded, and flagging a picture once its commit
 * succeeds. addLocalPics shows a cancellable loading indicator, checks and saves each file on an
 * IO thread, shows a dialog listing rejected paths, then calls getLocalPics. getLocalPics numbers
 * the stored pictures, hides that indicator and refreshes the view. commitMetaScenes writes the
 * uploaded flag through the same database helper before telling the view.
 */
package com.lorrabex.scan.mvp2.presenter;

import android.graphics.BitmapFactory;

import androidx.exifinterface.media.ExifInterface;

import com.afollestad.materialdialogs.MaterialDialog;
import com.lorrabex.scan.R;
import com.lorrabex.scan.greendao.PanoramaEarthPictureDb;
import com.lorrabex.scan.greendao.entity.PanoramaEarthPicture;
import com.lorrabex.scan.mvp.model.entity.MetaSceneBean;
import com.lorrabex.scan.mvp2.base.BasePresenter;
import com.lorrabex.scan.mvp2.contract.MetaScenePicsLocalContract;
import com.lorrabex.scan.mvp2.model.ReleaseMetaSceneModel;
import com.lorrabex.scan.utils.ToolUtils;
import com.socks.library.KLog;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class MetaScenePicsLocalPresenter extends BasePresenter<MetaScenePicsLocalContract.View> implements MetaScenePicsLocalContract.Presenter {

    private ReleaseMetaSceneModel model = new ReleaseMetaSceneModel();

    private PanoramaEarthPictureDb panoramaEarthPictureDb = new PanoramaEarthPictureDb();

    /**
     * Shooting times are stored as text in this pattern, accurate to the minute.
     */
    private SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);

    public MetaScenePicsLocalPresenter(MetaScenePicsLocalContract.View view) {
        super(view);
    }

    @Override
    public void getLocalPics() {
        addDispose(Observable.create(emitter -> {
            List<PanoramaEarthPicture> panoramaEarthPictureList = panoramaEarthPictureDb.findPanoramaEarthPicturesNotUploaded();

            // Numbers the pictures 1, 2, 3 in database order; the pre-increment makes the first
            // index 1, not 0.
            int index = 0;
            for (PanoramaEarthPicture picture : panoramaEarthPictureList) {
                picture.index = ++index;
            }

            emitter.onNext(panoramaEarthPictureList);
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(o -> {
                    ToolUtils.hideLoadingCanCancel();
                    // The cast is needed because this Observable.create declares no element type.
                    mView.getLocalPicsRet((List<PanoramaEarthPicture>) o);
                }));
    }

    @Override
    public void addLocalPics(List<String> filePathList, String sceneType) {
        // An empty list returns before the loading indicator is shown, so no refresh runs either.
        if (filePathList.size() <= 0) {
            return;
        }

        ToolUtils.showLoadingCanCancel(mContext);
        addDispose(Observable.create((ObservableEmitter<List<String>> emitter) -> {
            List<String> unsupportedPathList = new ArrayList<>();

            for (String filePath : filePathList) {

                // With inJustDecodeBounds set, decodeFile reads only the header to fill
                // outMimeType; an undecodable file leaves it null and is rejected below.
                BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
                bitmapOptions.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(filePath, bitmapOptions);

                // Any MIME type containing "jpeg" passes, because only these files are read for
                // EXIF location here.
                if (bitmapOptions.outMimeType != null && bitmapOptions.outMimeType.contains("jpeg")) {
                    ExifInterface exifInterface = new ExifInterface(filePath);
                    double[] latLong = exifInterface.getLatLong();
                    // A JPEG with no GPS latitude and longitude is listed as unsupported and
                    // skipped without being saved.
                    if (latLong == null) {
                        KLog.e("latLong fail");
                        unsupportedPathList.add(filePath);
                        continue;
                    }
                    // Double.MAX_VALUE serves as a sentinel returned when the file has no altitude
                    // tag; in that case 0 is written into the file itself through saveAttributes
                    // before the altitude is read below.
                    if (exifInterface.getAltitude(Double.MAX_VALUE) == Double.MAX_VALUE) {
                        exifInterface.setAltitude(0d);
                        exifInterface.saveAttributes();
                    }

                    PanoramaEarthPicture panoramaEarthPicture = new PanoramaEarthPicture();
                    panoramaEarthPicture.setPath(filePath);
                    panoramaEarthPicture.setAltitude(exifInterface.getAltitude(0d));
                    // getLatLong puts latitude at index 0 and longitude at index 1.
                    panoramaEarthPicture.setLatitude(latLong[0]);
                    panoramaEarthPicture.setLongitude(latLong[1]);
                    panoramaEarthPicture.setSceneType(sceneType);
                    Long dateTime = exifInterface.getDateTime();
                    // getDateTime returns null (-1 in older ExifInterface versions) when EXIF has
                    // no date, so the import time is used instead.
                    if (dateTime == null || dateTime == -1) {
                        panoramaEarthPicture.setShootingTime(format.format(new Date()));
                    } else {
                        panoramaEarthPicture.setShootingTime(format.format(new Date(dateTime)));
                    }

                    // Pictures are saved one at a time, so those processed before an exception
                    // stay in the database even though the error handler then runs.
                    panoramaEarthPictureDb.savePanoramaEarthPicture(panoramaEarthPicture);
                } else {
                    KLog.e("outMimeType fail:" + bitmapOptions.outMimeType);
                    unsupportedPathList.add(filePath);
                }
            }

            emitter.onNext(unsupportedPathList);
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(o -> {
                    List<String> list = o;
                    // The dialog lists one rejected path per line; it can be cancelled with back
                    // but not by tapping outside.
                    if (list.size() > 0) {
                        StringBuilder sb = new StringBuilder();
                        for (String path : list) {
                            sb.append(path);
                            sb.append('\n');
                        }
                        new MaterialDialog.Builder(mContext)
                                .title(R.string.unsupported_pictures)
                                .content(sb.toString())
                                .positiveText(R.string.dialog_positive_button)
                                .cancelable(true)
                                .canceledOnTouchOutside(false)
                                .show();
                    }

                    // This success handler never hides the loading indicator itself; the refresh
                    // through getLocalPics does.
                    getLocalPics();

                }, e -> {
                    // On failure the indicator is hidden and the message shown, but the list is
                    // not refreshed.
                    ToolUtils.hideLoadingCanCancel();
                    e.printStackTrace();
                    mView.showMsg(e.getMessage());
                }));
    }

    @Override
    public void commitMetaScenes(PanoramaEarthPicture picture, int position, List<MetaSceneBean> imageList) {
        // Code 0 counts as success: the picture is flagged uploaded and saved again so the flag
        // persists. Any other code or a thrown error reports false for the same position.
        addDispose(model.commitMetaScenes(imageList).subscribe(bean -> {
            if (bean.code == 0) {
                picture.setUploaded(true);
                panoramaEarthPictureDb.savePanoramaEarthPicture(picture);
                mView.commitMetaScenesRet(position, true);
            } else {
                mView.commitMetaScenesRet(position, false);
            }
        }, e -> {
            e.printStackTrace();
            mView.commitMetaScenesRet(position, false);
        }));
    }
}
