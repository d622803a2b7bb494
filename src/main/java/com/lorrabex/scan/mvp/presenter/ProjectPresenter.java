/*
 * Presents a project's floor-plan pictures. It loads them from the local database or the server,
 * shows the incomplete ones through an AtlasAdapter, imports picked files, deletes pictures
 * together with their dependent scan records, and drives a lidar device over HTTP. Most work runs
 * in RxJava chains that do database or network work on background schedulers and touch the view on
 * the main thread, usually bound to the view lifecycle through mRootView.life(). albumFragmentList
 * is the shared list the adapter shows: loaders refill it in place, saveLocalPic appends to it,
 * and the click handlers read it by position. setContext, and setProjectInfo or getList, must run
 * first, because they supply the activity, the user and the project that the other calls read.
 */
package com.lorrabex.scan.mvp.presenter;

import android.app.Activity;
import android.app.Application;
import android.app.ProgressDialog;
import android.content.Intent;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;

import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.lorrabex.scan.R;
import com.lorrabex.scan.base.Constant;
import com.lorrabex.scan.event.AutoUpPicEvent;
import com.lorrabex.scan.greendao.CameraDao;
import com.lorrabex.scan.greendao.ColorDao;
import com.lorrabex.scan.greendao.DbService;
import com.lorrabex.scan.greendao.FaroDao;
import com.lorrabex.scan.greendao.FaroFileDownDao;
import com.lorrabex.scan.greendao.FaroFlsDao;
import com.lorrabex.scan.greendao.StandingsDao;
import com.lorrabex.scan.greendao.ThetaDao;
import com.lorrabex.scan.greendao.WorkerDao;
import com.lorrabex.scan.greendao.entity.FloorPlanPicture;
import com.lorrabex.scan.greendao.entity.ProjectWorker;
import com.lorrabex.scan.greendao.entity.StandingEntity;
import com.lorrabex.scan.listen.ClickListener;
import com.lorrabex.scan.mvp.contract.ProjectContract;
import com.lorrabex.scan.mvp.ui.activity.DrawXyNewActivity;
import com.lorrabex.scan.mvp.ui.activity.ProjectActivity;
import com.lorrabex.scan.mvp.ui.activity.SiteNewActivity;
import com.lorrabex.scan.mvp.ui.adapter.AtlasAdapter;
import com.lorrabex.scan.retrofit.ScanApi;
import com.lorrabex.scan.retrofit.response.AtlasResponse;
import com.lorrabex.scan.retrofit.response.BaseResponse;
import com.lorrabex.scan.utils.PicUtils;
import com.lorrabex.scan.utils.SpfManager;
import com.lorrabex.scan.utils.Util;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.utils.UiUtils;
import com.jess.arms.widget.imageloader.ImageLoader;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Progress;
import com.lzy.okserver.OkDownload;
import com.lzy.okserver.download.DownloadListener;
import com.lzy.okserver.download.DownloadTask;
import com.socks.library.KLog;
import com.jalnevo.bean.ImageRow;
import com.jalnevo.utils.GetFileImg;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import org.simple.eventbus.EventBus;

/**
 * One instance exists per activity scope through injection. It also acts as the ClickListener
 * handed to AtlasAdapter, so taps on adapter rows come back to click and longClick as indexes into
 * albumFragmentList.
 */
@ActivityScope
public class ProjectPresenter extends BasePresenter<ProjectContract.Model, ProjectContract.View> implements ClickListener {
    private Disposable mDisposable;
    private RxErrorHandler mErrorHandler;
    private Application mApplication;
    private ImageLoader mImageLoader;
    private AppManager mAppManager;
    private ScanApi mScanApi;
    /**
     * Backing list of the adapter built in initAdapter. It is always cleared and refilled rather
     * than reassigned, so the adapter keeps pointing at the same list object.
     */
    private List<FloorPlanPicture> albumFragmentList = new ArrayList<>();

    private AtlasAdapter mImgPlanAdapter;
    private Activity mActivity;
    private Disposable disposable;
    private String projectName;
    /**
     * Pictures picked in selection mode. longClick starts it with the pressed picture only, and
     * click toggles membership, adding a picture that is absent and removing one that is present.
     */
    public List<FloorPlanPicture> mBitmaps = new ArrayList<>();
    /**
     * True while selection mode is on, which switches click from opening a picture to toggling its
     * check mark. longClick sets it and hideCheck clears it.
     */
    public boolean isLongClick;
    private boolean isSelectPicture;
    private Constant mConstant;
    private Disposable deleteDisposable;
    /**
     * Database access comes from the DbService singleton, while the DAO helpers below are created
     * directly in the constructor.
     */
    private final DbService dbService;
    private ThetaDao mThetaDao;
    private StandingsDao mStandDao;
    private FaroDao mFaroDao;
    private CameraDao mCameraDao;
    private FaroFileDownDao mFaroFileDao;
    private WorkerDao mWorkerDao;
    private ColorDao mColorDao;
    private FaroFlsDao mFaroFlsDao;
    /**
     * Dialogs are kept in fields so that the asynchronous callbacks of the lidar chains can update
     * and dismiss them later.
     */
    private ProgressDialog stopDialog;
    private AlertDialog startDialog;
    private HttpURLConnection stopConnection;
    /**
     * Current lidar file download. The dialog's cancel button pauses it, and onDestroy pauses it
     * as well.
     */
    private DownloadTask downTask;
    private AlertDialog downFlsDialog;
    private OSSAsyncTask ossAsyncTask;
    /**
     * Project the database loaders query. It is set by setProjectInfo, getList or getAllDbDatas,
     * and saveToDb and saveLocalPic also stamp it on new rows.
     */
    private long projectId;

    @Inject
    public ProjectPresenter(ProjectContract.Model model, ProjectContract.View rootView
            , RxErrorHandler handler, Application application, ImageLoader imageLoader, AppManager appManager, ScanApi scanApi) {
        super(model, rootView);
        this.mErrorHandler = handler;
        this.mApplication = application;
        this.mImageLoader = imageLoader;
        this.mAppManager = appManager;
        this.mScanApi = scanApi;
        dbService = DbService.getInstance();
        mThetaDao = new ThetaDao();
        mStandDao = new StandingsDao();
        mFaroDao = new FaroDao();
        mCameraDao = new CameraDao();
        mFaroFileDao = new FaroFileDownDao();
        mWorkerDao = new WorkerDao();
        mColorDao = new ColorDao();
        mFaroFlsDao = new FaroFlsDao();
    }

    /**
     * Must be called before saveLocalPic, because that method reads mConstant.userId and userName.
     * If deserialization fails, mConstant stays null.
     */
    public void setContext(Activity activity) {
        this.mActivity = activity;
        try {
            // Reads the serialized object stored under the key USER and turns it back into a
            // Constant holding the signed-in user.
            mConstant = (Constant) SpfManager.deSerialization(SpfManager.getObject(activity, "USER"));
        } catch (IOException | ClassNotFoundException e) {
            e.printStackTrace();
        }
    }

    public void setProjectInfo(String projectName, long projectId) {
        this.projectName = projectName;
        this.projectId = projectId;
    }

    /**
     * 初始化adapter
     */
    public void initAdapter() {
        // The null check makes the setup run once. Later calls neither rebuild the adapter nor
        // reload the database, so refreshes have to go through getDBList or notifyData.
        if (mImgPlanAdapter == null) {
            mImgPlanAdapter = new AtlasAdapter(albumFragmentList, mActivity, mImageLoader, this, true);
            mRootView.setAdapter(mImgPlanAdapter);
            getDBList();
        }
    }

    /**
     * Keeps only the pictures whose complete flag is false. The list is built on the io thread and
     * copied into the adapter's list on the main thread.
     */
    public void getDBList() {
        // The emitted list holds the incomplete pictures. The subscriber copies it into
        // albumFragmentList, which the adapter wraps, and refreshes the adapter.
        Observable.create((ObservableOnSubscribe<List<FloorPlanPicture>>) emitter -> {
            List<FloorPlanPicture> pending = new ArrayList<>();
            // Every call reads all of the project's pictures and filters them in memory. With none
            // stored, an empty list is emitted and the adapter ends up empty.
            List<FloorPlanPicture> floorPlanPictureList = dbService.getFloorPlanPictureListByProjectId(projectId);
            for (FloorPlanPicture bean : floorPlanPictureList) {
                if (!bean.complete) {
                    pending.add(bean);
                }
            }
            emitter.onNext(pending);
        }).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .compose(mRootView.life())
                .subscribe(o -> {
                    // The list is refilled in place on the main thread before
                    // notifyDataSetChanged, so the adapter never sees a half-built list.
                    albumFragmentList.clear();
                    albumFragmentList.addAll(o);
                    mImgPlanAdapter.notifyDataSetChanged();
                });
    }

    /**
     * Loads album pictures for the current projectId off the main thread. The raw list goes to the
     * view's setList and not into albumFragmentList, so the adapter here is not refreshed.
     */
    public void getAlbumPicData() {
        Observable.create((ObservableOnSubscribe<List>) emitter -> {
            emitter.onNext(dbService.findAlbumPictureByProjectId(projectId));
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(mRootView.life())
                .subscribe(o -> {
                    mRootView.setList(o);
                });
    }

    /**
     * Same pattern as getAlbumPicData, but it reads merge pictures for the current projectId and
     * passes them to setList.
     */
    public void getMergeLocalData() {
        Observable.create((ObservableOnSubscribe<List>) emitter -> {
            emitter.onNext(dbService.findMergePictureByProjectId(projectId));
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(mRootView.life())
                .subscribe(o -> {
                    mRootView.setList(o);
                });
    }

    /**
     * 设置数据
     *
     * @param file
     */

    public void setFile(File file) {
        if (file != null) {
            String name = file.getName();
            if (!TextUtils.isEmpty(name)) {
                // Picks a handler by the lower-cased file name: a name ending in the R.string.ply
                // suffix opens DrawXyNewActivity, and png, jpg, bmp or jpeg files go to
                // saveLocalPic, so PLAN.JPG matches too. Any other name, or a null file, shows a
                // hint, while an empty name does nothing.
                if (name.toLowerCase().endsWith(mApplication.getString(R.string.ply))) {
                    //drawXyNew
                    Intent intent = new Intent(mActivity, DrawXyNewActivity.class);
                    intent.putExtra("projectName", projectName);
                    intent.putExtra("projectId", projectId);
                    intent.putExtra("type", "ply");
                    intent.putExtra(DrawXyNewActivity.FILE_URI, file.getAbsolutePath());
                    // The activity receives the result under ProjectActivity.OPEN_REQUEST, the
                    // same request code that click uses.
                    mActivity.startActivityForResult(intent, ProjectActivity.OPEN_REQUEST);
                } else if (name.toLowerCase().endsWith(".png") || name.toLowerCase().endsWith(".jpg") || name.toLowerCase().endsWith(".bmp") || name.toLowerCase().endsWith(".jpeg")) {
                    saveLocalPic(file);
                } else {
                    UiUtils.snackbarText(mApplication.getString(R.string.input_ply_img_file));
                }
            }
        } else {
            UiUtils.snackbarText(mApplication.getString(R.string.input_ply_img_file));
        }
    }

    /**
     * 刷新数据
     */
    public void notifyData(List<FloorPlanPicture> data) {
        // Replaces the adapter data with the given list and hides the loading view. initAdapter
        // must have run first, or mImgPlanAdapter is still null.
        albumFragmentList.clear();
        albumFragmentList.addAll(data);
        mRootView.hideLoading();
        mImgPlanAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroy() {
        // The adapter's own work is stopped before the references are dropped. After this the
        // injected fields and the adapter are null, so no other method of this presenter should be
        // called.
        super.onDestroy();
        if (mImgPlanAdapter != null) {
            mImgPlanAdapter.stopGet();
        }
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mImageLoader = null;
        this.mApplication = null;
        this.mImgPlanAdapter = null;
        // The OSS task is cancelled, but the lidar download is only paused, so its stored task
        // entry stays behind.
        if (ossAsyncTask != null)
            ossAsyncTask.cancel();
        if (downTask != null)
            downTask.pause();
    }

    public void getList(String projectName, long projectId) {
        this.projectName = projectName;
        this.projectId = projectId;
        mRootView.showLoading();
        // The id is sent as a string. On success, saveToDb syncs the response into the database
        // and its chain hides the loading view. On a failure code or an error, this method hides
        // the loading view and reports the problem.
        mDisposable = mScanApi.getAtlasImgs(projectId + "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(root -> {
                    if (root.code == BaseResponse.SUCCESS) {
                        saveToDb(root.getData());
                    } else {
                        mRootView.hideLoading();
                        mRootView.showMessage(root.message);
                    }
                }, t -> {
                    mRootView.hideLoading();
                    throwableStr(mApplication, t);
                    KLog.e(t);
                });

        // Registered with addDispose, so the base presenter releases the request along with its
        // other subscriptions.
        addDispose(mDisposable);
    }

    /**
     * Unlike getDBList, this passes every stored picture of the project, complete or not, to the
     * view's setList and not to the adapter.
     */
    public void getAllDbDatas(String projectName, long projectId) {
        this.projectName = projectName;
        this.projectId = projectId;
        Observable.create((ObservableOnSubscribe<List<FloorPlanPicture>>) emitter -> {
            emitter.onNext(dbService.getFloorPlanPictureListByProjectId(projectId));
        })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .compose(mRootView.life())
                .subscribe(o -> {
                    mRootView.hideLoading();
                    mRootView.setList(o);
                });
    }

    /**
     * Both subscribeOn and observeOn use io, because the success callback writes to the database.
     * The stored colours of the project are cleared and replaced only on a success code, so a
     * failed call leaves the old colours in place.
     */
    public void getProjectWorkersColor(long projectId) {
        mScanApi.getProjectWorkersColor(projectId)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .compose(mRootView.life())
                .subscribe(root -> {
                    if (root.code == BaseResponse.SUCCESS) {
                        List data = (List) root.data;
                        mColorDao.clearColors(projectId);
                        mColorDao.addUserColors(data);
                    }
                }, t -> {
                    throwableStr(mApplication, t);
                    KLog.e(t);
                });
    }

    /**
     * Syncs a server response into the database in one background pass. It first deletes local
     * pictures, uploaded theta and camera records and workers for the project, then merges each
     * server picture, saves the batch, emits the refreshed list to the view and finally rewrites
     * the workers. The list is emitted before the workers are saved.
     */
    private void saveToDb(AtlasResponse.DataBean data) {
        List<FloorPlanPicture> floorPlanPictures = new ArrayList<>();
        Observable.create((ObservableOnSubscribe<List<FloorPlanPicture>>) emitter -> {
            long dataProjectId = data.getProjectId();
            dbService.deleteLocalPictureListByProjectId(dataProjectId);
            mThetaDao.deleteUpThetaByProjectId(dataProjectId);
            mCameraDao.deleteCameraUpByProjectId(dataProjectId);
            mWorkerDao.deleteWorkerById(dataProjectId);
            for (AtlasResponse.DataBean.FloorPlanPicturesBean picturesBean : data.getFloorPlanPictures()) {
                // Compares against any stored copy with the same id. If the local uploadTime is
                // newer, say 200 against 150 from the server, the local copy is kept and the
                // server entry is skipped. An equal or older copy is deleted and replaced by the
                // server's version.
                FloorPlanPicture floorPlanPicture = dbService.getLocalFloorPlanPictureByFloorId(picturesBean.getFloorPlanPictureId());
                if (floorPlanPicture != null) {
                    if (floorPlanPicture.getUploadTime() > picturesBean.getUploadTime()) {
                        continue;
                    } else {
                        dbService.deletePicture(floorPlanPicture);
                    }
                }
                FloorPlanPicture picture = new FloorPlanPicture();
                picture.floorPlanPictureId = picturesBean.getFloorPlanPictureId();
                picture.uploaderId = picturesBean.getUploaderId();
                picture.uploaderName = picturesBean.getUploaderName();
                picture.uploadTime = picturesBean.getUploadTime();
                picture.downloadName = picturesBean.getDownloadName();
                picture.complete = picturesBean.isComplete();
                // The project name and id come from the presenter's fields, which getList set, and
                // not from the response.
                picture.projectName = projectName;
                picture.projectId = projectId;
                picture.pxEachMeter = picturesBean.getPxEachMeter();
                picture.originalFileName = picturesBean.getOriginalFileName();
                picture.saveFileName = picturesBean.getSaveFileName();
                picture.fileSize = picturesBean.getFileSize();
                picture.width = picturesBean.getWidth();
                picture.height = picturesBean.getHeight();
                floorPlanPictures.add(picture);
                // For completed pictures, the stored matrix rows are first deleted by picture id
                // and then replaced with the server's matrix list, so no rows from an older
                // version remain.
                if (picture.complete) {
                    dbService.deletePictureMatrixById(picture.floorPlanPictureId);
                    dbService.savePictureMatrixList(picturesBean.getPictureMatrixList());
                }
            }
            //保存到数据库
            dbService.saveFloorPlanPictureList(floorPlanPictures);
            emitter.onNext(dbService.getFloorPlanPictureListByProjectId(dataProjectId));
            List<AtlasResponse.DataBean.WorkersBean> workers = data.getWorkers();
            List<ProjectWorker> projectWorkers = new ArrayList<>();
            for (AtlasResponse.DataBean.WorkersBean worker : workers) {
                ProjectWorker projectWorker = new ProjectWorker();
                projectWorker.setColor(worker.getColor());
                // Each worker in the response must carry a company object, because its id and name
                // are read without a null check.
                projectWorker.setCompanyId(worker.getCompany().getCompanyId());
                projectWorker.setCompanyName(worker.getCompany().getName());
                projectWorker.setUserId(worker.getUserId());
                projectWorker.setName(worker.getName());
                projectWorker.setProjectId(projectId);
                projectWorker.setProjectName(projectName);
                projectWorker.setTelephone(worker.getTelephone());
                projectWorkers.add(projectWorker);
            }
            mWorkerDao.saveWorkers(projectWorkers);
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(mRootView.life())
                .subscribe(o -> {
                    mRootView.hideLoading();
                    mRootView.setList(o);
                });

    }

    public void saveLocalPic(File file) {
        // Copies a picked image into the project's album folder under a time-stamped name and
        // records it as an incomplete local picture. It appends the picture to the adapter list,
        // then on the main thread refreshes the adapter and posts AutoUpPicEvent START. The work
        // runs on the computation scheduler and the subscription is registered with addDispose.
        addDispose(Observable.create((ObservableOnSubscribe<Integer>) emitter -> {
            String fileName = file.getName();
            // Only the text after the last underscore is kept, so a_b_plan.png becomes plan.png. A
            // name without an underscore is kept whole.
            if (fileName.contains("_")) {
                fileName = fileName.substring(fileName.lastIndexOf("_") + 1, fileName.length());
            }
            // The pattern yields a 15-character stamp. The stored name is the stamp, an underscore
            // and the trimmed name, and downloadName is projectName, a slash and that stored name.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA);
            long time = System.currentTimeMillis();
            String date = simpleDateFormat.format(time);
            String name = date + "_" + fileName;
            String urlStr = projectName + "/" + name;
            GetFileImg.createFolder(projectName, "album");
            String picPath = GetFileImg.PROJECT_PATH + projectName + "/album/" + name;
            // The copy lands at PROJECT_PATH plus projectName/album/name, and the folder is
            // created just before. The media scanner is then told about the new file.
            Util.copyFile(file.getAbsolutePath(), picPath);
            PicUtils.refreshSystemPhotos(mApplication, new File(picPath), name);
            FloorPlanPicture picture = new FloorPlanPicture();
            picture.complete = false;
            // The id comes from a second clock read taken after time, so it can be a few
            // milliseconds later than uploadTime.
            picture.floorPlanPictureId = System.currentTimeMillis();
            picture.fileSize = file.length();
            KLog.e("fileSize:" + picture.fileSize);
            picture.projectId = projectId;
            picture.projectName = projectName;
            picture.originalFileName = fileName;
            picture.uploaderId = mConstant.userId;
            picture.uploaderName = mConstant.userName;
            picture.uploadTime = time;
            picture.pxEachMeter = "100";
            // Width and height are read from the source file rather than the copy, with index 0
            // holding the width and index 1 the height.
            int[] imageWidthHeight = Util.getImageWidthHeight(file.getAbsolutePath());
            picture.width = imageWidthHeight[0];
            picture.height = imageWidthHeight[1];
            picture.downloadName = urlStr;
            picture.saveFileName = name;
            KLog.e("save:" + picture.saveFileName);
            picture.filePath = picPath;
            // isLocal marks a picture created on this device. click forwards the flag to
            // SiteNewActivity.
            picture.isLocal = true;
            dbService.saveFloorPlanPicture(picture);
            albumFragmentList.add(picture);
            emitter.onNext(2);
        }).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.computation()).subscribe(o -> {
            if ((int) o == 1) {
                mRootView.showMessage(mApplication.getString(R.string.pic_is_gone));
            } else {
                mImgPlanAdapter.notifyDataSetChanged();
                EventBus.getDefault().post(new AutoUpPicEvent(AutoUpPicEvent.START));
            }
        }));

    }

    @Override
    public void click(int position) {
        // In selection mode, a tap flips the picture's checked flag and its membership in mBitmaps
        // together, so both stay in step as long as only click and longClick change them. position
        // must be a valid index into albumFragmentList.
        if (isLongClick) {
            albumFragmentList.get(position).setChecked(!albumFragmentList.get(position).isChecked());
            mImgPlanAdapter.notifyDataSetChanged();
            if (mBitmaps.contains(albumFragmentList.get(position))) {
                mBitmaps.remove(albumFragmentList.get(position));
            } else {
                mBitmaps.add(albumFragmentList.get(position));
            }
        } else {
            // Outside selection mode, a tap opens the site screen for that picture with its names,
            // id and local flag. The result returns under OPEN_REQUEST, and the bottom view is
            // hidden.
            Intent scan = new Intent(mActivity, SiteNewActivity.class);
            scan.putExtra("projectName", projectName);
            scan.putExtra("projectId", projectId);
            scan.putExtra("downloadName", albumFragmentList.get(position).getDownloadName());
            scan.putExtra("saveFileName", albumFragmentList.get(position).getSaveFileName());
            scan.putExtra("floorPlanPictureId", albumFragmentList.get(position).getFloorPlanPictureId());
            scan.putExtra("intype", "album");
            scan.putExtra("isLocal", albumFragmentList.get(position).isLocal);
            mActivity.startActivityForResult(scan, ProjectActivity.OPEN_REQUEST);
            mRootView.bottomShow(false);
        }
    }

    /**
     * Leaves selection mode. The checked flags and mBitmaps are left as they are, because
     * longClick resets both whenever the mode starts again.
     */
    public void hideCheck() {
        isLongClick = false;
        mImgPlanAdapter.setCheckView(false);
        mImgPlanAdapter.notifyDataSetChanged();
    }

    @Override
    public void longClick(int position) {
        // Ignored while selection mode is already on. Otherwise it starts the mode fresh: mBitmaps
        // is cleared, every checked flag is reset, and the pressed picture alone is checked and
        // selected before the album menu is shown.
        if (!isLongClick) {
            mBitmaps.clear();
            isLongClick = true;
            mImgPlanAdapter.setCheckView(true);
            for (int i = 0; i < albumFragmentList.size(); i++) {
                albumFragmentList.get(i).setChecked(false);
            }
            albumFragmentList.get(position).setChecked(true);
            mImgPlanAdapter.notifyDataSetChanged();
            mBitmaps.add(albumFragmentList.get(position));
            mRootView.albumMenu(true);
        }
    }

    /**
     * Runs two independent chains. localIds are pictures that exist only on this device and are
     * removed from the database with their scan records while auto-upload is stopped. ids are
     * server pictures: they are deleted through the API, then purged locally, and the list is
     * reloaded with getList.
     */
    public void deletePlanPic(List<Long> ids, List<Long> localIds, List<String> filePaths, String type) {
        Observable.create((ObservableOnSubscribe<Integer>) emitter -> {
            // With no local ids nothing is emitted, so the subscriber below, which restarts
            // uploading and reports the deletion, never runs.
            if (localIds.size() > 0) {
                KLog.e("发出停止上传图片");
                // Uploading is stopped before the local rows are deleted, and it is restarted in
                // the subscriber once deleteDatas emits.
                EventBus.getDefault().post(new AutoUpPicEvent(AutoUpPicEvent.STOP));
                for (Long path : localIds) {
                    FloorPlanPicture planPictureByFileName = dbService.getFloorPlanPictureListByFloorId(path);
                    if (planPictureByFileName != null)
                        dbService.deletePicture(planPictureByFileName);
                }
                deleteDatas(localIds, type, emitter);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(mRootView.life())
                .subscribe(o -> {
                    EventBus.getDefault().post(new AutoUpPicEvent(AutoUpPicEvent.START));
                    // The second argument is true when no server ids were passed, meaning the
                    // local deletion was the whole request.
                    mRootView.deleteLocalSuccess(type, ids.size() == 0);
                    mRootView.showMessage(mApplication.getString(R.string.delete_no_up_pic));
                    mRootView.hideProgress();
                });
        // Each server id is followed by a #, so ids 5 and 8 are sent as 5#8#. An empty list sends
        // an empty string.
        StringBuilder idsText = new StringBuilder();
        for (Long id : ids) {
            idsText.append(id).append("#");
        }
        deleteDisposable = mScanApi.deletePlanPic(idsText.toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(mRootView.life())
                .subscribe(root -> {
                    if (root.code == BaseResponse.SUCCESS) {
                        // The emitter is null here, so deleteDatas only removes local records and
                        // signals nothing. The getList call then reloads the pictures from the
                        // server.
                        deleteDatas(ids, type, null);
                        deleteDisposable.dispose();
                        mRootView.hideProgress();
                        getList(projectName, projectId);
                    } else {
                        mRootView.hideProgress();
                        mRootView.showMessage(root.getMsg());
                    }
                }, t -> {
                    mRootView.hideProgress();
                    throwableStr(mApplication, t);
                    deleteDisposable.dispose();
                });
    }

    /**
     * 删除本地文件
     *
     * @param localIds
     */
    private void deleteLocalFile(List<String> localIds) {
        for (String localId : localIds) {
            new File(localId).delete();
        }
    }

    /**
     * 删除数据
     *
     * @param ids
     * @param type
     */
    private void deleteDatas(List<Long> ids, String type, ObservableEmitter emitter) {
        // Removes the scan records of the given picture ids on the io scheduler, using a
        // PublishSubject fed a single item. When emitter is not null, it receives 1 after the work
        // so the caller's chain can continue. For type merge, nothing is deleted and 1 is emitted
        // at once.
        KLog.e("删除数据");
        PublishSubject<Integer> subject = PublishSubject.create();
        subject.observeOn(Schedulers.io()).compose(mRootView.life())
                .subscribe(o -> {
                    if (type.equals("merge")) {
                        if (emitter != null)
                            emitter.onNext(1);
                        return;
                    }
                    for (Long s : ids) {
                        // The cascade for each picture runs from its standing positions to, for
                        // each standing, its theta images and then its faro, camera, faro file and
                        // fls records, all keyed by the standing UUID. The standings themselves
                        // are deleted last.
                        List<StandingEntity> standings = mStandDao.getStandingsByPictureId(s);
                        for (StandingEntity stand : standings) {
                            List<ImageRow> thetasByStandId = mThetaDao.findLocationAllByUUID(stand.getStandingPositionUUID());
                            for (ImageRow theta : thetasByStandId) {
                                List<ImageRow> thetas = mThetaDao.getThetasByName(theta.getOriginalFileName());
                                // A theta image file is deleted from disk only when exactly one
                                // theta record uses that file name, so files shared by several
                                // records stay. The records for the standing UUID are deleted in
                                // either case.
                                if (thetas.size() == 1) {
                                    File file = new File(GetFileImg.PROJECT_PATH + projectName + "/thetas/" + theta.getOriginalFileName());
                                    file.delete();
                                }
                                // The counts are logged before and after each delete, so a delete
                                // that removes nothing shows up as equal numbers in the log.
                                KLog.e("theta 删除前有：" + mThetaDao.findLocationAllByUUID(theta.getStandingPositionUUID()).size());
                                mThetaDao.deleteAllThetaByUUId(theta.getStandingPositionUUID());
                                KLog.e("theta 删除后有：" + mThetaDao.findLocationAllByUUID(theta.getStandingPositionUUID()).size());
                            }
                            KLog.e("faro 删除前有：" + mFaroDao.findFaroByUUID(stand.getStandingPositionUUID()).size());
                            mFaroDao.deleteFaroByUUID(stand.getStandingPositionUUID());
                            KLog.e("faro 删除后有：" + mFaroDao.findFaroByUUID(stand.getStandingPositionUUID()).size());
                            KLog.e("camera 删除前有：" + mCameraDao.findCameraByUUID(stand.getStandingPositionUUID()).size());
                            mCameraDao.deleteCameraByUUID(stand.getStandingPositionUUID());
                            KLog.e("camera 删除后有：" + mCameraDao.findCameraByUUID(stand.getStandingPositionUUID()).size());
                            mFaroFileDao.deleteFileByUUid(stand.getStandingPositionUUID());
                            mFaroFlsDao.deleteFls(stand.getStandingPositionUUID());
                        }
                        mStandDao.deleteStands(standings);
                    }
                    if (emitter != null)
                        emitter.onNext(1);
                });
        // This onNext must follow the subscribe above, because a PublishSubject does not replay
        // items sent before a subscriber is attached.
        subject.onNext(1);
    }

    public void startLidarScan() {
        // The dialog cannot be dismissed by the user, and its stop button is the way to call
        // stopLidarScan.
        startDialog = new AlertDialog.Builder(mActivity).setMessage(mApplication.getString(R.string.lidar_starting))
                .setPositiveButton(mApplication.getString(R.string.stop), (dialog, which) -> {
                    stopLidarScan();
                })
                .setCancelable(false)
                .show();
        Observable.create((ObservableOnSubscribe<Integer>) emitter -> {
            String url = "http://10.42.0.1:8002/start";
            URL urls;
            HttpURLConnection connection;
            urls = new URL(url);
            connection = (HttpURLConnection) urls.openConnection();
            connection.setRequestProperty("Content-Type", "application/json;charset=utf-8");
            connection.setDoInput(true);
            connection.connect();
            InputStream is = connection.getInputStream();
            String result = Util.InputStreamToString(is);
            KLog.e(result);
            // A reply containing the text start error maps to -1, which closes the dialog with an
            // error. Any other reply maps to 0 and keeps the dialog up with the scanning message.
            // A network failure closes the dialog as well.
            if (result.contains("start error")) {
                emitter.onNext(-1);
            } else
                emitter.onNext(0);
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(mRootView.life())
                .subscribe(o -> {
                    if ((int) o == -1) {
                        startDialog.dismiss();
                        mRootView.showMessage(mApplication.getString(R.string.lidar_start_error));
                    } else {
                        startDialog.setMessage(mApplication.getString(R.string.lidar_scanning));
                    }
                }, t -> {
                    t.printStackTrace();
                    KLog.e(t);
                    startDialog.dismiss();
                    mRootView.showMessage(mApplication.getString(R.string.lidar_start_error));
                });
    }

    public void stopLidarScan() {
        // Shows a progress dialog while the device's stop endpoint is called on io. The first
        // anchor target in the HTML reply is pulled out with html and passed to downLidarScan, and
        // any failure shows the stop error instead.
        stopDialog = new ProgressDialog(mActivity);
        stopDialog.setMessage(mApplication.getString(R.string.make_file));
        stopDialog.setCancelable(false);
        stopDialog.show();
        disposable = Observable.create((ObservableOnSubscribe<String>) emitter -> {
            String url = "http://10.42.0.1:8002/stop";
            URL urls;
            urls = new URL(url);
            stopConnection = (HttpURLConnection) urls.openConnection();
            stopConnection.setRequestProperty("Content-Type", "application/json;charset=utf-8");
            stopConnection.setDoInput(true);
            stopConnection.connect();
            InputStream is = stopConnection.getInputStream();
            KLog.e("is:" + is);
            String result = Util.InputStreamToString(is);
            KLog.e(result);
            emitter.onNext(html(result));
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(mRootView.life())
                .subscribe(o -> {
                    stopDialog.dismiss();
                    downLidarScan(o);
                }, t -> {
                    t.printStackTrace();
                    KLog.e(t);
                    stopDialog.dismiss();
                    mRootView.showMessage(mApplication.getString(R.string.stop_error));
                });
    }

    private void downLidarScan(String result) {
        // An empty string means html found no anchor, so no download is started.
        if (result.isEmpty()) {
            mRootView.showMessage(mApplication.getString(R.string.return_file_error));
            return;
        } else if (result.contains("please start scan first")) {
            mRootView.showMessage(mApplication.getString(R.string.lidar_no_start));
            return;
        }
        // The result serves as both the task tag and the URL. The file is saved into the lidarFls
        // folder under the project path, save() stores the task in the download manager, and the
        // listener is registered before start.
        downTask = OkDownload.request(result, OkGo.get(result))
                .folder(GetFileImg.PROJECT_PATH + "lidarFls/")
                .save()
                .register(new DownloadListener("http://203.0.113.10:8081/map/apk/route/scan_route.apk") {
                    @Override
                    public void onStart(Progress progress) {
                        KLog.e("progress:" + progress);
                        // The progress dialog is created here, so onProgress, onError and onFinish
                        // depend on onStart having run first.
                        downFlsDialog = new AlertDialog.Builder(mActivity).setMessage(mApplication.getString(R.string.get_file_ing))
                                .setPositiveButton(mApplication.getString(R.string.cancel), (dialog, which) -> {
                                    downTask.pause();
                                })
                                .setCancelable(false)
                                .show();

                    }

                    @Override
                    public void onProgress(Progress progress) {
                        // fraction runs from 0 to 1, so a fraction of 0.5 is shown as 50.0 %.
                        downFlsDialog.setMessage(mApplication.getString(R.string.get_file_ing_2) + progress.fraction * 100 + " %");

                    }

                    @Override
                    public void onError(Progress progress) {
                        KLog.e("收到 onError: " + progress.url);
                        downFlsDialog.dismiss();
                        mRootView.showMessage(mApplication.getString(R.string.get_file_error));
                    }

                    @Override
                    public void onFinish(File file, Progress progress) {
                        downFlsDialog.dismiss();
                        long length = file.length();
                        // A finished file of zero bytes is reported as a scan that was too short,
                        // and it is not passed on to the view.
                        if (length == 0) {
                            mRootView.showMessage(mApplication.getString(R.string.scan_time_short));
                            return;
                        }
                        mRootView.getFlsSuccess(file);
                    }

                    @Override
                    public void onRemove(Progress progress) {

                    }
                });
        downTask.start();
    }

    /**
     * Returns the target of the first anchor written with single quotes, such as <a href='x'>.
     * Matching ignores case and runs across line breaks, and the lazy group stops at the first
     * closing quote, so <A HREF='a.fls'> gives a.fls. Double quotes or no anchor at all give an
     * empty string.
     */
    private String html(String content) {
        Pattern p = Pattern.compile("<a href='(.+?)'",
                Pattern.CASE_INSENSITIVE | Pattern.DOTALL);
        Matcher m = p.matcher(content);
        String href = "";
        if (m.find()) {
            href = m.group(1);
        }
        return href;
    }

    private void addCameraIcon() {
    }
}
