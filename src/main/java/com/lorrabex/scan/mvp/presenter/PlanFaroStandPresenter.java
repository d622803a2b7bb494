/*
 * Loads, renders and uploads the point-cloud overlay pictures for one floor plan, or for every
 * floor plan of a merged picture. getFaroDataList runs the load in three stages signalled by the
 * values 1, 2 and 3. Stage 1 draws PNGs already saved on the device. Stage 2 draws the server's
 * picture records. Stage 3 turns local and downloaded PLY files into new PNG entries for the pop
 * list. Progress is shared through counters (addPicNum, allPlyDownNum, errorNum, uploadNum,
 * allUpNum) that decide when loading ends, and through frameBitList and the pop adapter's data,
 * which are matched by stand UUID. toPostData writes the placed pictures back to OSS and to the
 * server.
 */
package com.lorrabex.scan.mvp.presenter;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.Region;

import com.alibaba.sdk.android.oss.common.utils.IOUtils;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.lorrabex.scan.R;
import com.lorrabex.scan.base.BaseUrl;
import com.lorrabex.scan.base.Constant;
import com.lorrabex.scan.custom.FaroStandPictureView;
import com.lorrabex.scan.greendao.DbService;
import com.lorrabex.scan.greendao.FaroDao;
import com.lorrabex.scan.greendao.FaroPlyDao;
import com.lorrabex.scan.greendao.FaroPlyPicDao;
import com.lorrabex.scan.greendao.entity.FaroEntity;
import com.lorrabex.scan.greendao.entity.FaroPlyEntity;
import com.lorrabex.scan.greendao.entity.FaroPlyPicEntity;
import com.lorrabex.scan.greendao.entity.FloorPlanPicture;
import com.lorrabex.scan.greendao.entity.PictureMatrix;
import com.lorrabex.scan.listen.OSSDownloadCallback;
import com.lorrabex.scan.listen.OSSUploadCallback;
import com.lorrabex.scan.mvp.contract.PlanFaroStandContract;
import com.lorrabex.scan.mvp.model.entity.PlyMatrixBitmap;
import com.lorrabex.scan.mvp.ui.adapter.PlyPlanPopAdapter;
import com.lorrabex.scan.oss.OssService;
import com.lorrabex.scan.retrofit.ScanApi;
import com.lorrabex.scan.retrofit.response.BaseResponse;
import com.lorrabex.scan.utils.PicUtils;
import com.lorrabex.scan.utils.PlyLib;
import com.lorrabex.scan.utils.SpfManager;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.utils.ImageDispose;
import com.jess.arms.widget.imageloader.ImageLoader;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Progress;
import com.lzy.okserver.OkDownload;
import com.lzy.okserver.download.DownloadListener;
import com.lzy.okserver.download.DownloadTask;
import com.socks.library.KLog;
import com.jalnevo.utils.GetFileImg;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.operators.observable.ObservableCreate;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.Vector;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Presenter behind the pop list's checkbox and back clicks. setInitData, setView and initPop must
 * run before getFaroDataList, because the load reads intype, mCompositePictureView and mPopAdapter
 * without null checks.
 */
@ActivityScope
public class PlanFaroStandPresenter extends BasePresenter<PlanFaroStandContract.Model, PlanFaroStandContract.View>
        implements PlyPlanPopAdapter.PlyPopClickListener {
    private RxErrorHandler mErrorHandler;
    private AppManager mAppManager;
    private ImageLoader mImageLoader;
    private Application mApplication;
    private ScanApi mScanApi;
    private PlyPlanPopAdapter mPopAdapter;
    private FaroStandPictureView mCompositePictureView;
    private Constant mConstant;

    /**
     * Divisor in the metre-to-pixel conversion used by drawpoint and drawP. At 1 a coordinate is
     * multiplied by 100 / 1 = 100.
     */
    private float pixelScale = 1.f;
    /**
     * Stroke width in pixels for each point drawn into a PLY bitmap.
     */
    private int paintSize = 2;
    /**
     * Factor drawP uses only in its edge tests. It equals 100 / pixelScale while both keep their
     * initial values.
     */
    private float displayScale = 100.f;
    /**
     * Divisor applied to every PLY coordinate before scaling. At 1 it leaves coordinates
     * unchanged.
     */
    private float zoomFactor = 1.f;

    private long floorPlanPictureId;
    private long projectId;
    private String projectName;
    private String intype;

    private FaroDao mFaroDao;
    private FaroPlyPicDao mFaroPlyPicDao;
    private FaroPlyDao mFaroPlyDao;
    private DbService dbService;
    /**
     * Saved picture records whose PNG exists on the device and that match one of the floor's
     * scans; stage 1 draws them.
     */
    private List<FaroPlyPicEntity> dbFaroPics = new ArrayList<>();
    /**
     * Saved PLY records whose file still exists and that have no PNG yet; they are rendered
     * without downloading.
     */
    private List<FaroPlyEntity> dbFaroPlys = new ArrayList<>();
    /**
     * Download and OSS tasks are kept so that onDestroy can stop them.
     */
    private List<DownloadTask> mDownloadTasks = new ArrayList<>();
    private List<OSSAsyncTask> ossAsyncTasks = new ArrayList<>();
    /**
     * Picture records returned by the server for all requested floors; stage 2 draws them.
     */
    private List<FaroPlyPicEntity> netPlyPics = new ArrayList<>();
    /**
     * Scans that have neither a PNG nor a local PLY, so their PLY must be downloaded.
     */
    private List<FaroEntity> needDownFaroDatas = new ArrayList<>();
    /**
     * Entries shown in the pop list. It is a Vector because io-thread code such as readFileLines
     * removes from it while main-thread code replaces it.
     */
    private Vector<PlyMatrixBitmap> frameBitList = new Vector<>();
    /**
     * Failed downloads in the current batch, reset by startDownPly.
     */
    private int errorNum;
    private String filePath;
    private String url;
    private List<FaroEntity> downPlyList;
    /**
     * PLY results handled so far, counting both successes and failures. Loading ends when it
     * equals allPlyDownNum.
     */
    private int addPicNum;
    /**
     * True when the server returned at least one picture record. getFaroMatrixList then hides
     * loading after drawing.
     */
    private boolean netGet;
    /**
     * Expected count of PLY results: local PLYs plus downloads. It is set in stage 3, after server
     * pictures have pruned both lists.
     */
    private int allPlyDownNum;
    /**
     * Upload progress: uploadNum counts finished uploads, successful or not, out of allUpNum
     * pictures. When they match, the dialog closes.
     */
    private int uploadNum;
    private int allUpNum;

    @Inject
    public PlanFaroStandPresenter(PlanFaroStandContract.Model model, PlanFaroStandContract.View rootView
            , RxErrorHandler handler, Application application, ImageLoader imageLoader
            , AppManager appManager, ScanApi scanApi) {
        super(model, rootView);
        this.mErrorHandler = handler;
        this.mApplication = application;
        this.mImageLoader = imageLoader;
        this.mAppManager = appManager;
        this.mScanApi = scanApi;

        // The DAOs are created directly rather than injected, so each presenter has its own
        // instances.
        mFaroDao = new FaroDao();
        mFaroPlyPicDao = new FaroPlyPicDao();
        mFaroPlyDao = new FaroPlyDao();
        dbService = DbService.getInstance();
        // The logged-in user is read from preferences under "USER". If deserialization fails,
        // mConstant stays null, and uploadInfo reads userId and userName from it.
        try {
            mConstant = (Constant) SpfManager.deSerialization(SpfManager.getObject(mApplication, "USER"));
        } catch (IOException | ClassNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores the load context. With intype "merge", floorPlanPictureId is read as a composite
     * picture id whose member floor plans are all loaded; any other value loads that single floor
     * plan. intype must not be null, because getFaroDataList calls equals on it.
     */
    public void setInitData(String projectName, long projectId, long floorPlanPictureId, String intype) {
        this.projectName = projectName;
        this.projectId = projectId;
        this.floorPlanPictureId = floorPlanPictureId;
        this.intype = intype;
    }

    /**
     * Receives the view that draws the pictures. getFaroMatrixList, removePictureMatrix and
     * toPostData all use it.
     */
    public void setView(FaroStandPictureView compositePictureView) {
        this.mCompositePictureView = compositePictureView;
    }

    /**
     * Sorts each floor's scans on an io thread into three groups: scans with an existing PNG,
     * scans with a local PLY, and scans that need a download. It then emits 1 and starts the
     * server request. The server path emits 2 and 3 later, from onNetPicInfoDone. The subscriber
     * handles each stage on the main thread. Emitted values are plain ints, so the casts in the
     * subscriber depend on the emitter only ever sending 1, 2 or 3.
     */
    public void getFaroDataList() {
        Observable.create(e -> {
            List<FloorPlanPicture> floorPlanPictures = new ArrayList<>();
            // In merge mode, each PictureMatrix of the composite gives one member floor plan, so
            // several floors are collected. Otherwise the list holds just the one floor plan.
            if (intype.equals("merge")) {
                List<PictureMatrix> pictureMatrixList = dbService.getPictureMatrixListByCompositePictureId(floorPlanPictureId);
                for (PictureMatrix pictureMatrix : pictureMatrixList) {
                    FloorPlanPicture floorPlanPictureListByFloorId = dbService.getFloorPlanPictureListByFloorId(pictureMatrix.floorPlanPictureId);
                    floorPlanPictures.add(floorPlanPictureListByFloorId);
                }
            } else {
                FloorPlanPicture floorPlanPictureListByFloorId = dbService.getFloorPlanPictureListByFloorId(floorPlanPictureId);
                floorPlanPictures.add(floorPlanPictureListByFloorId);
            }

            for (FloorPlanPicture floorPlanPicture : floorPlanPictures) {
                List<FaroEntity> faroEntities = mFaroDao.findFaroByFloorId(floorPlanPicture.floorPlanPictureId);
                List<FaroPlyPicEntity> faroPlyPicEntities = mFaroPlyPicDao.findDataByFloorPicId(floorPlanPicture.floorPlanPictureId);
                // Records whose PNG file is gone are dropped. Removing at index i and then
                // stepping i back keeps the loop from skipping the element that shifts into that
                // slot.
                for (int i = 0; i < faroPlyPicEntities.size(); i++) {
                    File pngFile = new File(faroPlyPicEntities.get(i).getFilePath());
                    if (!pngFile.exists()) {
                        faroPlyPicEntities.remove(faroPlyPicEntities.get(i));
                        i--;
                    }
                }

                List<FaroPlyPicEntity> temEntities = new ArrayList<>();
                for (FaroEntity entity : faroEntities) {
                    FaroPlyPicEntity picEntity = new FaroPlyPicEntity();
                    picEntity.setFloorPlanPicId(entity.getFloorPlanPictureId());
                    picEntity.setFaroName(entity.getOriginalFileName());
                    temEntities.add(picEntity);
                }
                faroPlyPicEntities.retainAll(temEntities);
                dbFaroPics.addAll(faroPlyPicEntities);

                KLog.e("已有png：" + faroPlyPicEntities.size());

                // Removes the scans that already have a PNG, matched by scan name. The break ends
                // the inner search once a match removes scan i, and i-- revisits the element that
                // moved into its place.
                for (int i = 0; i < faroEntities.size(); i++) {
                    for (int j = 0; j < faroPlyPicEntities.size(); j++) {
                        if (faroPlyPicEntities.get(j).getFaroName().equals(faroEntities.get(i).getOriginalFileName())) {
                            faroEntities.remove(faroEntities.get(i));
                            i--;
                            break;
                        }
                    }
                }

                List<FaroPlyEntity> faroPlyEntities = new ArrayList<>();
                // For each remaining scan, only the first PLY record for its stand UUID is
                // examined. If that record's file exists, the scan counts as local and leaves the
                // download list; if not, the scan stays queued for download.
                for (int i = 0; i < faroEntities.size(); i++) {
                    List<FaroPlyEntity> dataList = mFaroPlyDao.findDatasByStandUuid(faroEntities.get(i).getStandingPositionUUID());
                    if (dataList.size() > 0) {
                        FaroPlyEntity plyEntity = dataList.get(0);
                        File file = new File(plyEntity.getPlyPath());
                        if (file.exists()) {
                            faroPlyEntities.add(dataList.get(0));
                            faroEntities.remove(faroEntities.get(i));
                            i--;
                        }
                    }
                }

                KLog.e("暂时 本地加载ply文件：" + faroPlyEntities.size());
                dbFaroPlys.addAll(faroPlyEntities);
                KLog.e("暂时 需要下载ply：" + faroEntities.size());
                needDownFaroDatas.addAll(faroEntities);
            }

            // Stage 1 is signalled before the network work starts. getNetPlyPicInfo runs inside
            // this emitter, on this io thread, and hands the emitter on for stages 2 and 3.
            e.onNext(1);
            getNetPlyPicInfo(floorPlanPictures, e);

        }).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .compose(mRootView.life())
                .subscribe(o -> {
                    KLog.e("doNext o:" + o);
                    // Stage 1: before drawing, the stored move-info JSON of each local record is
                    // parsed into its start and end centre points. A record without valid JSON
                    // throws here, and the error is only logged.
                    if ((int) o == 1) {
                        for (int i = 0; i < dbFaroPics.size(); i++) {
                            JSONObject jsonObject = new JSONObject(dbFaroPics.get(i).getPicMoveInfo());
                            JSONObject picMoveInfo_ = (JSONObject) jsonObject.get("picMoveInfo");
                            double intoX = picMoveInfo_.getDouble("intoCenterX");
                            double intoY = picMoveInfo_.getDouble("intoCenterY");
                            double endX = picMoveInfo_.getDouble("endCenterX");
                            double endY = picMoveInfo_.getDouble("endCenterY");

                            dbFaroPics.get(i).setIntoCenterXy(new PointF((float) intoX, (float) intoY));
                            dbFaroPics.get(i).setEndCenterXy(new PointF((float) endX, (float) endY));
                        }
                        getFaroMatrixList(dbFaroPics);
                    } else if ((int) o == 2) {
                        if (netPlyPics.size() == 0) {
                            netGet = false;
                        } else {
                            netGet = true;
                        }
                        getFaroMatrixList(netPlyPics);
                    } else if ((int) o == 3) {
                        allPlyDownNum = dbFaroPlys.size() + needDownFaroDatas.size();
                        KLog.e("网络png加载完成 list:" + frameBitList.size());
                        // initDbPly adds placeholders for local PLYs before getPngByDbPly starts
                        // rendering them, so startRead can find each placeholder by stand UUID and
                        // replace it.
                        initDbPly(dbFaroPlys);
                        getPngByDbPly();
                        // startDownPly resets addPicNum to 0 after the local renders have started.
                        // This loses no counts: their results reach the main thread only after
                        // this callback returns, so every increment happens after the reset.
                        startDownPly(needDownFaroDatas);
                        // With nothing to render and no server pictures, no other callback would
                        // end loading, so it ends here.
                        if (allPlyDownNum == 0 && !netGet) {
                            mRootView.hideLoading();
                        }
                    }
                }, throwable -> {
                    throwable.printStackTrace();
                    KLog.e(throwable);
                });
    }

    /**
     * Requests the server's picture records once per floor plan, each request on an io thread.
     * netGetNum is a one-element array so the lambdas can change it. Success and error both count
     * toward it, and when the count equals the number of floors, onNetPicInfoDone emits stages 2
     * and 3. An empty floor list starts no requests, so stages 2 and 3 are never emitted.
     */
    private void getNetPlyPicInfo(List<FloorPlanPicture> floorPlanPictures, ObservableEmitter emitter) {
        final int[] netGetNum = {0};

        // Downloaded PNGs go into the project's plyPic folder, which is created before any
        // download writes to it.
        String netPicsPath = GetFileImg.PROJECT_PATH + projectName + "/plyPic/";
        GetFileImg.createFolder(projectName, "plyPic");

        for (FloorPlanPicture floorPlanPicture : floorPlanPictures) {
            // The subject only serves to move the request onto an io thread. A PublishSubject
            // drops values sent before anyone subscribes, so the subscription is made before
            // onNext.
            PublishSubject<Integer> subject = PublishSubject.create();
            subject.observeOn(Schedulers.io())
                    .compose(mRootView.life())
                    .subscribe(o -> {
                        mScanApi.getFaroPlyPicInfo(projectId, floorPlanPicture.getFloorPlanPictureId())
                                .subscribeOn(Schedulers.io())
                                .observeOn(Schedulers.io())
                                .compose(mRootView.life())
                                .subscribe(responseBodyNetResponse -> {

                                    netGetNum[0]++;

                                    if (responseBodyNetResponse.code == BaseResponse.SUCCESS) {
                                        List<FaroPlyPicEntity> picEntities = responseBodyNetResponse.data;
                                        for (FaroPlyPicEntity entity : picEntities) {
                                            // For each server record, a local record with the same
                                            // stand UUID is checked first. If its PNG still
                                            // exists, that path is reused and no download is made.
                                            List<FaroPlyPicEntity> dataList = mFaroPlyPicDao.findDataByStandUuid(entity.getStandUuid());
                                            if (dataList.size() > 0) {
                                                if (new File(dataList.get(0).getFilePath()).exists()) {
                                                    entity.setFilePath(dataList.get(0).getFilePath());
                                                } else if (isInsideFolder(netPicsPath, netPicsPath + entity.getOriginalFileName())) {
                                                    // syncGetImage is called with a callback. On failure
                                                    // or a missing object, the record still gets the
                                                    // expected local path. getFaroMatrixList later
                                                    // checks that path again and retries the download
                                                    // from OSS.
                                                    OssService.getInstance().syncGetImage(entity.getOssPath(), netPicsPath + entity.getOriginalFileName(), new OSSDownloadCallback() {
                                                        @Override
                                                        public void onSuccess(String path) {
                                                            entity.setFilePath(path);
                                                        }

                                                        @Override
                                                        public void onFailure(String code) {
                                                            entity.setFilePath(netPicsPath + entity.getOriginalFileName());
                                                        }

                                                        @Override
                                                        public void onFileNotFound() {
                                                            entity.setFilePath(netPicsPath + entity.getOriginalFileName());
                                                        }
                                                    });
                                                }
                                            } else if (isInsideFolder(netPicsPath, netPicsPath + entity.getOriginalFileName())) {
                                                OssService.getInstance().syncGetImage(entity.getOssPath(), netPicsPath + entity.getOriginalFileName(), new OSSDownloadCallback() {
                                                    @Override
                                                    public void onSuccess(String path) {
                                                        entity.setFilePath(path);
                                                    }

                                                    @Override
                                                    public void onFailure(String code) {
                                                        entity.setFilePath(netPicsPath + entity.getOriginalFileName());
                                                    }

                                                    @Override
                                                    public void onFileNotFound() {
                                                        entity.setFilePath(netPicsPath + entity.getOriginalFileName());
                                                    }
                                                });
                                            }

                                            // Fills in the record's centre points and move offsets
                                            // from its JSON before the record is saved and drawn.
                                            getDataJsonInfo(entity);
                                        }
                                        //存数据
                                        mFaroPlyPicDao.deleteDataByFloorPicId(floorPlanPicture.getFloorPlanPictureId());
                                        // All saved records of this floor are replaced by the
                                        // server's list. Local records the server does not return
                                        // for the floor are dropped here.
                                        mFaroPlyPicDao.saveDatas(picEntities);
                                        netPlyPics.addAll(picEntities);

                                    }
                                    // The last of the floors to answer triggers the stages.
                                    // Requests may finish in any order, so the floor that triggers
                                    // them can be any one.
                                    if (netGetNum[0] == floorPlanPictures.size()) {
                                        onNetPicInfoDone(emitter, netGetNum[0]);
                                    }

                                }, throwable -> {
                                    throwable.printStackTrace();
                                    throwableStr(mApplication, throwable);
                                    KLog.e(throwable);
                                    // A failed request still counts, so one bad floor cannot block
                                    // stages 2 and 3 for the others.
                                    netGetNum[0]++;
                                    if (netGetNum[0] == floorPlanPictures.size()) {
                                        onNetPicInfoDone(emitter, netGetNum[0]);
                                    }
                                });
                    });

            subject.onNext(1);
        }
    }

    /**
     * Signals stage 2, then removes from both PLY lists every scan the server already has a
     * picture for, then signals stage 3. For a local PLY that matches, its database row and its
     * file are deleted too. Both stages are emitted from the thread of the last network callback,
     * and the main thread handles them in order.
     */
    private void onNetPicInfoDone(ObservableEmitter emitter, int count) {
        KLog.e("网络数据加载完成 " + count);
        emitter.onNext(2);
        for (int i = 0; i < dbFaroPlys.size(); i++) {
            for (int j = 0; j < netPlyPics.size(); j++) {
                if (dbFaroPlys.get(i).getStandUuid().equals(netPlyPics.get(j).getStandUuid())) {
                    mFaroPlyDao.deleteOneData(dbFaroPlys.get(i));
                    //删除本地的ply文件
                    File file = new File(dbFaroPlys.get(i).getPlyPath());
                    file.delete();
                    // Removing dbFaroPlys entry i and stepping i back keeps the next entry from
                    // being skipped; the break stops the search for this entry once it is gone.
                    dbFaroPlys.remove(i);
                    i--;
                    break;
                }
            }
        }
        KLog.e("再次排除本地的ply，还剩:" + dbFaroPlys.size());

        // Pending downloads are matched to server pictures by stand UUID, in the same way as the
        // local PLYs above.
        for (int i = 0; i < needDownFaroDatas.size(); i++) {
            for (int j = 0; j < netPlyPics.size(); j++) {
                if (needDownFaroDatas.get(i).getStandingPositionUUID().equals(netPlyPics.get(j).getStandUuid())) {
                    needDownFaroDatas.remove(i);
                    i--;
                    break;
                }

            }
        }
        KLog.e("再次排除需下载的ply，还剩:" + needDownFaroDatas.size());

        emitter.onNext(3);
    }

    /**
     * Canonical paths resolve ".." and symbolic links before the prefix test. A separator is
     * appended to the folder so that "/p/plyPic" does not also admit "/p/plyPicOld/x.png". Any
     * IOException counts as outside.
     */
    private static boolean isInsideFolder(String folder, String path) {
        try {
            String base = new File(folder).getCanonicalPath() + File.separator;
            return new File(path).getCanonicalPath().startsWith(base);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Expects
     * {"picMoveInfo":{"moveX","moveY","intoCenterX","intoCenterY","endCenterX","endCenterY"}}.
     * Every value is read before any setter runs, so a missing key or bad JSON leaves the entity
     * entirely unchanged and only logs the error.
     */
    private void getDataJsonInfo(FaroPlyPicEntity entity) {
        String picMoveInfo = entity.getPicMoveInfo();
        try {

            JSONObject jsonObject = new JSONObject(picMoveInfo);
            JSONObject picMoveInfo_ = (JSONObject) jsonObject.get("picMoveInfo");
            float moveX = (float) picMoveInfo_.getDouble("moveX");
            float moveY = (float) picMoveInfo_.getDouble("moveY");
            float intoX = (float) picMoveInfo_.getDouble("intoCenterX");
            float intoY = (float) picMoveInfo_.getDouble("intoCenterY");
            float endX = (float) picMoveInfo_.getDouble("endCenterX");
            float endY = (float) picMoveInfo_.getDouble("endCenterY");
            entity.setIntoCenterXy(new PointF(intoX, intoY));
            entity.setEndCenterXy(new PointF(endX, endY));

            entity.setMoveX(moveX);
            entity.setMoveY(moveY);
        } catch (JSONException e) {
            e.printStackTrace();
            KLog.e(e);
        }
    }

    /**
     * On an io thread, turns picture records into drawable entries: bitmap, matrix, outline and
     * region. On the main thread it then hands them to the view and the pop list. A record's PNG
     * is loaded from disk or, if missing, downloaded from OSS with syncGetImage. Records still
     * without a bitmap are skipped. An empty result changes nothing and does not end loading.
     */
    private void getFaroMatrixList(List<FaroPlyPicEntity> dbFaroPics) {
        ObservableCreate.create(e -> {
            List<PlyMatrixBitmap> matrixBitmaps = new ArrayList<>();

            // parsedValues is filled by getMatrix and then reused for every record. floats receives the
            // values read back from each item's matrix.
            float[] floats = new float[9];
            float[] parsedValues = new float[9];

            // Each entry starts with atView true, because every picture loaded here is placed on
            // the view at once.
            for (FaroPlyPicEntity plyPicEntity : dbFaroPics) {
                PlyMatrixBitmap matrixBitmap = new PlyMatrixBitmap();
                matrixBitmap.floorPlanPictureId = plyPicEntity.getFloorPlanPicId();
                matrixBitmap.leftTopMatrix = getMatrix(parsedValues, plyPicEntity.getLeftTopMatrix());
                matrixBitmap.originWidth = plyPicEntity.getWidth();
                matrixBitmap.originHeight = plyPicEntity.getHeight();
                matrixBitmap.moveXy = new PointF(plyPicEntity.getMoveX(), plyPicEntity.getMoveY());
                matrixBitmap.faroName = plyPicEntity.getFaroName();
                matrixBitmap.originalFileName = plyPicEntity.getOriginalFileName();
                matrixBitmap.filePath = plyPicEntity.getFilePath();
                matrixBitmap.projectId = plyPicEntity.getProjectId();
                matrixBitmap.projectName = plyPicEntity.getProjectName();
                matrixBitmap.standUuid = plyPicEntity.getStandUuid();
                matrixBitmap.ossPath = plyPicEntity.getOssPath();
                matrixBitmap.intoCenter = plyPicEntity.getIntoCenterXy();
                matrixBitmap.endCenter = plyPicEntity.getEndCenterXy();
                matrixBitmap.faroPlyPicId = plyPicEntity.getFaroPlyPicId();
                matrixBitmap.atView = true;

                File pngFile = new File(matrixBitmap.filePath);
                if (pngFile.exists()) {
                    matrixBitmap.bitmap = ImageDispose.getDiskBitmap(pngFile.getAbsolutePath());
                } else {
                    String pngFilePath = pngFile.getAbsolutePath();
                    // The OSS download is made with the same callback type as in getNetPlyPicInfo.
                    // Only onSuccess sets a bitmap, so a failed download leads to the skip below.
                    OssService.getInstance().syncGetImage(plyPicEntity.getOssPath(), pngFilePath, new OSSDownloadCallback() {
                        @Override
                        public void onSuccess(String path) {
                            matrixBitmap.bitmap = ImageDispose.getDiskBitmap(path);
                        }

                        @Override
                        public void onFailure(String code) {

                        }

                        @Override
                        public void onFileNotFound() {

                        }
                    });
                }
                // A picture still without a bitmap cannot be drawn, so it is left out.
                if (matrixBitmap.bitmap == null) {
                    continue;
                }

                // The four corners are the bitmap rectangle mapped by the affine matrix: x' = v0·x
                // + v1·y + v2 and y' = v3·x + v4·y + v5. With scale 2, no skew, translation (10,
                // 20), width 100 and height 50, the corners are (10,20), (210,20), (210,120) and
                // (10,120).
                matrixBitmap.leftTopMatrix.getValues(floats);
                matrixBitmap.path.reset();
                matrixBitmap.path.moveTo(floats[2], floats[5]);
                matrixBitmap.leftTopPoint = new PointF(floats[2], floats[5]);
                // Top-right corner, the point (originWidth, 0); the zero terms drop out of the
                // formula.
                float rtX = (floats[0] * matrixBitmap.originWidth + floats[1] * 0f + floats[2]);
                float rtY = (floats[3] * matrixBitmap.originWidth + floats[4] * 0f + floats[5]);
                matrixBitmap.path.lineTo(rtX, rtY);
                matrixBitmap.rightTopPoint = new PointF(rtX, rtY);
                // Bottom-right corner, the point (originWidth, originHeight).
                float rbX = (floats[0] * matrixBitmap.originWidth + floats[1] * matrixBitmap.originHeight + floats[2]);
                float rbY = (floats[3] * matrixBitmap.originWidth + floats[4] * matrixBitmap.originHeight + floats[5]);
                matrixBitmap.path.lineTo(rbX, rbY);
                matrixBitmap.rightBottomPoint = new PointF(rbX, rbY);
                // Bottom-left corner, the point (0, originHeight).
                float lbX = (floats[0] * 0f + floats[1] * matrixBitmap.originHeight + floats[2]);
                float lbY = (floats[3] * 0f + floats[4] * matrixBitmap.originHeight + floats[5]);
                matrixBitmap.path.lineTo(lbX, lbY);
                matrixBitmap.leftBottomPoint = new PointF(lbX, lbY);
                matrixBitmap.path.close();

                // The region is built from the closed outline, clipped to its bounding box with
                // the edges cut to ints. It therefore matches the rotated or skewed shape, not
                // just its box.
                RectF rectF = new RectF();
                matrixBitmap.region = new Region();
                matrixBitmap.path.computeBounds(rectF, true);
                matrixBitmap.region.setPath(matrixBitmap.path, new Region((int) rectF.left, (int) rectF.top, (int) rectF.right, (int) rectF.bottom));

                matrixBitmaps.add(matrixBitmap);
            }

            // One list is emitted for all records, so the view and the pop list are updated once
            // per call.
            e.onNext(matrixBitmaps);
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(mRootView.life())
                .subscribe(o -> {
                    List<PlyMatrixBitmap> list = (List<PlyMatrixBitmap>) o;
                    // Each call replaces the pop list's contents with its own pictures, while the
                    // view receives every call's list. If stage 1 and stage 2 both find pictures,
                    // the pop list keeps only the second set.
                    if (list.size() > 0) {
                        mCompositePictureView.addPictureMatrixBitmapList(list);
                        frameBitList.clear();
                        frameBitList.addAll(list);
                        mPopAdapter.setData(frameBitList);
                        mPopAdapter.notifyDataSetChanged();
                        // Loading ends after drawing only for server pictures. With local PNGs
                        // alone, stage 3 or startRead ends it.
                        if (netGet) {
                            mRootView.hideLoading();
                        }
                    }
                }, throwable -> {
                    throwable.printStackTrace();
                    mRootView.hideLoading();
                });
    }

    //初始化本地
    private void initDbPly(List<FaroPlyEntity> dbFaroDatas) {
        // Builds a placeholder for each local PLY, marked as rendering and not on the view, and
        // adds it after the current entries. frameBitList is then replaced by a new Vector that
        // holds the adapter's data. startRead later swaps each placeholder for its rendered entry
        // by stand UUID.
        List<PlyMatrixBitmap> bitmapList = new ArrayList<>();
        bitmapList.addAll(frameBitList);

        for (FaroPlyEntity faroPlyEntity : dbFaroDatas) {
            PlyMatrixBitmap plyMatrixBitmap = new PlyMatrixBitmap();
            plyMatrixBitmap.isDowning = true;
            plyMatrixBitmap.atView = false;
            plyMatrixBitmap.standUuid = faroPlyEntity.getStandUuid();
            plyMatrixBitmap.faroName = faroPlyEntity.getFaroName();
            bitmapList.add(plyMatrixBitmap);
        }

        mPopAdapter.setData(bitmapList);
        frameBitList = new Vector<>(mPopAdapter.getData());
        mPopAdapter.notifyDataSetChanged();
    }

    /**
     * Starts a render for each local PLY. The entry passed in is a fresh object, not the
     * placeholder from initDbPly. The two share a stand UUID, and that is how startRead finds the
     * adapter row to replace.
     */
    private void getPngByDbPly() {
        for (FaroPlyEntity entity : dbFaroPlys) {
            PlyMatrixBitmap plyMatrixBitmap = new PlyMatrixBitmap();
            plyMatrixBitmap.isDowning = true;
            plyMatrixBitmap.atView = false;
            plyMatrixBitmap.standUuid = entity.getStandUuid();
            plyMatrixBitmap.faroName = entity.getFaroName();

            // Only the tag of this Progress is used. It copies the download tag's layout,
            // name#floorId#uuid, because drawpoint reads those three fields by position. A '#'
            // inside a scan name or UUID would move the fields.
            Progress progress = new Progress();
            progress.tag = entity.getFaroName() + "#" + entity.getFloorId() + "#" + entity.getStandUuid();
            startRead(plyMatrixBitmap, entity.getPlyPath(), progress);
        }
    }

    //下载
    private void startDownPly(List<FaroEntity> faroDatas) {
        // Downloads go to the project's faroPly folder, from a server reached on port 8080 of the
        // address in BaseUrl.wifiIp.
        filePath = GetFileImg.PROJECT_PATH + projectName + "/faroPly/";
        url = "http://" + BaseUrl.wifiIp + ":8080/server/file/getPly";
        // Both counters restart for each batch. addPicNum is shared with startRead, which counts
        // local PLYs toward the same allPlyDownNum.
        errorNum = 0;
        addPicNum = 0;

        this.downPlyList = faroDatas;

        downPly(faroDatas);
    }

    /**
     * Queues one OkDownload task per scan. Each download that finishes is added to the pop list as
     * a placeholder, rendered by startRead and saved as the scan's PLY record. Each failure counts
     * toward both errorNum and addPicNum, so loading can still end.
     */
    private void downPly(List<FaroEntity> faroDatas) {
        for (FaroEntity faro : faroDatas) {
            // The task tag is name#floorId#uuid#projectId. onFinish and drawpoint split it on '#'
            // and read the first three fields, and OkDownload tells tasks apart by this tag.
            DownloadTask task = OkDownload.request(faro.getOriginalFileName() + "#" + faro.getFloorPlanPictureId() + "#" + faro.getStandingPositionUUID() + "#" + faro.getProjectId(),
                    OkGo.<File>get(url)
                            .params("standingPositionUUID", faro.getStandingPositionUUID()))
                    .priority(100)
                    .folder(filePath)
                    .fileName(faro.getOriginalFileName().replace("fls", "ply"))
                    .save()
                    .register(new DownloadListener(url) {
                        @Override
                        public void onStart(Progress progress) {

                        }

                        @Override
                        public void onProgress(Progress progress) {

                        }

                        // Failures count toward addPicNum as well, since a failed PLY will never
                        // reach startRead's counter.
                        @Override
                        public void onError(Progress progress) {
                            KLog.e("收到 onError: " + progress.tag);
                            errorNum++;
                            addPicNum++;
                            // The message is shown when every download in the batch has
                            // failed or when all expected PLYs have been handled.
                            if (errorNum == faroDatas.size() || addPicNum == allPlyDownNum) {
                                mRootView.showMessage("网络获取Ply失败个数：" + errorNum);
                                mRootView.hideLoading();
                            }
                        }

                        // On success the placeholder is added to the adapter before the render
                        // starts. startRead can then find it by stand UUID and replace it when the
                        // bitmap is ready.
                        @Override
                        public void onFinish(File file, Progress progress) {
                            KLog.e("收到 onFinish: " + file.toString() + "  " + progress.tag);
                            PlyMatrixBitmap plyMatrixBitmap = new PlyMatrixBitmap();
                            plyMatrixBitmap.isDowning = true;
                            plyMatrixBitmap.atView = false;
                            plyMatrixBitmap.faroName = faro.getOriginalFileName();
                            plyMatrixBitmap.standUuid = faro.getStandingPositionUUID();
                            mPopAdapter.getData().add(plyMatrixBitmap);
                            mPopAdapter.notifyDataSetChanged();
                            startRead(plyMatrixBitmap, file.getPath(), progress);

                            // The saved record takes its floor id and stand UUID from the tag, not
                            // from the scan object. The file name is the scan name with every
                            // "fls" replaced by "ply"; "scan_01.fls", for example, becomes
                            // "scan_01.ply".
                            FaroPlyEntity entity = new FaroPlyEntity();
                            String[] temList = progress.tag.split("#");
                            String faroName = temList[0];
                            long floorId = Long.parseLong(temList[1]);
                            String standUuid = temList[2];

                            entity.setStandUuid(standUuid);
                            entity.setFloorId(floorId);
                            entity.setFaroName(faroName);
                            entity.setPlyFileName(faroName.replace("fls", "ply"));
                            entity.setPlyPath(file.getPath());

                            KLog.e("file.getPath():" + file.getPath());
                            // Any older row for this stand UUID is deleted first, so each stand
                            // keeps one PLY record.
                            mFaroPlyDao.deleteByStandUuid(standUuid);
                            mFaroPlyDao.saveData(entity);
                        }

                        @Override
                        public void onRemove(Progress progress) {

                        }
                    });

            // Tasks are started right away and kept for onDestroy.
            task.start();
            mDownloadTasks.add(task);
        }

    }

    //获取标识矩阵
    private Matrix getMatrix(float[] floats, String Matrix) {
        // Reads the six affine values from {"leftTopMatrix":{...}}. They are stored as strings
        // under Android's Matrix field names and placed at the matching indexes 0 to 5 of the 3×3
        // row-major array. The bottom row is fixed at 0, 0, 1. The caller's array is filled in
        // place and reused, and setValues builds the matrix from it.
        Matrix leftTopMatrix = new Matrix();
        try {
            JSONObject jsonObject = new JSONObject(Matrix);
            JSONObject leftTopMatrixObject = (JSONObject) jsonObject.get("leftTopMatrix");
            // If parsing fails partway through, the slots not yet reached keep whatever the shared
            // array held before, possibly from the previous record. The matrix is still built from
            // those values.
            floats[0] = Float.parseFloat(leftTopMatrixObject.getString("MSCALE_X"));
            floats[1] = Float.parseFloat(leftTopMatrixObject.getString("MSKEW_X"));
            floats[2] = Float.parseFloat(leftTopMatrixObject.getString("MTRANS_X"));
            floats[3] = Float.parseFloat(leftTopMatrixObject.getString("MSKEW_Y"));
            floats[4] = Float.parseFloat(leftTopMatrixObject.getString("MSCALE_Y"));
            floats[5] = Float.parseFloat(leftTopMatrixObject.getString("MTRANS_Y"));

            floats[6] = 0.0f;
            floats[7] = 0.0f;
            floats[8] = 1.f;

            leftTopMatrixObject.getString("MSCALE_X");
            leftTopMatrixObject.put("MSKEW_X", floats[1] + "");
            leftTopMatrixObject.put("MTRANS_X", floats[2] + "");

            leftTopMatrixObject.put("MSKEW_Y", floats[3] + "");
            leftTopMatrixObject.put("MSCALE_Y", floats[4] + "");
            leftTopMatrixObject.put("MTRANS_Y", floats[5] + "");

        } catch (JSONException e) {
            e.printStackTrace();
        }


        leftTopMatrix.setValues(floats);

        return leftTopMatrix;
    }

    /**
     * On an io thread, reads the point count from the PLY header, then loads the points with
     * PlyLib and renders them to a PNG-backed entry. The main thread then replaces the adapter row
     * with the same stand UUID. Every path, whether success, invalid file or error, adds one to
     * addPicNum, so loading ends once allPlyDownNum results are in.
     */
    private void startRead(PlyMatrixBitmap plyMatrixBitmap, String path, Progress progress) {
        Observable.create(emitter -> {
            PlyMatrixBitmap bitmap = null;
            long loadedTime = 0;

            float[] bounds = new float[4];
            long currentTime = System.currentTimeMillis();
            // A return of -1 means the file is not a PLY and has already been removed from the
            // lists, so no render is attempted.
            int num = readFileLines(path, plyMatrixBitmap);


            if (num != -1) {
                // Arrays are sized from the header: one x and one y per point, and three colour
                // channels per point. A header count of 12345 gives 37035 colour slots.
                float[] xs = new float[num];
                float[] ys = new float[num];
                int[] colors = new int[num * 3];

                KLog.e("list:" + frameBitList.size());
                // The lock is on the PlyLib class, so across all presenters only one PLY is read
                // and drawn at a time, even though several reads run in parallel on io threads.
                synchronized (PlyLib.class) {
                    // readPly fills xs, ys and colors and returns four bounds, which are read in
                    // the order Xmin, Ymin, Xmax, Ymax.
                    bounds = PlyLib.readPly(path, xs, ys, colors);
                    float inXmin = bounds[0];
                    float inYmin = bounds[1];
                    float inXmax = bounds[2];
                    float inYmax = bounds[3];
                    loadedTime = System.currentTimeMillis() - currentTime;
                    KLog.e("用时：" + loadedTime + " ms " + inXmin + "  " + inYmin + "  " + inXmax + "  " + inYmax + "  " + xs + " " + ys);

                    bitmap = drawpoint(plyMatrixBitmap, progress, inXmin, inXmax, inYmin, inYmax, xs, ys, colors);
                }
            }

            if (bitmap != null) {
                emitter.onNext(bitmap);
            } else {
                // An int is emitted instead of an entry, so the subscriber still counts the file
                // without changing any row.
                emitter.onNext(1);
            }

        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(mRootView.life())
                .subscribe(o -> {
                    // Incremented on the main thread, where the download callbacks in downPly
                    // appear to run as well, so all changes to this counter happen in one place.
                    addPicNum++;
                    KLog.e(addPicNum + "  " + allPlyDownNum);
                    if (o instanceof PlyMatrixBitmap) {
                        PlyMatrixBitmap bitmap_ = (PlyMatrixBitmap) o;
                        bitmap_.isDowning = false;

                        List<PlyMatrixBitmap> list = mPopAdapter.getData();
                        KLog.e("list:" + list.size());
                        for (int i = 0; i < list.size(); i++) {
                            // Objects.equals matches the row even when a stand UUID is null. Only
                            // the first matching row is replaced.
                            if (Objects.equals(list.get(i).standUuid, bitmap_.standUuid)) {
                                list.set(i, bitmap_);
                                mPopAdapter.notifyItemChanged(i);
                                break;
                            }
                        }
                    }
                    // The check is for equality, so going past allPlyDownNum never ends loading a
                    // second time.
                    if (addPicNum == allPlyDownNum) {
                        mRootView.hideLoading();
                        mRootView.showMessage("完成加载已有的ply");
                    }

                }, throwable -> {
                    throwable.printStackTrace();
                    KLog.e(throwable);
                    // A render that throws, for example when drawpoint is given a bitmap size
                    // below 1, still counts. Otherwise loading would never end.
                    addPicNum++;
                    if (addPicNum == allPlyDownNum) {
                        mRootView.hideLoading();
                        mRootView.showMessage("完成加载已有的ply");
                    }
                });
    }

    /**
     * 返回点的个数
     */
    private int readFileLines(String path, PlyMatrixBitmap plyMatrixBitmap) {
        // Returns the number of points from the header. The first line must read "ply". The fourth
        // line, e.g. "element vertex 12345", gives 12345 from its third word. Any exception,
        // including an empty file where readLine returns null, ends in 0, which startRead still
        // treats as a valid count.
        FileInputStream in = null;
        try {
            in = new FileInputStream(path);
            BufferedReader reader = new BufferedReader(new InputStreamReader(in));// 用于读取文本
            String line = null;
            for (int i = 0; i < 4; i++) {
                line = reader.readLine();

                // A file that is not a PLY is removed everywhere: from frameBitList at once, and
                // from the adapter on the main thread.
                if (i == 0 && !line.equals("ply")) {
                    frameBitList.remove(plyMatrixBitmap);

                    // The adapter's list is changed only on the main thread, so its removal is
                    // posted there. The j-- keeps the loop from skipping an element after a
                    // removal.
                    AndroidSchedulers.mainThread().scheduleDirect(() -> {
                        List<PlyMatrixBitmap> list = mPopAdapter.getData();

                        for (int j = 0; j < list.size(); j++) {
                            if (list.get(j).standUuid.equals(plyMatrixBitmap.standUuid)) {
                                list.remove(j);
                                j--;
                            }
                        }
                    });
                    KLog.e("该文件不需要读取 " + path);
                    // The deleted file is found from the scan name with "fls" replaced by "ply" in
                    // the faroPly folder. This is the same name downPly gives its downloads.
                    String filePath = GetFileImg.PROJECT_PATH + projectName + "/faroPly/" + plyMatrixBitmap.faroName.replace("fls", "ply");
                    KLog.e("删除空ply：" + filePath);
                    File file = new File(filePath);
                    file.delete();
                    // Deleting the database row keeps the next load from treating this file as a
                    // local PLY again.
                    mFaroPlyDao.deleteByStandUuid(plyMatrixBitmap.standUuid);

                    return -1;
                }
            }
            // Only reached after all four header lines are read without a mismatch, so line holds
            // the fourth line.
            String[] split = line.split(" ");
            return Integer.parseInt(split[2]);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            IOUtils.safeClose(in);
        }
        return 0;
    }

    /**
     * Draws the points into a new bitmap and saves it as a PNG in plyPic. It then builds the entry
     * from the file just written. Bitmap size is the difference of the first and third bound
     * arguments, and of the second and fourth, times 100 / pixelScale. With pixelScale 1, a
     * difference of 12.34 gives 1234 pixels.
     */
    private PlyMatrixBitmap drawpoint(PlyMatrixBitmap plyMatrixBitmap, Progress progress, float maxdpi_W, float maxdpi_H, float mindpi_W, float mindpi_H, float[] xs, float[] ys, int[] colors) {

        float w = (maxdpi_W - mindpi_W) * 100 / pixelScale;
        float h = (maxdpi_H - mindpi_H) * 100 / pixelScale;
        // ARGB_4444 takes two bytes per pixel, half of ARGB_8888. A width or height below 1 makes
        // createBitmap throw, and the error reaches startRead's error handler.
        Bitmap bitmap = Bitmap.createBitmap((int) w, (int) h, Bitmap.Config.ARGB_4444);//创建bitmap
        android.graphics.Canvas canvas = new android.graphics.Canvas(bitmap);// 把它赋予一个Canvas实例
        Paint p = new Paint();
        p.setAntiAlias(true);
        p.setStyle(Paint.Style.STROKE);
        p.setStrokeWidth(paintSize);
        p.setStrokeCap(Paint.Cap.ROUND);
        canvas.translate(0, 0);
        // drawP returns the shift it applied to the points. That shift is stored as the entry's
        // moveXy.
        PointF pointF = drawP(canvas, 0, 0, w, h, p, maxdpi_W, maxdpi_H, mindpi_W, mindpi_H, xs, ys, colors);

        // The tag supplies the scan name, the floor id and the stand UUID for the saved entry.
        String[] temList = progress.tag.split("#");
        String faroName = temList[0];
        long floorId = Long.parseLong(temList[1]);
        String standUuid = temList[2];
        // The PNG name is the scan name with every "fls" replaced by "png", so a later load can
        // match it to its scan again.
        String png_name = faroName.replace("fls", "png");
        String png_path = GetFileImg.PROJECT_PATH + projectName + "/plyPic/" + png_name;
        GetFileImg.createFolder(projectName, "plyPic");
        GetFileImg.saveBitmapToSD(bitmap, png_path);
        // The saved file is registered with the system gallery through PicUtils.
        PicUtils.refreshSystemPhotos(mApplication, new File(png_path), png_name);

        // The entry is built with the file path and the name of the PNG, not of the PLY.
        return createPic(plyMatrixBitmap, floorId, pointF, w, h, png_path, faroName, standUuid, projectId, projectName, png_name);
    }

    /**
     * @param in_width   bitmap的宽
     * @param in_height  bitmap的高
     */
    private PointF drawP(android.graphics.Canvas canvas, int startDrawX, int startDrawY, float in_width, float in_height, Paint p, float inXmax, float inYmax, float inXmin, float inYmin, float[] PlyPoints, float[] yX, int[] PlyColor) {

        // Works out a shift that brings the points inside the bitmap. A low x bound below zero
        // moves points right by its distance from zero; a high x bound past in_width moves them
        // left by the overshoot. y works the same way but is subtracted. If both limits overflow,
        // the high-bound shift overrides the low one.
        float delta_x = 0;
        float delta_y = 0;
        // The edge tests use displayScale, while the shifts use 100 / pixelScale. They agree while
        // displayScale is 100 and pixelScale is 1.
        float scaledXmin = inXmin / zoomFactor * displayScale;
        // Example: with inXmin -2.5, zoomFactor 1 and pixelScale 1, -250 < 0, so delta_x = 250 and
        // a point at x = -2.5 lands on pixel 0.
        if (startDrawX + scaledXmin < 0) {
            delta_x = Math.abs(startDrawX + inXmin / zoomFactor * 100 / pixelScale);
        }
        float scaledYmin = inYmin / zoomFactor * displayScale;
        // delta_y is kept signed and later subtracted. An inYmin of -1.2 gives delta_y = -120,
        // which moves points down by 120.
        if (startDrawY + scaledYmin < 0) {
            delta_y = inYmin / zoomFactor * 100 / pixelScale + startDrawY;
        }
        float scaledXmax = inXmax / zoomFactor * displayScale;
        // A high bound past the edge gives a negative delta_x. For example, inXmax 15 with
        // in_width 1200 gives 1200 - 1500 = -300, a shift left.
        if (startDrawX + scaledXmax > in_width) {
            delta_x = in_width - (startDrawX + inXmax / zoomFactor * 100 / pixelScale);
        }
        float scaledYmax = inYmax / zoomFactor * displayScale;
        if (startDrawY + scaledYmax > in_height) {
            delta_y = inYmax / zoomFactor * 100 / pixelScale + startDrawY - in_height;
        }
        int php = 0;
        int color;
        // Every point is drawn once with its own colour. php walks the colour array three ints at
        // a time, so colors must hold at least three ints per point.
        for (int i = 0; i < PlyPoints.length; i++) {
            // Channels are used as stored. Color.rgb expects each to lie between 0 and 255.
            color = Color.rgb(PlyColor[php], PlyColor[php + 1], PlyColor[php + 2]);
            p.setColor(color);
            // The same metre-to-pixel conversion as the bitmap size, plus the shift. With the
            // default values, x = 1.5 and delta_x 250 give pixel 400.
            float pointX = PlyPoints[i] / zoomFactor * 100 / pixelScale + startDrawX + delta_x;
            float pointY = yX[i] / zoomFactor * 100 / pixelScale + startDrawY - delta_y;
            canvas.drawPoint(pointX
                    , pointY, p);
            php += 3;
        }

        return new PointF(delta_x, delta_y);
    }

    /**
     * Fills an entry for a freshly rendered PLY. It gets identity matrices, a new PictureMatrix,
     * an axis-aligned outline of w by h, and intoCenter at the middle, so (617, 400) for a 1234 ×
     * 800 bitmap. endCenter is not set here. The bitmap is read back from png_path, so what is
     * shown is exactly the file that was saved.
     */
    private PlyMatrixBitmap createPic(PlyMatrixBitmap plyMatrixBitmap, long floorId, PointF pointF, float w, float h,
                                     String png_path, String orgFileName, String standUuid, long projectID, String projectName, String png_name) {

        plyMatrixBitmap.floorPlanPictureId = floorId;
        plyMatrixBitmap.pictureMatrix = new PictureMatrix();
        plyMatrixBitmap.leftTopMatrix = new Matrix();
        plyMatrixBitmap.reverseMatrix = new Matrix();
        plyMatrixBitmap.originWidth = w;
        plyMatrixBitmap.originHeight = h;
        plyMatrixBitmap.faroName = orgFileName;
        // moveXy holds the shift drawP applied, so toPostData uploads it as moveX and moveY.
        plyMatrixBitmap.moveXy = pointF;
        plyMatrixBitmap.filePath = png_path;
        plyMatrixBitmap.standUuid = standUuid;
        plyMatrixBitmap.projectId = projectID;
        plyMatrixBitmap.projectName = projectName;
        plyMatrixBitmap.originalFileName = png_name;

        plyMatrixBitmap.bitmap = ImageDispose.getDiskBitmap(png_path);
        plyMatrixBitmap.path.reset();
        plyMatrixBitmap.path.moveTo(0, 0);
        plyMatrixBitmap.path.lineTo(w, 0);
        plyMatrixBitmap.path.lineTo(w, h);
        plyMatrixBitmap.path.lineTo(0, h);
        plyMatrixBitmap.path.close();
        plyMatrixBitmap.leftTopPoint = new PointF(0, 0);
        plyMatrixBitmap.rightTopPoint = new PointF(w, 0);
        plyMatrixBitmap.rightBottomPoint = new PointF(w, h);
        plyMatrixBitmap.leftBottomPoint = new PointF(0, h);

        plyMatrixBitmap.intoCenter = new PointF(w / 2, h / 2);

        // The region is built as in getFaroMatrixList, from the outline clipped to its bounding
        // box.
        RectF rectF = new RectF();
        plyMatrixBitmap.region = new Region();
        plyMatrixBitmap.path.computeBounds(rectF, true);
        plyMatrixBitmap.region.setPath(plyMatrixBitmap.path, new Region((int) rectF.left, (int) rectF.top, (int) rectF.right, (int) rectF.bottom));

        return plyMatrixBitmap;
    }

    /**
     * Uploads every picture currently on the view. Pictures only in the pop list are skipped. Each
     * becomes a record with its matrix written back to JSON, then goes through upPicsToOss.
     * allUpNum is set before any upload starts, so each callback can tell when it is the last.
     * With no pictures on the view, nothing is sent and no dialog is changed.
     */
    public void toPostData() {
        List<PlyMatrixBitmap> list = mCompositePictureView.getPictureMatrixBitmapList();

        List<FaroPlyPicEntity> faroPlyPicEntities = new ArrayList<>();
        for (PlyMatrixBitmap bitmap : list) {
            KLog.e("into:" + bitmap.intoCenter + "  end:" + bitmap.endCenter);
            FaroPlyPicEntity entity = new FaroPlyPicEntity();
            entity.setMoveX(bitmap.moveXy.x);
            entity.setMoveY(bitmap.moveXy.y);
            entity.setFaroPlyPicId(bitmap.faroPlyPicId);
            entity.setStandUuid(bitmap.standUuid);
            entity.setFaroName(bitmap.faroName);
            entity.setFloorPlanPicId(bitmap.floorPlanPictureId);
            entity.setFilePath(bitmap.filePath);
            entity.setOriginalFileName(bitmap.originalFileName);
            entity.setHeight(bitmap.originHeight);
            entity.setWidth(bitmap.originWidth);
            // The view's current matrix is written in the format getMatrix reads, so a later load
            // places the picture where the user left it.
            entity.setLeftTopMatrix(getMatrixStr(bitmap.leftTopMatrix));

            entity.setIntoCenterXy(bitmap.intoCenter);
            entity.setEndCenterXy(bitmap.endCenter);
            entity.setOssPath(bitmap.ossPath);

            faroPlyPicEntities.add(entity);
        }

        KLog.e("需要上传的 faroPlyPicEntities 数据：" + faroPlyPicEntities.size());
        allUpNum = faroPlyPicEntities.size();
        uploadNum = 0;

        for (int i = 0; i < faroPlyPicEntities.size(); i++) {
            upPicsToOss(faroPlyPicEntities.get(i));
        }
    }

    /**
     * Writes the six affine values of the matrix as strings into {"leftTopMatrix":{...}}. This is
     * the layout getMatrix parses. The perspective row is not stored, since getMatrix always sets
     * it to 0, 0, 1.
     */
    private String getMatrixStr(Matrix matrix) {
        JSONObject jsonObject = new JSONObject();
        float[] floats = new float[9];
        try {
            matrix.getValues(floats);
            JSONObject matrixJson = new JSONObject();
            matrixJson.put("MSCALE_X", floats[0] + "");
            matrixJson.put("MSKEW_X", floats[1] + "");
            matrixJson.put("MTRANS_X", floats[2] + "");
            matrixJson.put("MSKEW_Y", floats[3] + "");
            matrixJson.put("MSCALE_Y", floats[4] + "");
            matrixJson.put("MTRANS_Y", floats[5] + "");

            jsonObject.put("leftTopMatrix", matrixJson);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    /**
     * Uploads a picture without a server id to OSS first, then sends its record. A picture that
     * already has a server id only resends its record, with its stored OSS path. Both paths use a
     * new name: everything up to the last underscore is dropped, so "floor_scan7.png" becomes
     * "scan7.png", and a yyyyMMdd_HHmmss timestamp is put in front.
     */
    private void upPicsToOss(FaroPlyPicEntity faroPlyPicEntity) {
        String fileName = faroPlyPicEntity.getOriginalFileName();
        if (fileName.contains("_")) {
            fileName = fileName.substring(fileName.lastIndexOf("_") + 1, fileName.length());
        }
        // The time is taken once and used for both the name and the time part of the record, so
        // the two always agree.
        SimpleDateFormat format1 = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA);
        long timeUp = System.currentTimeMillis();
        String realFileName = format1.format(timeUp) + "_" + fileName;

        // A null id means the server has never stored this picture. Such pictures go to OSS under
        // the project name and the new file name.
        if (faroPlyPicEntity.getFaroPlyPicId() == null) {
            String ossPath = projectName + "/" + realFileName;
            KLog.e("ossPath:" + ossPath);
            String finalFileName = fileName;
            OSSAsyncTask ossAsyncTask = OssService.getInstance().asyncPutImageByFile(ossPath, faroPlyPicEntity.getFilePath(), new OSSUploadCallback() {
                @Override
                public void onStart() {
                    mRootView.showDialog("上传 " + (uploadNum + 1) + "/" + allUpNum + " 中...");
                }

                @Override
                public void onProgress(long currentSize, long totalSize, int percent) {

                }

                @Override
                public void onSuccess() {
                    KLog.e("oss上传成功：" + faroPlyPicEntity.getOriginalFileName());
                    // If building or sending the record throws here, the picture still counts as
                    // finished, so the dialog can still close.
                    try {
                        uploadInfo(faroPlyPicEntity, ossPath, realFileName, finalFileName, timeUp);
                    } catch (Exception e) {
                        e.printStackTrace();
                        KLog.e(e);
                        uploadNum++;
                        if (uploadNum == allUpNum) {
                            mRootView.hideLoading();
                        }
                    }
                }

                // An OSS failure closes the dialog at once and does not count toward uploadNum.
                // The remaining uploads can still run, but the close in uploadInfo then needs a
                // count this picture never adds.
                @Override
                public void onFailure(String code) {
                    mRootView.hideLoading();
                    mRootView.showMessage("上传到oss失败");
                }
            });
            ossAsyncTasks.add(ossAsyncTask);
        } else {
            // Already uploaded: only the record is sent. The stored OSS path is reused, so the
            // picture is not uploaded again.
            uploadInfo(faroPlyPicEntity, faroPlyPicEntity.getOssPath(), realFileName, fileName, timeUp);
        }
    }

    /**
     * Sends the picture record to the server as plain-text form parts. The move info is the same
     * picMoveInfo JSON that getDataJsonInfo reads. The server's reply is saved in place of the
     * local record for the stand UUID, keeping the local size, id, path, offsets and scan name.
     * Once every picture is counted, the screen closes 500 ms after the success message.
     */
    private void uploadInfo(FaroPlyPicEntity faroPlyPicEntity, String ossPath, String realFileName, String fileName, long timeUp) {
        RequestBody floorPicId = RequestBody.create(MediaType.parse("text/plain"), faroPlyPicEntity.getFloorPlanPicId() + "");
        RequestBody projectID = RequestBody.create(MediaType.parse("text/plain"), projectId + "");
        RequestBody standUuid = RequestBody.create(MediaType.parse("text/plain"), faroPlyPicEntity.getStandUuid());
        RequestBody oldName = RequestBody.create(MediaType.parse("text/plain"), fileName);
        RequestBody name = RequestBody.create(MediaType.parse("text/plain"), realFileName);
        RequestBody userId = RequestBody.create(MediaType.parse("text/plain"), mConstant.userId + "");
        RequestBody userName = RequestBody.create(MediaType.parse("text/plain"), mConstant.userName);
        RequestBody time = RequestBody.create(MediaType.parse("text/plain"), timeUp + "");
        RequestBody ossPath_ = RequestBody.create(MediaType.parse("text/plain"), ossPath);
        RequestBody leftTopMatrix = RequestBody.create(MediaType.parse("text/plain"), faroPlyPicEntity.getLeftTopMatrix());
        RequestBody faroName = RequestBody.create(MediaType.parse("text/plain"), faroPlyPicEntity.getFaroName());
        RequestBody width = RequestBody.create(MediaType.parse("text/plain"), faroPlyPicEntity.getWidth() + "");
        RequestBody height = RequestBody.create(MediaType.parse("text/plain"), faroPlyPicEntity.getHeight() + "");
        // intoCenter and endCenter are read through getIntoCenterXy and getEndCenterXy, so both
        // must be set on every uploaded record. createPic sets only intoCenter.
        JSONObject jsonObject = new JSONObject();
        try {
            JSONObject picMoveInfo = new JSONObject();
            picMoveInfo.put("moveX", faroPlyPicEntity.getMoveX());
            picMoveInfo.put("moveY", faroPlyPicEntity.getMoveY());
            picMoveInfo.put("intoCenterX", faroPlyPicEntity.getIntoCenterXy().x);
            picMoveInfo.put("intoCenterY", faroPlyPicEntity.getIntoCenterXy().y);
            picMoveInfo.put("endCenterX", faroPlyPicEntity.getEndCenterXy().x);
            picMoveInfo.put("endCenterY", faroPlyPicEntity.getEndCenterXy().y);
            jsonObject.put("picMoveInfo", picMoveInfo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody picMoveInfo = RequestBody.create(MediaType.parse("text/plain"), jsonObject.toString());

        mScanApi.upFaroPlyPic(floorPicId, projectID, oldName, name, userId, userName, time, ossPath_, standUuid, leftTopMatrix
                , picMoveInfo, faroName, width, height)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(mRootView.life())
                .subscribe(netResponse -> {
                    // Counted before the code is checked, so a rejected record still moves the
                    // upload toward completion.
                    uploadNum++;
                    if (netResponse.code == BaseResponse.SUCCESS) {
                        FaroPlyPicEntity serverPic = netResponse.data;
                        serverPic.setWidth(faroPlyPicEntity.getWidth());
                        serverPic.setHeight(faroPlyPicEntity.getHeight());
                        serverPic.setId(faroPlyPicEntity.getId());
                        serverPic.setFilePath(faroPlyPicEntity.getFilePath());
                        serverPic.setMoveX(faroPlyPicEntity.getMoveX());
                        serverPic.setMoveY(faroPlyPicEntity.getMoveY());
                        serverPic.setFaroName(faroPlyPicEntity.getFaroName());
                        // The old row for this stand UUID is deleted first. The next load then
                        // finds the server id and will not upload the PNG again.
                        mFaroPlyPicDao.deleteDataByUUid(serverPic.getStandUuid());
                        mFaroPlyPicDao.saveOneData(serverPic);
                        KLog.e("保存pic成功：" + serverPic.toString());
                    }
                    if (uploadNum == allUpNum) {
                        mRootView.hideLoading();
                        mRootView.showMessage("保存图片成功");
                        // The delay gives the success message time to show before the screen
                        // closes.
                        Observable.timer(500L, TimeUnit.MILLISECONDS)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(aLong -> mRootView.killMyself());
                    }
                }, throwable -> {
                    // A network error counts the picture as finished and shows the error through
                    // throwableStr, but does not close the screen.
                    uploadNum++;
                    if (uploadNum == allUpNum) {
                        mRootView.hideLoading();
                    }
                    throwableStr(mApplication, throwable);
                    KLog.e(throwable);
                });
    }

    /**
     * Creates the pop list adapter around frameBitList, with this presenter as its click listener.
     * It must run before any load method, since they all use mPopAdapter.
     */
    public void initPop() {
        mPopAdapter = new PlyPlanPopAdapter(frameBitList);
        mPopAdapter.setContext(mApplication);
        mPopAdapter.setListener(this);
        mRootView.setAdapter(mPopAdapter);
    }

    /**
     * 取消该图片的回退选中
     */
    public void getPicIndex(PlyMatrixBitmap matrixBitmap) {
        // Clears only the back selection; whether the picture is on the view is unchanged.
        matrixBitmap.backChoose = false;
        mPopAdapter.notifyDataSetChanged();
    }


    /**
     * Toggles a picture on or off the view. Adding also marks it as back-selected. Removal is
     * refused when it would leave the view empty, and a hint is shown instead. Either way the list
     * is refreshed and the pop closed.
     */
    @Override
    public void checkBoxClick(int pos) {
        PlyMatrixBitmap bitmap = mPopAdapter.getData().get(pos);
        if (bitmap.atView) {
            if (removePictureMatrix(pos)) {
                bitmap.atView = false;
                bitmap.backChoose = false;
            } else {
                mRootView.showMessage(mApplication.getString(R.string.select_picture_tip));
            }
        } else {
            bitmap.atView = true;
            bitmap.backChoose = true;
            //添加开始
            getPictureMatrix(pos);
        }
        mPopAdapter.notifyDataSetChanged();
        mRootView.dismissPop();
    }


    /**
     * Counts the entries on the view. With exactly one, removal is refused: with 3 shown the
     * picture is removed, with 1 shown it stays. The view removes pictures by stand UUID.
     */
    private boolean removePictureMatrix(int pos) {
        List<PlyMatrixBitmap> pictureMatrixBitmapList = mPopAdapter.getData();
        int atViewCount = 0;
        for (PlyMatrixBitmap bitmap : pictureMatrixBitmapList)
            if (bitmap.atView) atViewCount++;


        if (atViewCount == 1) {
            return false;
        } else {
            PlyMatrixBitmap matrixBitmap = pictureMatrixBitmapList.get(pos);
            mCompositePictureView.removePictureMatrixBitmap(matrixBitmap.standUuid, matrixBitmap.complete);
            return true;
        }
    }


    /**
     * 添加点击的图片
     */
    private void getPictureMatrix(int pos) {
        // The entry object itself is given to the view, so changes to its flags also reach the
        // view's copy.
        PlyMatrixBitmap bitmap = mPopAdapter.getData().get(pos);
        KLog.e(pos + " 点击加入：" + bitmap.standUuid);
        mCompositePictureView.addPictureMatrixBitmap(bitmap);
    }

    /**
     * Makes the clicked entry the only back-selected one. A picture already on the view and not
     * yet selected is marked, and its stand UUID goes to removeLinkBit2. A picture not on the view
     * is added first, then marked. A picture already selected only has the other selections
     * cleared.
     */
    @Override
    public void backClick(int pos) {

        List<PlyMatrixBitmap> pictureMatrixBitmapList = mPopAdapter.getData();
        PlyMatrixBitmap bitmap = pictureMatrixBitmapList.get(pos);
        // The comparison is by reference, so only the clicked object keeps its flag, even if
        // another entry has the same stand UUID.
        for (PlyMatrixBitmap Source : pictureMatrixBitmapList) {
            if (bitmap == Source) continue;
            Source.backChoose = false;
        }
        if (bitmap.atView) {//是否包含
            if (!bitmap.backChoose) {
                //显示
                bitmap.atView = true;
                bitmap.backChoose = true;
                mCompositePictureView.removeLinkBit2(getPicId(pos));
            }
        } else {
            //加入这张图片
            getPictureMatrix(pos);
            bitmap.atView = true;
            bitmap.backChoose = true;
        }
        mPopAdapter.notifyDataSetChanged();

        mRootView.dismissPop();
    }

    //获取图片id
    private String getPicId(int position) {
        // The position is an index into the adapter's data, the same list the pop list shows.
        List<PlyMatrixBitmap> imgUrlList = mPopAdapter.getData();
        return imgUrlList.get(position).standUuid;
    }

    /**
     * Stops background work once the screen is gone. Each download task is paused and removed from
     * OkDownload, and each OSS task is cancelled. References held through the injected
     * dependencies are then cleared.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        for (DownloadTask task : mDownloadTasks) {
            task.pause();
            task.remove();
        }

        for (OSSAsyncTask task : ossAsyncTasks) {
            task.cancel();
        }

        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mImageLoader = null;
        this.mApplication = null;
    }
}
