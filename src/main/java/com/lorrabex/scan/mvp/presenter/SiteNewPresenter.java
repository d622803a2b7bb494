/*
 * Drives a floor-plan screen that shows either one picture or a composite of several, with
 * standing points placed on them and scan data attached to each point. getPictureInfo fetches the
 * picture, its sub-pictures, matrices and points from the server, and updatePictureData writes
 * them to the local database. Then getMergePictureMatrixList or getAlbumPictureMatrixList rebuilds
 * PictureMatrixBitmap entries from that database and hands them to the view. floorPlanPictureId,
 * projectName, projectId and pictureType are shared state that setExtraParam must fill before any
 * load runs, and bitmapLoadedMap caches decoded images across reloads. Point edits go straight to
 * the local DAOs and the view: added points are flagged local-only, and server points are flagged
 * as deleted rather than removed.
 */
package com.lorrabex.scan.mvp.presenter;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.Region;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorrabex.scan.MyAppclication;
import com.lorrabex.scan.R;
import com.lorrabex.scan.base.Constant;
import com.lorrabex.scan.event.AutoUpPicEvent;
import com.lorrabex.scan.greendao.CameraDao;
import com.lorrabex.scan.greendao.DbService;
import com.lorrabex.scan.greendao.FaroDao;
import com.lorrabex.scan.greendao.FaroFileDownDao;
import com.lorrabex.scan.greendao.FaroFlsDao;
import com.lorrabex.scan.greendao.StandingsDao;
import com.lorrabex.scan.greendao.ThetaDao;
import com.lorrabex.scan.greendao.entity.CameraEntity;
import com.lorrabex.scan.greendao.entity.FaroEntity;
import com.lorrabex.scan.greendao.entity.FloorPlanPicture;
import com.lorrabex.scan.greendao.entity.FlsEntity;
import com.lorrabex.scan.greendao.entity.MatrixValues;
import com.lorrabex.scan.greendao.entity.PictureMatrix;
import com.lorrabex.scan.greendao.entity.StandingEntity;
import com.lorrabex.scan.greendao.entity.UserColor;
import com.lorrabex.scan.listen.OSSDownloadCallback;
import com.lorrabex.scan.manager.LineManager;
import com.lorrabex.scan.mvp.contract.SiteNewContract;
import com.lorrabex.scan.mvp.model.entity.PictureMatrixBitmap;
import com.lorrabex.scan.oss.OssService;
import com.lorrabex.scan.retrofit.ScanApi;
import com.lorrabex.scan.retrofit.response.BaseResponse;
import com.lorrabex.scan.retrofit.response.StandingPosition;
import com.lorrabex.scan.utils.SpfManager;
import com.google.gson.Gson;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.utils.ImageDispose;
import com.jess.arms.widget.imageloader.ImageLoader;
import com.socks.library.KLog;
import com.jalnevo.bean.ImageRow;
import com.jalnevo.utils.GetFileImg;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.operators.observable.ObservableCreate;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.Vector;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import org.simple.eventbus.EventBus;

/**
 * Activity-scoped, so one instance serves one screen, and the cache, flags and ids below live only
 * as long as that screen.
 */
@ActivityScope
public class SiteNewPresenter extends BasePresenter<SiteNewContract.Model, SiteNewContract.View> {
    private RxErrorHandler mErrorHandler;
    private Application mApplication;
    private ImageLoader mImageLoader;
    private AppManager mAppManager;
    private final ScanApi scanApi;
    /**
     * Id of the picture the screen shows. In merge mode it is the composite's id, and
     * getMergePictureMatrixList and isFloorPicInCom look up matrices keyed on it. Set by
     * setExtraParam or refreshFloorId.
     */
    long floorPlanPictureId;
    private StandingsDao mStandingsDao;
    private ThetaDao mThetaDao;
    private FaroDao mFaroDao;
    private CameraDao mCameraDao;
    private FaroFileDownDao mFaroFileDownDao;
    private FaroFlsDao mFaroFlsDao;
    /**
     * Shared database singleton used for pictures and matrices; the DAO fields above handle points
     * and per-point scan data.
     */
    DbService dbService;
    private String projectName;
    private Constant mConstant;
    private long projectId;
    /**
     * Chooses between ImageDispose.getDiskBitmap and getDiskBitmapNoInSample when a picture is
     * decoded from disk. It only affects bitmaps not already held in bitmapLoadedMap.
     */
    boolean isInSample;
    /**
     * Once getAlbumPicList succeeds, this flag makes later calls reuse frameLayout without
     * rebuilding it; nothing in this class sets it back to false.
     */
    boolean loadFinish;
    FrameLayout frameLayout;
    /**
     * Decoded bitmaps keyed by the picture's save file name, shared by both loaders, so a picture
     * used in both album and merge views is decoded once.
     */
    Map<String, Bitmap> bitmapLoadedMap = new HashMap<>();
    /**
     * Set by cancelNet so that a response arriving late is not written over the local data that
     * was already shown. It is cleared when a new request starts or by the first response that sees it.
     */
    private boolean isCancel;
    /**
     * "merge" selects the composite loader and any other value selects the single-picture loader.
     * It is read without a null check on every completion path, so setExtraParam must have run
     * first.
     */
    private String pictureType;
    private String refreshType;
    /**
     * Held so cancelNet can stop the server request that getPictureInfo started.
     */
    private Disposable netDisposable;
    private StandingPosition addStanding;

    @Inject
    public SiteNewPresenter(SiteNewContract.Model model, SiteNewContract.View rootView
            , RxErrorHandler handler, Application application
            , ImageLoader imageLoader, AppManager appManager, ScanApi scanApi) {
        super(model, rootView);
        this.mErrorHandler = handler;
        this.mApplication = application;
        this.mImageLoader = imageLoader;
        this.mAppManager = appManager;
        this.scanApi = scanApi;
        // Publishes this presenter's ScanApi on the application object so code outside the
        // presenter can reach the same instance.
        MyAppclication.getInstance().setScanApi(scanApi);
        // Each presenter creates its own DAO instances; only DbService is obtained as a shared
        // instance.
        mStandingsDao = new StandingsDao();
        mThetaDao = new ThetaDao();
        mFaroDao = new FaroDao();
        mCameraDao = new CameraDao();
        mFaroFileDownDao = new FaroFileDownDao();
        mFaroFlsDao = new FaroFlsDao();
        dbService = DbService.getInstance();
        try {
            // The logged-in user is read back from the serialized "USER" preference. If reading
            // fails, mConstant stays null, and isWorker counts no one as a worker, so the screen
            // refuses to add points (addLocalStandingEntity is reached only by workers).
            mConstant = (Constant) SpfManager.deSerialization(SpfManager.getObject(mApplication, "USER"));
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }


    /**
     * 刷新平面图Id
     *
     * @param floorId
     */
    public void refreshFloorId(long floorId) {
        // Only changes the id; no reload is started, and loadFinish still makes getAlbumPicList
        // return the list built for the old id.
        this.floorPlanPictureId = floorId;

    }

    /**
     * 组合图是否有此图片
     *
     * @param picId
     * @return
     */

    public boolean isFloorPicInCom(long picId) {
        boolean isHasPic = false;
        // An empty matrix list, for example when the current picture is not a composite, gives
        // false.
        List<PictureMatrix> pictureMatrixList = dbService.getPictureMatrixListByCompositePictureId(floorPlanPictureId);
        for (int i = 0; i < pictureMatrixList.size(); i++) {
            if (pictureMatrixList.get(i).floorPlanPictureId == picId) {
                isHasPic = true;
                break;
            }
        }
        return isHasPic;
    }

    /**
     * 当前用户是否在列表中
     *
     * @param userColorList
     * @return
     */
    public boolean isWorker(List<UserColor> userColorList) {
        boolean isWorker = false;
        // An empty list, or no readable user in mConstant, gives false.
        for (int i = 0; i < userColorList.size(); i++) {
            if (mConstant != null && userColorList.get(i).getUserId() == mConstant.userId) {
                isWorker = true;
                break;
            }
        }
        return isWorker;
    }

    public void setInSample(boolean isInSample) {
        this.isInSample = isInSample;
    }

    @Override
    public void onDestroy() {
        // Clearing the map drops the cached bitmap references so they are not held past the
        // screen's lifetime.
        super.onDestroy();
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mImageLoader = null;
        this.mApplication = null;
        bitmapLoadedMap.clear();
    }

    /**
     * 网络请求图片，数据
     *
     * @param refreshType
     * @param isReLoadSame 是否加载相同的
     */
    public void getPictureInfo(String refreshType, boolean isReLoadSame) {
        this.refreshType = refreshType;
        // A new request clears the flag so an earlier cancel cannot suppress this response.
        isCancel = false;
        mRootView.showDialog(mApplication.getString(R.string.site_update));
        // The request runs on io, delivers on the main thread and is bound to the view's lifecycle
        // through life().
        netDisposable = scanApi.getFloorPlanPicture(floorPlanPictureId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(mRootView.life())
                .subscribe(response -> {
                    if (response.code == BaseResponse.SUCCESS) {
                        final List<FloorPlanPicture> floorPlanPictures = new ArrayList<>();
                        // The requested picture comes first, followed by its sub-pictures, so
                        // every point of a composite reaches updatePictureData in one list.
                        floorPlanPictures.add(response.data);
                        floorPlanPictures.addAll(response.data.floorPlanPictureList);
                        // A cancelled request skips the database update but clears the flag, so
                        // only this one late response is ignored.
                        if (isCancel) {
                            isCancel = false;
                        } else {
                            updatePictureData(floorPlanPictures, response.data.pictureMatrixList, isReLoadSame);
                        }
                        // Cloud lines are saved whether or not the picture data was skipped above.
                        LineManager.getInstance().saveCloudLineList(response.extra, projectId);
                    } else {
                        // A non-success code only hides the dialog and shows the message; no local
                        // data is loaded on this path.
                        mRootView.hideLoading();
                        mRootView.showMessage(response.getMsg());
                    }

                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwableStr(mApplication, throwable);
                        KLog.e("onError:" + throwable);
                        mRootView.hideLoading();
                        // On a network error the screen falls back to what the database already
                        // holds, passing false for both flags.
                        if (pictureType.equals("merge")) {
                            getMergePictureMatrixList(false, false);
                        } else {
                            getAlbumPictureMatrixList(false, false);
                        }
                    }
                });


    }

    /**
     * 取消网络数据--使用本地数据
     *
     * @param state
     * @param isReLoadSame
     */
    public void cancelNet(String state, boolean isReLoadSame) {
        // The flag is set before disposing, so a response already queued on the main thread sees
        // it and leaves the local data alone.
        isCancel = true;
        if (netDisposable != null) {
            netDisposable.dispose();
        }
        // The state argument, not the pictureType field, chooses the loader here.
        if (state.equals("merge")) {
            getMergePictureMatrixList(true, isReLoadSame);
        } else {
            getAlbumPictureMatrixList(true, isReLoadSame);
        }
    }

    /**
     * 更新图片数据
     *
     * @param floorPlanPictures
     * @param pictureMatrix
     */
    private void updatePictureData(final List<FloorPlanPicture> floorPlanPictures, List<PictureMatrix> pictureMatrix, final boolean isReLoadSame) {
        // Collects every point of every picture while the io block runs; doOnNext then passes the
        // whole set to the view.
        final Vector<StandingPosition> standingPositions = new Vector<>();
        ObservableCreate
                .create(new ObservableOnSubscribe<Integer>() {
                    @Override
                    public void subscribe(ObservableEmitter<Integer> emitter) throws Exception {
                        // Matrices keyed by the current id are deleted before the server's list is
                        // saved, so matrices the server no longer sends do not remain.
                        dbService.deletePictureMatrixById(floorPlanPictureId);
                        dbService.savePictureMatrixList(pictureMatrix);
                        dbService.saveFloorPlanPictureList(floorPlanPictures);
                        for (FloorPlanPicture floorPlanPicture : floorPlanPictures) {
                            // Runs before the inserts below for the same picture id, so the
                            // server's list replaces what this call removes instead of adding to
                            // it.
                            mStandingsDao.deleteCloudStandingListById(floorPlanPicture.floorPlanPictureId);
                            for (StandingPosition standingPosition : floorPlanPicture.standingPositions) {
                                standingPositions.add(standingPosition);
                                saveStands(standingPosition, floorPlanPicture.floorPlanPictureId);
                            }
                            //标记文件的状态
                            for (StandingPosition standingPosition : floorPlanPicture.standingPositions) {
                                // Faro records are handled in a second pass, after all of this
                                // picture's points have been inserted.
                                saveFaroData(standingPosition.faroInfos, floorPlanPicture.floorPlanPictureId, standingPosition.standingPositionUUID);
                            }
                        }
                        // A single item is emitted and no completion is signalled; the emission is
                        // what triggers the steps below.
                        emitter.onNext(1);

                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .compose(mRootView.<Integer>life())
                .doOnNext(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer o) throws Exception {
                        mRootView.setPointViewsToPic(standingPositions);
                        if (pictureType.equals("merge")) {
                            getMergePictureMatrixList(true, isReLoadSame);
                        } else {
                            getAlbumPictureMatrixList(true, isReLoadSame);
                        }

                    }
                })
                .subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer integer) throws Exception {
                        // Faro, theta and camera data for each point are written here, keyed by
                        // the point's UUID.
                        for (FloorPlanPicture floorPlanPicture : floorPlanPictures) {
                            for (StandingPosition standingPosition : floorPlanPicture.standingPositions) {
                                saveFaroData(standingPosition.faroInfos, floorPlanPicture.floorPlanPictureId, standingPosition.standingPositionUUID);
                                saveThetaData(standingPosition.thetaInfos, standingPosition.standingPositionUUID);
                                saveCameras(standingPosition.cameraInfos, standingPosition.standingPositionUUID);
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        KLog.e("throwable:" + throwable);
                        throwable.printStackTrace();

                    }
                });

    }

    /**
     * 保存标点到数据库
     *
     * @param standingPosition
     * @param floorPlanPictureId
     */
    private void saveStands(StandingPosition standingPosition,
                            Long floorPlanPictureId) {
        StandingEntity standingEntity = new StandingEntity();
        // The server may send either field; standingPositionCreateTime is used when present,
        // otherwise createTime. getnowStandAddLess sorts on this value.
        standingEntity.setStandingPositionCreateTime(null == standingPosition.standingPositionCreateTime ? standingPosition.createTime : standingPosition.standingPositionCreateTime);
        standingEntity.setPointX(standingPosition.pointX);
        standingEntity.setPointY(standingPosition.pointY);
        standingEntity.setPicX(standingPosition.picX);
        standingEntity.setPicY(standingPosition.picY);
        standingEntity.setStandingPositionId(standingPosition.standingPositionId);
        standingEntity.setStandingPositionUUID(standingPosition.standingPositionUUID);
        // The id comes from the parameter, so in a composite each point keeps its own
        // sub-picture's id, not the composite's.
        standingEntity.setFloorPlanPictureId(floorPlanPictureId);
        standingEntity.setUploaderId(standingPosition.uploaderId);
        standingEntity.setUploaderName(standingPosition.uploaderName);
        standingEntity.setProjectName(standingPosition.projectName);
        standingEntity.setStandAddIdNum(standingPosition.standAddIdNum);
        standingEntity.setEditTime(standingPosition.editTime);
        standingEntity.setUserSetViewId(standingPosition.userSetViewId);

        mStandingsDao.insertStand(standingEntity);
    }


    /**
     * 相册图片信息
     *
     * @param isChangeState
     * @param isReLoadSame
     */
    public void getAlbumPictureMatrixList(final boolean isChangeState, final boolean isReLoadSame) {
        Observable
                .create(new ObservableOnSubscribe<Object>() {
                    @Override
                    public void subscribe(ObservableEmitter<Object> e) throws Exception {
                        // If the picture row is missing, the dereference below throws, and the
                        // error consumer only logs it, so the view is not redrawn.
                        FloorPlanPicture floorPlanPicture = dbService.getFloorPlanPictureListByFloorId(floorPlanPictureId);
                        List<PictureMatrixBitmap> pictureMatrixBitmapList = new ArrayList<>();
                        final PictureMatrixBitmap pictureMatrixBitmap = new PictureMatrixBitmap();
                        pictureMatrixBitmap.floorPlanPictureId = floorPlanPictureId;
                        pictureMatrixBitmap.originalFileName = floorPlanPicture.originalFileName;
                        // A single picture is drawn in its own coordinates, so identity matrices
                        // and an empty PictureMatrix are used.
                        pictureMatrixBitmap.pictureMatrix = new PictureMatrix();
                        pictureMatrixBitmap.leftTopMatrix = new Matrix();
                        pictureMatrixBitmap.reverseMatrix = new Matrix();
                        pictureMatrixBitmap.originWidth = floorPlanPicture.width;
                        pictureMatrixBitmap.originHeight = floorPlanPicture.height;
                        pictureMatrixBitmap.uploadId = floorPlanPicture.uploaderId;
                        List<StandingEntity> standingList = mStandingsDao.getStandingsByPictureId(floorPlanPictureId);
                        pictureMatrixBitmap.standingPositionList.addAll(standingList);
                        for (StandingEntity standingEntity : pictureMatrixBitmap.standingPositionList) {
                            float xPos = standingEntity.getPointX();
                            float yPos = standingEntity.getPointY();

                            // With no transform, the drawn position equals the stored point.
                            standingEntity.setTransPointX(xPos);
                            standingEntity.setTransPointY(yPos);
                            // When several faro records share the UUID, the last one in the list
                            // supplies the file name.
                            List<FaroEntity> faroEntityList = mFaroDao.findFaroByUUID(standingEntity.getStandingPositionUUID());
                            for (FaroEntity faroEntity : faroEntityList) {
                                standingEntity.originalFileName = faroEntity.getOriginalFileName();
                            }
                        }

                        // A cached bitmap skips both the disk read and the download.
                        Bitmap cacheBitmap = bitmapLoadedMap.get(floorPlanPicture.getSaveFileName());
                        if (cacheBitmap != null) {
                            pictureMatrixBitmap.bitmap = cacheBitmap;
                            KLog.e(TAG, "subscribe:cacheBitmap " + floorPlanPicture.getSaveFileName());

                        } else {
                            GetFileImg.createFolder(projectName, "album");
                            // Pictures are stored under
                            // PROJECT_PATH/<projectName>/album/<saveFileName>; the folder is
                            // created first so the download below has somewhere to write.
                            final File file = new File(GetFileImg.PROJECT_PATH + projectName + "/album/" + floorPlanPicture.getSaveFileName());
                            if (file.exists()) {

                                if (isInSample) {
                                    pictureMatrixBitmap.bitmap = ImageDispose.getDiskBitmap(file.getAbsolutePath());
                                } else {
                                    pictureMatrixBitmap.bitmap = ImageDispose.getDiskBitmapNoInSample(file.getAbsolutePath());
                                }
                            } else {
                                //不存在，则去尝试下载
                                OssService.getInstance().syncGetImage(floorPlanPicture.getDownloadName(), file.getAbsolutePath(), new OSSDownloadCallback() {
                                    @Override
                                    public void onSuccess(String objectKey) {
                                        if (isInSample) {
                                            pictureMatrixBitmap.bitmap = ImageDispose.getDiskBitmap(file.getAbsolutePath());
                                        } else {
                                            pictureMatrixBitmap.bitmap = ImageDispose.getDiskBitmapNoInSample(file.getAbsolutePath());
                                        }
                                    }

                                    @Override
                                    public void onFailure(String error) {

                                    }

                                    @Override
                                    public void onFileNotFound() {

                                    }
                                });

                            }
                            // A null bitmap can be stored here. get then returns null, which the
                            // check above treats as a miss, so the picture is looked up again next
                            // time.
                            bitmapLoadedMap.put(floorPlanPicture.getSaveFileName(), pictureMatrixBitmap.bitmap);
                            KLog.e(TAG, "subscribe:getDiskBitmap " + floorPlanPicture.getSaveFileName());
                        }

                        // The outline is the picture's own rectangle, for example (0,0), (800,0),
                        // (800,600), (0,600) for an 800×600 picture.
                        pictureMatrixBitmap.path.reset();
                        pictureMatrixBitmap.path.moveTo(0, 0);
                        pictureMatrixBitmap.path.lineTo(floorPlanPicture.getWidth(), 0);
                        pictureMatrixBitmap.path.lineTo(floorPlanPicture.getWidth(), floorPlanPicture.getHeight());
                        pictureMatrixBitmap.path.lineTo(0, floorPlanPicture.getHeight());
                        pictureMatrixBitmap.path.close();
                        RectF reBounds = new RectF();
                        pictureMatrixBitmap.region = new Region();
                        pictureMatrixBitmap.path.computeBounds(reBounds, true);
                        // The region is the outline clipped to its own bounding box, so for a
                        // rectangle it is the rectangle itself.
                        pictureMatrixBitmap.region.setPath(pictureMatrixBitmap.path, new Region((int) reBounds.left,
                                (int) reBounds.top,
                                (int) reBounds.right,
                                (int) reBounds.bottom));

                        pictureMatrixBitmapList.add(pictureMatrixBitmap);

                        // Emits a one-item list so the view gets the same shape of data as in
                        // merge mode.
                        e.onNext(pictureMatrixBitmapList);

                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object mapList) throws Exception {
                        List<PictureMatrixBitmap> pictureMatrixBitmapList = (List<PictureMatrixBitmap>) mapList;
                        // getnowStandAddLess runs its own asynchronous pass and reports back
                        // through getLastAddNum separately from the draw call.
                        getnowStandAddLess(pictureMatrixBitmapList);
                        mRootView.initDrawPicView(pictureMatrixBitmapList, isChangeState, isReLoadSame);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        KLog.e(TAG, "accept: " + throwable);
                        throwable.printStackTrace();
                    }
                });
    }

    /**
     * Applies the first cloud faro record of a point to the local database: it updates the local
     * record with the same UUID if one exists, otherwise it saves the cloud record itself.
     */
    private void saveFaroData(List<FaroEntity> faroInfos, Long picId, String recordId) {
        // An empty list leaves the database untouched; entries after the first are ignored.
        if (faroInfos.size() > 0) {
            FaroEntity cloudFaroEntity = faroInfos.get(0);
            List<FaroEntity> faroEntityList = mFaroDao.findFaroByUUID(recordId);
            if (faroEntityList.size() > 0) {
                FaroEntity localFaroEntity = faroEntityList.get(0);
                localFaroEntity.setIsFileNameUpload(true);
                localFaroEntity.setFileName(cloudFaroEntity.getFileDirName());
                localFaroEntity.setFloorPlanPictureId(picId);
                // A non-empty OSS path means the data is already in cloud storage. Both transfers
                // are then marked done by setting every size counter to 100 of 100.
                if (cloudFaroEntity.getOsspath() != null && !cloudFaroEntity.getOsspath().isEmpty()) {
                    localFaroEntity.setIsDataUpload(true);
                    localFaroEntity.setIsDownload(true);
                    localFaroEntity.setOsspath(cloudFaroEntity.getOsspath());
                    localFaroEntity.setAllDownSize(100L);
                    localFaroEntity.setDownSize(100L);
                    localFaroEntity.setUpSize(100L);
                    localFaroEntity.setAllUpSize(100L);
                }
                // The local record keeps its own fields; only the upload flags, file name, picture
                // id and, when present, the OSS path are overwritten.
                mFaroDao.uploadFaro(localFaroEntity);
                KLog.d("uploadFaro:" + cloudFaroEntity.getOriginalFileName());

            } else {
                if (cloudFaroEntity.getOsspath() != null && !cloudFaroEntity.getOsspath().isEmpty()) {
                    cloudFaroEntity.setIsDataUpload(true);
                    cloudFaroEntity.setIsDownload(true);

                    cloudFaroEntity.setAllDownSize(100L);
                    cloudFaroEntity.setDownSize(100L);
                    cloudFaroEntity.setUpSize(100L);
                    cloudFaroEntity.setAllUpSize(100L);
                }
                // These three fields are set whether or not the OSS path is present.
                cloudFaroEntity.setIsFileNameUpload(true);
                cloudFaroEntity.setFileName(cloudFaroEntity.getFileDirName());
                cloudFaroEntity.setFloorPlanPictureId(picId);
                mFaroDao.saveFaro(cloudFaroEntity);
                KLog.d("saveFaro:" + cloudFaroEntity.getOriginalFileName() + "  " + mFaroDao.findOneByUUID(recordId));
            }
        }


    }

    /**
     * Marks every theta row from the server as uploaded, then replaces the point's uploaded rows
     * with them. An empty list only deletes.
     */
    private void saveThetaData(List<ImageRow> thetaInfos, String recordId) {
        for (ImageRow thetas : thetaInfos) {
            thetas.setUpload(true);
        }
        // Delete before save so a repeated refresh does not leave duplicate uploaded rows for the
        // same point.
        mThetaDao.deleteAllUploadedThetaByUUID(recordId);
        mThetaDao.saveThetas(thetaInfos);
    }

    /**
     * For each cloud camera record, updates the local one matched by point UUID and original file
     * name, or saves the cloud record when none matches.
     */
    private void saveCameras(List<CameraEntity> cameraInfos, String recordId) {
        for (CameraEntity cameraEntity : cameraInfos) {
            List<CameraEntity> cameraEntities = mCameraDao.findCameraByUUID(recordId, cameraEntity.getOriginalFileName());
            if (cameraEntities.size() > 0) {

                CameraEntity camera = cameraEntities.get(0);
                camera.setFileNameUpload(true);
                // The picture id comes from the presenter field, so in merge mode it is the
                // composite's id rather than the sub-picture's.
                camera.setFloorPlanOictureId(floorPlanPictureId);
                camera.setOriginalFileName(cameraEntity.getOriginalFileName());
                // Same rule as for faro data: a non-empty OSS path marks upload and download
                // complete with counters at 100 of 100.
                if (cameraEntity.getOsspath() != null && !cameraEntity.getOsspath().isEmpty()) {
                    camera.setIsDataUpload(true);
                    camera.setIsDownload(true);
                    camera.setOsspath(cameraEntity.getOsspath());
                    camera.setAllDownSize(100L);
                    camera.setDownSize(100L);
                    camera.setUpSize(100L);
                    camera.setAllUpSize(100L);
                }
                mCameraDao.uploadCamera(camera);
            } else {
                if (cameraEntity.getOsspath() != null && !cameraEntity.getOsspath().isEmpty()) {
                    cameraEntity.setIsDataUpload(true);
                    cameraEntity.setIsDownload(true);

                    cameraEntity.setAllDownSize(100L);
                    cameraEntity.setDownSize(100L);
                    cameraEntity.setUpSize(100L);
                    cameraEntity.setAllUpSize(100L);
                }
                cameraEntity.setFileNameUpload(true);
                cameraEntity.setFloorPlanOictureId(floorPlanPictureId);
                mCameraDao.saveCamera(cameraEntity);
            }


        }


    }

    public void getMergePictureMatrixList(final boolean isChangeState, final boolean isReLoadSame) {
        KLog.e("getMergePictureMatrixList");
        // Pairs with addDispose at the end: a previous merge load registered there is released
        // before this one starts.
        unDispose();
        Disposable d = ObservableCreate
                .create(new ObservableOnSubscribe<List<PictureMatrixBitmap>>() {
                    @Override
                    public void subscribe(ObservableEmitter<List<PictureMatrixBitmap>> e) throws Exception {
                        List<PictureMatrix> pictureMatrices = dbService.getPictureMatrixListByCompositePictureId(floorPlanPictureId);
                        List<PictureMatrixBitmap> pictureMatrixBitmapList = new ArrayList<>();
                        Gson gson = new Gson();
                        // Reused for every matrix in the loop; getMatrix overwrites
                        // matrixLeftTopValues each time, and the point mapping below reads it.
                        float[] matrixLeftTopValues = new float[9];
                        float[] matrixReverseValues = new float[9];

                        for (PictureMatrix matrix : pictureMatrices) {
                            FloorPlanPicture floorPlanPicture = dbService.getFloorPlanPictureListByFloorId(matrix.floorPlanPictureId);

                            // Matrices whose picture is not in the local database are skipped, so
                            // the list can be shorter than the matrix list or empty.
                            if (floorPlanPicture == null) {
                                continue;
                            }


                            PictureMatrixBitmap pictureMatrixBitmap = new PictureMatrixBitmap();
                            pictureMatrixBitmap.floorPlanPictureId = matrix.floorPlanPictureId;
                            pictureMatrixBitmap.originalFileName = matrix.saveFileName;
                            pictureMatrixBitmap.pictureMatrix = matrix;
                            // Besides returning the Matrix, this call fills matrixLeftTopValues,
                            // which the point loop below depends on; it must run before that loop.
                            pictureMatrixBitmap.leftTopMatrix = getMatrix(gson, matrixLeftTopValues, matrix.leftTopMatrix);
                            pictureMatrixBitmap.originWidth = floorPlanPicture.width;
                            pictureMatrixBitmap.originHeight = floorPlanPicture.height;
                            // Built from the same JSON as the forward matrix, in a separate array
                            // so the forward values stay intact.
                            pictureMatrixBitmap.reverseMatrix = getReverseMatrix(gson, matrixReverseValues, matrix.leftTopMatrix);
                            pictureMatrixBitmap.uploadId = floorPlanPicture.uploaderId;
                            List<StandingEntity> standingList = mStandingsDao.getStandingsByPictureId(matrix.floorPlanPictureId);
                            pictureMatrixBitmap.standingPositionList.addAll(standingList);
                            for (StandingEntity standingEntity : pictureMatrixBitmap.standingPositionList) {
                                float xPos = standingEntity.getPointX();
                                float yPos = standingEntity.getPointY();

                                // 将标点坐标映射到组合图坐标系
                                float tranX = matrixLeftTopValues[0] * xPos + matrixLeftTopValues[1] * yPos + matrixLeftTopValues[2];
                                float tranY = matrixLeftTopValues[3] * xPos + matrixLeftTopValues[4] * yPos + matrixLeftTopValues[5];
                                standingEntity.setTransPointX(tranX);
                                standingEntity.setTransPointY(tranY);
                                List<FaroEntity> faroEntityList = mFaroDao.findFaroByUUID(standingEntity.getStandingPositionUUID());
                                for (FaroEntity faroEntity : faroEntityList) {
                                    standingEntity.originalFileName = faroEntity.getOriginalFileName();
                                }
                            }

                            // The cache is keyed by the picture's save file name, while
                            // originalFileName above was taken from the matrix.
                            Bitmap cacheBitmap = bitmapLoadedMap.get(floorPlanPicture.getSaveFileName());
                            if (cacheBitmap != null) {
                                pictureMatrixBitmap.bitmap = cacheBitmap;

                            } else {
                                GetFileImg.createFolder(projectName, "album");
                                final File file = new File(GetFileImg.PROJECT_PATH + projectName + "/album/" + floorPlanPicture.getSaveFileName());
                                if (file.exists()) {
                                    if (isInSample) {
                                        pictureMatrixBitmap.bitmap = ImageDispose.getDiskBitmap(file.getAbsolutePath());
                                    } else {
                                        pictureMatrixBitmap.bitmap = ImageDispose.getDiskBitmapNoInSample(file.getAbsolutePath());
                                    }
                                } else {
                                    //不存在，则去尝试下载
                                    OssService.getInstance().syncGetImage(floorPlanPicture.getDownloadName(), file.getAbsolutePath(), new OSSDownloadCallback() {
                                        @Override
                                        public void onSuccess(String objectKey) {
                                            if (isInSample) {
                                                pictureMatrixBitmap.bitmap = ImageDispose.getDiskBitmap(file.getAbsolutePath());
                                            } else {
                                                pictureMatrixBitmap.bitmap = ImageDispose.getDiskBitmapNoInSample(file.getAbsolutePath());
                                            }
                                        }

                                        @Override
                                        public void onFailure(String error) {

                                        }

                                        @Override
                                        public void onFileNotFound() {

                                        }
                                    });

                                }

                                // The same null-storing behaviour as in the album loader applies
                                // when the download path is taken.
                                bitmapLoadedMap.put(floorPlanPicture.getSaveFileName(), pictureMatrixBitmap.bitmap);
                            }

                            // Refreshes the values from the Matrix itself before the outline is
                            // built; they equal what getMatrix wrote.
                            pictureMatrixBitmap.leftTopMatrix.getValues(matrixLeftTopValues);
                            pictureMatrixBitmap.path.reset();
                            // The outline runs through the four picture corners mapped by the
                            // matrix. With scale 2, no skew, translation (100, 50) and an 800×600
                            // picture: (100,50), (1700,50), (1700,1250), (100,1250).
                            pictureMatrixBitmap.path.moveTo(matrixLeftTopValues[2], matrixLeftTopValues[5]);
                            float cornerX = matrixLeftTopValues[0] * pictureMatrixBitmap.originWidth + matrixLeftTopValues[1] * 0 + matrixLeftTopValues[2];
                            float cornerY = matrixLeftTopValues[3] * pictureMatrixBitmap.originWidth + matrixLeftTopValues[4] * 0 + matrixLeftTopValues[5];
                            pictureMatrixBitmap.path.lineTo(cornerX, cornerY);
                            cornerX = matrixLeftTopValues[0] * pictureMatrixBitmap.originWidth + matrixLeftTopValues[1] * pictureMatrixBitmap.originHeight + matrixLeftTopValues[2];
                            cornerY = matrixLeftTopValues[3] * pictureMatrixBitmap.originWidth + matrixLeftTopValues[4] * pictureMatrixBitmap.originHeight + matrixLeftTopValues[5];
                            pictureMatrixBitmap.path.lineTo(cornerX, cornerY);
                            cornerX = matrixLeftTopValues[0] * 0 + matrixLeftTopValues[1] * pictureMatrixBitmap.originHeight + matrixLeftTopValues[2];
                            cornerY = matrixLeftTopValues[3] * 0 + matrixLeftTopValues[4] * pictureMatrixBitmap.originHeight + matrixLeftTopValues[5];
                            pictureMatrixBitmap.path.lineTo(cornerX, cornerY);
                            pictureMatrixBitmap.path.close();

                            RectF reBounds = new RectF();
                            pictureMatrixBitmap.region = new Region();
                            pictureMatrixBitmap.path.computeBounds(reBounds, true);
                            // Clipping to the path's bounding box keeps the region exactly the
                            // transformed quadrilateral, even when it is rotated.
                            pictureMatrixBitmap.region.setPath(pictureMatrixBitmap.path, new Region((int) reBounds.left,
                                    (int) reBounds.top,
                                    (int) reBounds.right,
                                    (int) reBounds.bottom));

                            pictureMatrixBitmapList.add(pictureMatrixBitmap);

                        }


                        // An empty list is still emitted, so the view is redrawn with nothing when
                        // no matrices or pictures are found.
                        e.onNext(pictureMatrixBitmapList);

                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<PictureMatrixBitmap>>() {
                    @Override
                    public void accept(List<PictureMatrixBitmap> pictureMatrixBitmaps) throws Exception {
                        getnowStandAddLess(pictureMatrixBitmaps);
                        mRootView.initDrawPicView(pictureMatrixBitmaps, isChangeState, isReLoadSame);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        KLog.e(TAG, "accept: " + throwable);
                        throwable.printStackTrace();
                    }
                });
        // Registered so the next call's unDispose can release it.
        addDispose(d);
    }


    /**
     * Parses the JSON MatrixValues into a 3×3 affine matrix laid out as Android Matrix expects:
     * indices 0–2 hold scale X, skew X and translate X, and 3–5 hold skew Y, scale Y and translate
     * Y. Writes the caller's array as a side effect. A malformed number throws
     * NumberFormatException, which ends the calling stream in its error consumer.
     */
    private Matrix getMatrix(Gson gson, float[] matrixValues, String leftTopValues) {
        Matrix matrix = new Matrix();
        MatrixValues parsedValues = gson.fromJson(leftTopValues, MatrixValues.class);

        matrixValues[0] = Float.parseFloat(parsedValues.MSCALE_X);

        matrixValues[1] = Float.parseFloat(parsedValues.MSKEW_X);

        matrixValues[2] = Float.parseFloat(parsedValues.MTRANS_X);

        matrixValues[3] = Float.parseFloat(parsedValues.MSKEW_Y);

        matrixValues[4] = Float.parseFloat(parsedValues.MSCALE_Y);

        matrixValues[5] = Float.parseFloat(parsedValues.MTRANS_Y);

        // The bottom row is fixed at 0, 0, 1, so only affine transforms are represented;
        // perspective is dropped.
        matrixValues[6] = 0f;
        matrixValues[7] = 0f;
        matrixValues[8] = 1f;


        matrix.setValues(matrixValues);
        return matrix;

    }

    /**
     * Builds the transpose of the 2×2 part with translation −Rᵀt. This is the true inverse when
     * that part is a pure rotation. For example, a 90° turn with scale 0, skew X −1, skew Y 1 and
     * translate (10, 0) gives row 1 = (0, 1, 0) and row 2 = (−1, 0, 10). The point (10, 0), which
     * the forward matrix produced from (0, 0), then maps back to (0, 0).
     */
    private Matrix getReverseMatrix(Gson gson, float[] matrixValues, String leftTopValues) {
        Matrix matrix = new Matrix();


        MatrixValues parsedValues = gson.fromJson(leftTopValues, MatrixValues.class);

        matrixValues[0] = Float.parseFloat(parsedValues.MSCALE_X);
        matrixValues[1] = -Float.parseFloat(parsedValues.MSKEW_X);

        matrixValues[2] = Float.parseFloat(parsedValues.MTRANS_X);

        matrixValues[3] = -Float.parseFloat(parsedValues.MSKEW_Y);

        matrixValues[4] = Float.parseFloat(parsedValues.MSCALE_Y);

        matrixValues[5] = Float.parseFloat(parsedValues.MTRANS_Y);

        matrixValues[6] = 0f;
        matrixValues[7] = 0f;
        matrixValues[8] = 1f;

        // The translation is computed from the already negated skew entries, so it uses the
        // transposed terms: −(tx·m0 + ty·m1) and −(tx·m3 + ty·m4).
        matrixValues[2] = -(Float.parseFloat(parsedValues.MTRANS_X) * matrixValues[0] + Float.parseFloat(parsedValues.MTRANS_Y) * matrixValues[1]);
        matrixValues[5] = -(Float.parseFloat(parsedValues.MTRANS_X) * matrixValues[3] + Float.parseFloat(parsedValues.MTRANS_Y) * matrixValues[4]);


        matrix.setValues(matrixValues);
        return matrix;

    }

    /**
     * Finds the userSetViewId of the most recently created point across all given pictures and
     * passes it to the view through getLastAddNum, or passes 0 when there are no points.
     */
    private void getnowStandAddLess(final List<PictureMatrixBitmap> pictureMatrixBitmapList) {
        Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(ObservableEmitter<Integer> emitter) throws Exception {
                List<StandingEntity> standingList = new ArrayList<>();
                for (int i = 0; i < pictureMatrixBitmapList.size(); i++) {
                    List<StandingEntity> standingEntities = pictureMatrixBitmapList.get(i).standingPositionList;
                    standingList.addAll(standingEntities);
                }
                // Sorts ascending by creation time. For points created at 100, 300 and 200 with
                // ids 1, 3 and 2, the last after sorting is the one at 300, so 3 is sent.
                Collections.sort(standingList, new Comparator<StandingEntity>() {
                    @Override
                    public int compare(StandingEntity o1, StandingEntity o2) {
                        return Long.compare(o1.getStandingPositionCreateTime(), o2.getStandingPositionCreateTime());
                    }
                });


                if (standingList.size() > 0) {
                    // The value is the newest point's userSetViewId, not a count of points.
                    int addNum = standingList.get(standingList.size() - 1).getUserSetViewId();
                    emitter.onNext(addNum);
                } else {
                    emitter.onNext(0);
                }


            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .compose(mRootView.<Integer>life())
                .subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer integer) throws Exception {
                        mRootView.getLastAddNum(integer);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                        KLog.e(throwable);
                    }
                });
    }

    /**
     * 点是否还在上传
     *
     * @param standingPositionUUID
     * @return
     */
    public boolean isStandFlsUploading(String standingPositionUUID) {
        // True as soon as one FLS record of the point has not finished uploading its data info. A
        // point with no FLS records gives false.
        boolean isStandWorking = false;
        List<FlsEntity> flsEntities = mFaroFlsDao.findFlsByStandUUID(standingPositionUUID);
        for (FlsEntity flsEntity : flsEntities) {
            if (!flsEntity.getUpDataInfoOk()) {
                isStandWorking = true;
                break;
            }
        }
        return isStandWorking;
    }

    /**
     * 删除标点
     *
     * @param position
     */
    public void deleteStandingPosition(int position, long standingPositionId, String standingPositionUUID) {
        // When no row has this UUID, nothing is deleted, and no message or view update follows.
        List<StandingEntity> standingList = mStandingsDao.getStandingsByStandUUIDId(standingPositionUUID);
        KLog.e("StandingEntity:" + standingList.size());
        if (standingList.size() > 0) {
            // A point that never reached the server is removed outright. Otherwise it is only
            // flagged as locally deleted, so the row stays and carries the deletion.
            if (standingList.get(0).getIsLocalOnly()) {
                mStandingsDao.deleteStandByUUID(standingList.get(0).getStandingPositionUUID());
            } else {
                StandingEntity standingEntity = standingList.get(0);
                standingEntity.setIsLocaDelete(true);
                mStandingsDao.updateStandingEntity(standingEntity);
            }
            // The point's theta, faro, camera, download and FLS records are removed in both cases,
            // even when the point row itself is kept with the delete flag.
            deleteDatas(standingPositionUUID);
            mRootView.showMessage(mApplication.getString(R.string.delete_ok));
            mRootView.hideLoading();
            mRootView.deleteStand(position, standingPositionId);
        }
    }

    /**
     * 删除标点的数据
     *
     * @param standingPositionUUID
     */
    private void deleteDatas(String standingPositionUUID) {
        KLog.e("delete:" + standingPositionUUID);
        List<ImageRow> imageRowList = mThetaDao.findLocationAllByUUID(standingPositionUUID);
        for (ImageRow imageRow : imageRowList) {
            // The theta file on disk is deleted only when exactly one theta row uses that original
            // file name, so a file shared with another point is kept.
            if (mThetaDao.getThetasByName(imageRow.getOriginalFileName()).size() == 1) {
                new File(GetFileImg.PROJECT_PATH + projectName + "/thetas/" + imageRow.getFileName()).delete();
            }
            // Deletes by the row's own UUID, which for rows found by this UUID is the same point.
            mThetaDao.deleteAllThetaByUUId(imageRow.getStandingPositionUUID());
        }
        mFaroDao.deleteFaroByUUID(standingPositionUUID);
        mCameraDao.deleteCameraByUUID(standingPositionUUID);
        mFaroFileDownDao.deleteFileByUUid(standingPositionUUID);
        mFaroFlsDao.deleteFls(standingPositionUUID);

    }

    /**
     * 添加本地点
     *
     * @param standingPosition
     */
    public void addLocalStandingEntity(StandingEntity standingPosition) {
        // A fresh UUID is generated on every call but is applied only when the entity has none.
        String standUUID = getUUID();
        if (null == standingPosition.getStandingPositionUUID()) {
            standingPosition.setStandingPositionUUID(standUUID);
        }

        standingPosition.setProjectName(projectName);
        standingPosition.setProjectId(projectId);
        // mConstant must be non-null here; the screen only reaches this for users that isWorker
        // accepts.
        standingPosition.setUploaderId(mConstant.userId);
        standingPosition.setUploaderName(mConstant.userName);

        // The current time makes this the newest point, so getnowStandAddLess will pick its
        // userSetViewId next.
        standingPosition.setStandingPositionCreateTime(System.currentTimeMillis());
        // Local-only points are removed outright by deleteStandingPosition instead of being
        // flagged.
        standingPosition.setIsLocalOnly(true);
        mStandingsDao.insertStand(standingPosition);
        StandingPosition newStanding = new StandingPosition();
        newStanding.standingPositionCreateTime = standingPosition.getStandingPositionCreateTime();
        newStanding.standingPositionUUID = standUUID;
        newStanding.floorPlanPictureId = standingPosition.getFloorPlanPictureId();
        newStanding.picX = standingPosition.getPicX();
        newStanding.picY = standingPosition.getPicY();
        newStanding.pointX = standingPosition.getPointX();
        newStanding.pointY = standingPosition.getPointY();

        newStanding.projectName = standingPosition.getProjectName();
        newStanding.uploaderId = standingPosition.getUploaderId();
        newStanding.uploaderName = standingPosition.getUploaderName();
        mRootView.addPointView(standingPosition);

        // Posting START signals listeners of AutoUpPicEvent that there is new local data to
        // upload.
        EventBus.getDefault().post(new AutoUpPicEvent(AutoUpPicEvent.START));


    }

    /**
     * A random UUID with its hyphens removed, giving 32 hexadecimal characters.
     */
    public String getUUID() {
        UUID uuid = UUID.randomUUID();
        return uuid.toString().replaceAll("-", "");
    }

    /**
     * Must run before any load or point edit: the loaders, file paths and new points all read
     * these four fields.
     */
    public void setExtraParam(long floorPlanPictureId, String projectName, long projectId, String pictureType) {
        this.floorPlanPictureId = floorPlanPictureId;
        this.projectName = projectName;
        this.projectId = projectId;
        this.pictureType = pictureType;
    }

    public void updateStandingPosition(StandingEntity standingPosition) {
        // Flags the point as changed locally before saving; changeSetLocal below saves without
        // setting this flag.
        standingPosition.setLocalChange(true);
        mStandingsDao.updateStandingEntity(standingPosition);
        mRootView.updateStandingPositionSuccess();
    }

    public void changeSetLocal(StandingEntity standingPosition) {
        mStandingsDao.updateStandingEntity(standingPosition);
        mRootView.updateStandingPositionSuccess();
    }

    public void getAlbumPicList() {
        // After the first successful build, the same view tree is shown again, even if pictures or
        // the current id have changed since.
        if (loadFinish) {
            mRootView.showAlbumPictureList(frameLayout);
            return;
        }
        GetFileImg.createFolder(projectName, "album");
        Observable.create(new ObservableOnSubscribe<FrameLayout>() {
            @Override
            public void subscribe(ObservableEmitter<FrameLayout> e) throws Exception {
                // Inflated without a parent, so each item's layout parameters are set by hand
                // below.
                frameLayout = (FrameLayout) LayoutInflater.from(mApplication).inflate(R.layout.view_picture_scroll, null);
                LinearLayout linearLayout = (LinearLayout) frameLayout.findViewById(R.id.ll_container);
                List<FloorPlanPicture> floorPlanPictures = dbService.getAlbumPicturesByProjectId(projectId);
                // When the current picture is marked complete it is treated as a composite, and
                // its members are loaded so they can be left out of the list.
                FloorPlanPicture floorPlanPictureMap = dbService.getFloorPlanPictureListByFloorId(floorPlanPictureId);
                List<PictureMatrix> mergeList = new ArrayList<>();
                if (floorPlanPictureMap.complete) {
                    mergeList.addAll(dbService.getPictureMatrixListByCompositePictureId(floorPlanPictureId));
                }
                for (FloorPlanPicture floorPlanPicture : floorPlanPictures) {
                    KLog.e(floorPlanPicture.getOriginalFileName() + "  " + floorPlanPicture.complete + "  " + floorPlanPicture.pictureMatrixList);
                    boolean isHas = false;
                    // The current picture is never offered in the list.
                    if (floorPlanPicture.floorPlanPictureId == floorPlanPictureId) {
                        isHas = true;
                    }
                    // Pictures already in the current composite are left out as well, so only
                    // pictures that could still be added are listed.
                    if (floorPlanPictureMap.complete) {
                        for (PictureMatrix pictureMatrix : mergeList) {
                            if (floorPlanPicture.floorPlanPictureId.longValue() == pictureMatrix.floorPlanPictureId.longValue()) {
                                isHas = true;
                            }
                        }
                    }


                    if (!isHas) {
                        FrameLayout pictureItem = (FrameLayout) LayoutInflater.from(mApplication).inflate(R.layout.view_picture_check, null);
                        ImageView imageView = (ImageView) pictureItem.findViewById(R.id.iv_pic);
                        CheckBox checkBox = (CheckBox) pictureItem.findViewById(R.id.cb_check);
                        TextView textView = (TextView) pictureItem.findViewById(R.id.tv_pic_name);
                        textView.setText(floorPlanPicture.originalFileName);
                        checkBox.setVisibility(View.GONE);
                        // Sizes and margins are raw pixel values, not density-independent units.
                        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(250, 250);
                        layoutParams.setMargins(40, 40, 40, 40);

                        // Elevation exists only from API level 21, hence the version check.
                        if (Build.VERSION.SDK_INT >= 21)
                            imageView.setElevation(25);
                        imageView.setLayoutParams(layoutParams);
                        LinearLayout.LayoutParams itemLayoutParams = new LinearLayout.LayoutParams(300, 300);
                        itemLayoutParams.setMargins(40, 20, 40, 20);
                        pictureItem.setLayoutParams(itemLayoutParams);

                        linearLayout.setPadding(20, 20, 20, 20);
                        linearLayout.addView(pictureItem);
                        // Each item carries its FloorPlanPicture as a tag so the view can tell
                        // which picture was chosen.
                        pictureItem.setTag(floorPlanPicture);

                    }

                }

                e.onNext(frameLayout);
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(mRootView.<FrameLayout>life())
                .subscribe(new Consumer<FrameLayout>() {
                    @Override
                    public void accept(FrameLayout frameLayout) throws Exception {
                        // The flag is set only on success, so a failed build is retried on the
                        // next call.
                        loadFinish = true;
                        mRootView.showAlbumPictureList(frameLayout);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();

                    }
                });

    }


}
