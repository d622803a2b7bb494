/*
 * Lists the device's JPEG pictures for picking and imports the chosen ones into the working
 * project's thetas folder. initPictureSelector fills the shared mLocalImageList from MediaStore on
 * the io thread. The adapter from getPictureSelectorAdapter shows that list, and
 * autoSelectByAddedTime sets check flags on its rows. selectPictures imports every checked row
 * after project-type checks, while onItemClick imports the one tapped row as a plan or composition
 * picture. Both import paths copy the file, write EXIF tags on the copy, save an ImageRow through
 * ThetaDao and then close the view. Both read the working project and location id on the io
 * thread, so these must be set first.
 */
package com.lorrabex.scan.mvp.presenter;

import android.app.Activity;
import android.app.Application;
import android.content.ContentResolver;
import android.database.Cursor;
import android.os.Parcel;
import android.provider.MediaStore;

import androidx.exifinterface.media.ExifInterface;

import com.afollestad.materialdialogs.MaterialDialog;
import com.lorrabex.scan.R;
import com.lorrabex.scan.event.FactoryAutoUploadEvent;
import com.lorrabex.scan.event.LoadThetaEvent;
import com.lorrabex.scan.event.StandEvent;
import com.lorrabex.scan.greendao.FactoryProjectDb;
import com.lorrabex.scan.greendao.ThetaDao;
import com.lorrabex.scan.greendao.entity.FactoryProject;
import com.lorrabex.scan.mvp.contract.PictureSelectorContract;
import com.lorrabex.scan.mvp.model.entity.LocalImageEntity;
import com.lorrabex.scan.mvp.model.entity.ProjectType;
import com.lorrabex.scan.mvp.ui.activity.PlanOperationActivity;
import com.lorrabex.scan.mvp.ui.activity.PictureSelectorActivity;
import com.lorrabex.scan.mvp.ui.adapter.PictureSelectorAdapter;
import com.lorrabex.scan.utils.Util;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.utils.CustomUtils;
import com.jess.arms.widget.imageloader.ImageLoader;
import com.socks.library.KLog;
import com.jalnevo.bean.ImageRow;
import com.jalnevo.utils.GetFileImg;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import org.simple.eventbus.EventBus;

@ActivityScope
public class PictureSelectorPresenter extends BasePresenter<PictureSelectorContract.Model, PictureSelectorContract.View> implements PictureSelectorAdapter.OnItemClickListener {
    private RxErrorHandler mErrorHandler;
    private AppManager mAppManager;
    private ImageLoader mImageLoader;
    private Application mApplication;

    /**
     * Project that imports go into; each new counter-based file name bumps and saves its image
     * counter.
     */
    private FactoryProject factoryProject = null;
    private ThetaDao mThetaDao;
    /**
     * MediaStore image id to mini thumbnail path, rebuilt on every load and used to attach a
     * thumbnail path to each row.
     */
    private Map<String, String> mThumbnailMap = new HashMap<>();
    /**
     * Rows behind the adapter, newest first; it is refilled on the main thread, and the import and
     * auto-select tasks read it for check flags and positions.
     */
    private List<LocalImageEntity> mLocalImageList = new ArrayList<>();
    /**
     * Checked pictures rejected during the last selectPictures run, filled on the io thread and
     * listed in a dialog afterwards.
     */
    private List<LocalImageEntity> mUnsupportedPictures=new ArrayList<>();
    private PictureSelectorAdapter mPictureSelectorAdapter;

    /**
     * Chooses plan or composition behaviour in onItemClick and the adapter mode; the adapter reads
     * it only once, so set it before the first getPictureSelectorAdapter call.
     */
    private int mType;
    /**
     * Stamped into every ImageRow saved by either import path.
     */
    private long mLocationId;

    @Inject
    public PictureSelectorPresenter(PictureSelectorContract.Model model, PictureSelectorContract.View rootView
            , RxErrorHandler handler, Application application, ImageLoader imageLoader, AppManager appManager) {
        super(model, rootView);
        this.mErrorHandler = handler;
        this.mApplication = application;
        this.mImageLoader = imageLoader;
        this.mAppManager = appManager;
        // Built here rather than injected, so each presenter holds its own ThetaDao.
        this.mThetaDao = new ThetaDao();
    }

    public void terminateRunningTask() {
        unDispose();
    }

    @Override
    public void onDestroy() {
        // The injected references are dropped after the base teardown so the presenter stops
        // holding the Application and loaders.
        super.onDestroy();
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mImageLoader = null;
        this.mApplication = null;
    }

    public int getType() {
        return mType;
    }

    public void setType(int mType) {
        this.mType = mType;
    }

    public long getLocationId() {
        return mLocationId;
    }

    public void setLocationId(long mLocationId) {
        this.mLocationId = mLocationId;
    }

    public PictureSelectorAdapter getPictureSelectorAdapter() {
        // Created once over mLocalImageList, with the flag true only for plan and composition
        // types. initPictureSelector and autoSelectByAddedTime use mPictureSelectorAdapter
        // directly, so this must run before them.
        if (mPictureSelectorAdapter == null) {
            mPictureSelectorAdapter = new PictureSelectorAdapter(mApplication, mLocalImageList, mImageLoader
                    , mType == PictureSelectorActivity.TYPE_PLAN || mType == PictureSelectorActivity.TYPE_COMPOSITION);
            mPictureSelectorAdapter.setOnItemClickListener(this);
        }
        return mPictureSelectorAdapter;
    }

    public void setWorkingProject(FactoryProject workingProject) {
        this.factoryProject = workingProject;
    }

    public FactoryProject getWorkingProject() {
        return factoryProject;
    }

    /**
     * Loads every JPEG in external media, newest first, on the io thread, then refreshes the
     * adapter on the main thread. On error the adapter is still notified and the previously loaded
     * rows stay.
     */
    public void initPictureSelector() {
        mRootView.showLoading();
        addDispose(Observable.create(emitter -> {
            // Rows are collected into a new list here and swapped into the shared list on the
            // main thread, which also avoids duplicate rows when the gallery is reloaded.
            List<LocalImageEntity> loadedImages = new ArrayList<>();
            // Cleared on every run so ids of images gone since the last load leave no entries.
            mThumbnailMap.clear();

            ContentResolver mContentResolver = mApplication.getContentResolver();

            String[] projection = {MediaStore.Images.Thumbnails.IMAGE_ID,
                    MediaStore.Images.Thumbnails.DATA};
            // First pass maps each IMAGE_ID to its mini thumbnail path so the image pass can look
            // it up by _ID; images with no thumbnail get a null thumbnail path.
            Cursor thumbnailCursor = MediaStore.Images.Thumbnails.queryMiniThumbnails(
                    mContentResolver, MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI, MediaStore.Images.Thumbnails.MINI_KIND,
                    projection);
            if (thumbnailCursor != null) {
                if (thumbnailCursor.moveToFirst()) {
                    do {
                        String imageId = thumbnailCursor.getString(thumbnailCursor.getColumnIndex(MediaStore.Images.Thumbnails.IMAGE_ID));
                        String thumbnailPath = thumbnailCursor.getString(thumbnailCursor.getColumnIndex(MediaStore.Images.Thumbnails.DATA));
                        mThumbnailMap.put(imageId, thumbnailPath);
                        KLog.e("thumbnail add");
                    } while (thumbnailCursor.moveToNext());
                }
                thumbnailCursor.close();
            }

            String[] projection1 = {
                    MediaStore.Images.Media._ID,
                    MediaStore.Images.Media.DATA,
                    MediaStore.Images.Media.DATE_ADDED,
            };
            // Only image/jpeg rows are returned, newest DATE_ADDED first; autoSelectByAddedTime
            // depends on this order when it scans forward to older pictures.
            String selection = MediaStore.Images.Media.MIME_TYPE + "=?";
            String[] selectionArgs = {"image/jpeg"};

            Cursor data = mContentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection1,
                    selection, selectionArgs, MediaStore.Images.Media.DATE_ADDED + " DESC");

            if (data != null) {
                if (data.moveToFirst()) {
                    do {
                        String id = data.getString(data.getColumnIndex(MediaStore.Images.Media._ID));
                        String path = data.getString(data.getColumnIndex(MediaStore.Images.Media.DATA));
                        // DATE_ADDED stays a string here; autoSelectByAddedTime parses it with
                        // Long.valueOf.
                        String dateAdded = data.getString(data.getColumnIndex(MediaStore.Images.Media.DATE_ADDED));
                        loadedImages.add(new LocalImageEntity(id, path, mThumbnailMap.get(id), dateAdded));
                    } while (!data.isLast() && data.moveToNext());
                }
                data.close();
            }

            emitter.onNext(loadedImages);
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(mRootView.life()).subscribe(o -> {
            mRootView.hideLoading();
            mLocalImageList.clear();
            mLocalImageList.addAll((List<LocalImageEntity>) o);
            // Positions from the old list mean nothing after the swap, so the auto-select anchor
            // is reset.
            mPictureSelectorAdapter.clearLatestSelectedPosition();
            mPictureSelectorAdapter.notifyDataSetChanged();
        }, throwable -> {
            mRootView.hideLoading();
            KLog.e(throwable);
            throwableStr((Activity) mRootView, throwable);
            mPictureSelectorAdapter.notifyDataSetChanged();
        }));
    }

    /**
     * Emits 1 when at least one checked row was not yet in the project, even if that row was then
     * rejected, and 0 otherwise. On 1 the project is flagged for a profile update and saved, and
     * the upload and stand start events are posted. Rejected paths are then shown in a dialog
     * whose dismissal closes the screen; in every other case the screen closes at once.
     */
    public void selectPictures() {
        mRootView.showLoading();

        addDispose(Observable.create(emitter -> {
            if (mLocalImageList.size() > 0) {
                // Reset per run so the dialog lists only this run's rejections.
                mUnsupportedPictures.clear();

                boolean isNeedSaveProject=false;
                for (LocalImageEntity entity : mLocalImageList) {
                    // Rows whose path is already stored under this project uid are skipped
                    // outright and do not count toward isNeedSaveProject.
                    if (entity.isChecked()&&!mThetaDao.isThetaFileExistInProject(factoryProject.getUid(), entity.getPath())) {
                        // Set before the checks, so a run whose new picks are all rejected still
                        // reports 1 and saves the project.
                        isNeedSaveProject=true;

                        ExifInterface exifInterface = new ExifInterface(entity.getPath());
                        // Sky projects need a GPS latitude and longitude in EXIF; every other type
                        // is checked for a 2:1 shape.
                        if (factoryProject.getProjectType() == ProjectType.PROJECT_TYPE_SKY.ordinal()) {
                            //校验位置信息
                            if (exifInterface.getLatLong() == null) {
                                mUnsupportedPictures.add(entity);
                                continue;
                            }
                        }else{
                            int width = exifInterface.getAttributeInt(ExifInterface.TAG_IMAGE_WIDTH, 0);
                            int height = exifInterface.getAttributeInt(ExifInterface.TAG_IMAGE_LENGTH, 0);
                            // When either dimension is missing from EXIF the shape check is
                            // skipped and the picture accepted. The quotient is an integer:
                            // 4000x2000 gives 2 and passes, 4000x3000 gives 1 and is rejected, and
                            // 5000x2000 also gives 2.
                            if (width != 0 && height != 0) {
                                //校验比例
                                if (width / height != 2) {
                                    mUnsupportedPictures.add(entity);
                                    continue;
                                }
                            }
                        }

                        ImageRow imageRow = new ImageRow(Parcel.obtain());
                        //标为正在处理图片
                        imageRow.setIsLoadingTheta(true);
                        // The counter advances and is saved before the copy, so a failed copy
                        // still uses up its number.
                        imageRow.setOriginalFileName(getProjectSingleOriginalName());
                        GetFileImg.createFolder(String.valueOf(factoryProject.getUid()), "thetas");

                        // For uid 42 and counter 8 this is PROJECT_PATH + "42/thetas/8.JPG".
                        String targetPath = GetFileImg.PROJECT_PATH + factoryProject.getUid() + "/thetas/" + imageRow.getOriginalFileName();
                        // When the copy fails nothing is saved for this row and the loop moves on.
                        if (Util.copyFile(entity.getPath(), targetPath)) {
                            // The tags are written to the copy, so the source picture is left
                            // unchanged.
                            ExifInterface exif = new ExifInterface(targetPath);
                            exif.setAttribute(ExifInterface.TAG_ARTIST, "SampleMaker");
                            exif.setAttribute(ExifInterface.TAG_COPYRIGHT, "SampleMakerVR");
                            exif.saveAttributes();

                            imageRow.setProjectId(factoryProject.getId());
                            imageRow.setProjectName(factoryProject.getProjectName());
                            imageRow.setProjectUid(factoryProject.getUid());
                            // Height, ISO, shutter and exposure get fixed values rather than
                            // values read from the source picture.
                            imageRow.setHeight("1500");
                            imageRow.setUpload(false);
                            imageRow.setCaptureDate(CustomUtils.getNowTime("yyyyMMddHHmmss"));
                            imageRow.setCreateTime(System.currentTimeMillis());
                            imageRow.setIso("0");
                            imageRow.setShutter("0");
                            imageRow.setExposure("0");
                            imageRow.setHdr(true);
                            imageRow.setLocationId(mLocationId);

                            imageRow.setFilePath(targetPath);
                            imageRow.setDngFilePath(null);
                            imageRow.setFileName(imageRow.getOriginalFileName());
                            imageRow.setSaveFileName(imageRow.getOriginalFileName());
                            // The loading flag is cleared only once every field is filled, just
                            // before the row is saved.
                            imageRow.setIsLoadingTheta(false);

                            if(factoryProject.getProjectType() == ProjectType.PROJECT_TYPE_SIMPLIFIED.ordinal()){
                                // Simplified projects name the scene after the file without its
                                // extension, so "8.JPG" becomes "8".
                                imageRow.setSceneName(imageRow.getOriginalFileName().substring(0,imageRow.getOriginalFileName().lastIndexOf(".")));
                            }

                            mThetaDao.saveTheta(imageRow);
                            KLog.e("add img: "+imageRow.getFilePath());
                        }
                    }
                }
                if(isNeedSaveProject){
                    emitter.onNext(1);
                    return;
                }
            }
            emitter.onNext(0);
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(mRootView.life()).subscribe(o -> {
            mRootView.hideLoading();
            if((int)o==1){
                factoryProject.setIsProfileNeedUpdate(true);
                new FactoryProjectDb().saveProject(factoryProject);
                EventBus.getDefault().post(new FactoryAutoUploadEvent(FactoryAutoUploadEvent.START));
                EventBus.getDefault().post(new StandEvent(StandEvent.START));

                // Rejected paths are joined one per line; return skips the immediate close so the
                // dialog's dismiss listener closes the screen instead.
                if(mUnsupportedPictures.size()>0){
                    StringBuilder stringBuilder=new StringBuilder();
                    for(LocalImageEntity entity:mUnsupportedPictures){
                        stringBuilder.append(entity.getPath());
                        stringBuilder.append('\n');
                    }
                    new MaterialDialog.Builder((Activity) mRootView)
                            .title(R.string.unsupported_pictures)
                            .content(stringBuilder.toString())
                            .positiveText(R.string.dialog_positive_button)
                            .dismissListener(dialog -> mRootView.killMyself())
                            .cancelable(true)
                            .canceledOnTouchOutside(false)
                            .show();
                    return;
                }
            }
            mRootView.killMyself();
        }, throwable -> {
            mRootView.hideLoading();
            KLog.e(throwable);
            throwableStr((Activity) mRootView, throwable);
        }));
    }

    /**
     * Marks as checked the rows after the anchor (the adapter's latest selected position, or 0 if
     * that is not above 0) that were added less than 120 seconds before it, stopping at the first
     * row outside that window. Example: anchor 0 at 1000 with later rows at 990, 900 and 870 gives
     * deltas 10 and 100, so rows 1 and 2 are checked, and 130 ends the scan.
     */
    public void autoSelectByAddedTime() {
        final int latestSelectedPosition;
        if (mPictureSelectorAdapter.getLatestSelectedPosition() > 0) {
            latestSelectedPosition = mPictureSelectorAdapter.getLatestSelectedPosition();
        } else {
            latestSelectedPosition = 0;
        }
        // At least one row must follow the anchor for there to be anything to scan.
        if (mLocalImageList.size() > latestSelectedPosition + 1) {
            addDispose(Observable.create(emitter -> {
                // Stays -1 when nothing is checked, otherwise ends as the index of the last
                // checked row.
                int selectedCount = -1;
                long selectedPictureTime = Long.valueOf(mLocalImageList.get(latestSelectedPosition).getDateAdded());

                // check the following pictures added within 120 seconds before the anchor picture
                for (int i = latestSelectedPosition + 1; i < mLocalImageList.size(); i++) {
                    long deltaTime = selectedPictureTime - Long.valueOf(mLocalImageList.get(i).getDateAdded());
                    // Since the list runs newest first the delta is normally not negative, and a
                    // negative delta ends the scan.
                    if (deltaTime >= 0 && deltaTime < 120) {
                        mLocalImageList.get(i).setChecked(true);
                        selectedCount = i;
                    } else {
                        break;
                    }
                }
                emitter.onNext(selectedCount);
            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(mRootView.life()).subscribe(o -> {
                int selectedCount = (int) o;
                // Any checked index is at least anchor + 1, which is at least 1, so this only
                // skips the -1 case.
                if (selectedCount > 0) {
                    // Redraws from the anchor through the last checked row: anchor 2 and last
                    // index 5 give 4 items starting at 2.
                    mPictureSelectorAdapter.notifyItemRangeChanged(latestSelectedPosition, selectedCount - latestSelectedPosition + 1);
                }
            }, throwable -> {
                KLog.e(throwable);
                throwableStr((Activity) mRootView, throwable);
            }));
        }
    }

    public void closePictureSelector() {
        mRootView.killMyself();
    }

    /**
     * Bumps the project's image counter, saves the project at once and returns the new name, so
     * counter 7 yields "8.JPG". Both import paths call it on the io thread.
     */
    private String getProjectSingleOriginalName() {
        long counter = factoryProject.getImageCounter() + 1;
        String fileName = counter + ".JPG";
        factoryProject.setImageCounter(counter);
        new FactoryProjectDb().saveProject(factoryProject);
        return fileName;
    }

    @Override
    public void onItemClick(int position) {
        addDispose(Observable.create(emitter -> {
            ImageRow theta = null;
            // Only the plan type looks for an existing row, and no other type can reuse one.
            if (mType == PictureSelectorActivity.TYPE_PLAN) {
                theta = mThetaDao.getPlanByProjectUid(factoryProject.getUid());
            }
            String targetPath = null;
            if (theta == null) {
                theta = new ImageRow(Parcel.obtain());
                //标为正在处理图片
                theta.setIsLoadingTheta(true);
                // Plans always use one fixed file name, while other types use up a counter number.
                theta.setOriginalFileName(mType == PictureSelectorActivity.TYPE_PLAN ? PlanOperationActivity.PLAN_FILE_NAME : getProjectSingleOriginalName());
                GetFileImg.createFolder(String.valueOf(factoryProject.getUid()), "thetas");

                theta.setProjectId(factoryProject.getId());
                theta.setProjectName(factoryProject.getProjectName());
                theta.setProjectUid(factoryProject.getUid());
                targetPath = GetFileImg.PROJECT_PATH + factoryProject.getUid() + "/thetas/" + theta.getOriginalFileName();
            } else {
                // A reused plan keeps its stored path and project fields; only the file and the
                // capture fields below are refreshed.
                targetPath = theta.getFilePath();
            }

            // position indexes mLocalImageList, the list the adapter shows.
            if (Util.copyFile(mLocalImageList.get(position).getPath(), targetPath)) {
                ExifInterface exif = new ExifInterface(targetPath);
                exif.setAttribute(ExifInterface.TAG_ARTIST, "SampleMaker");
                exif.setAttribute(ExifInterface.TAG_COPYRIGHT, "SampleMakerVR");
                exif.saveAttributes();

                theta.setUpload(false);
                theta.setCaptureDate(CustomUtils.getNowTime("yyyyMMddHHmmss"));
                theta.setCreateTime(System.currentTimeMillis());
                theta.setLocationId(mLocationId);

                theta.setFilePath(targetPath);
                theta.setDngFilePath(null);
                theta.setFileName(theta.getOriginalFileName());
                theta.setSaveFileName(theta.getOriginalFileName());
                theta.setIsLoadingTheta(false);

                mThetaDao.saveTheta(theta);
                KLog.e("add plan: "+theta.getFilePath());
                emitter.onNext(theta);
                return;
            }
            emitter.onNext(0);
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(mRootView.life()).subscribe(o -> {
            mRootView.hideLoading();
            // Plan imports flag and save the project and start upload and stand; composition
            // imports hand the row on in a LoadThetaEvent; any other type only closes.
            if (o instanceof ImageRow) {
                if (mType == PictureSelectorActivity.TYPE_PLAN) {
                    factoryProject.setIsProfileNeedUpdate(true);
                    new FactoryProjectDb().saveProject(factoryProject);
                    EventBus.getDefault().post(new FactoryAutoUploadEvent(FactoryAutoUploadEvent.START));
                    EventBus.getDefault().post(new StandEvent(StandEvent.START));
                } else if (mType == PictureSelectorActivity.TYPE_COMPOSITION) {
                    EventBus.getDefault().post(new LoadThetaEvent("", LoadThetaEvent.GET_THETA, (ImageRow) o));
                }
            }
            mRootView.killMyself();
        }, throwable -> {
            mRootView.hideLoading();
            KLog.e(throwable);
            throwableStr((Activity) mRootView, throwable);
        }));
    }
}
