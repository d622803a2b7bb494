/*
 * Presents the panoramic images recorded for one standing position. It keeps a list of ImageRow
 * entries that backs a CardAdapter, loads and stores those rows through ThetaDao, and imports the
 * newest picture file from a shared folder as a new row. It also finds a camera on the local
 * network through NsdHelper and manages that camera's access points with AccessPointsTask, whose
 * results come back through the listener callbacks it implements. Callers must run setActivity,
 * setUUid and then initAdapter before any load or refresh, because those paths notify
 * mImgPlanAdapter. Rx chains move queries and file copying to an io thread and return to the main
 * thread to update the list and the adapter.
 */
package com.lorrabex.scan.mvp.presenter;

import android.app.Activity;
import android.app.Application;
import android.net.nsd.NsdServiceInfo;
import android.os.AsyncTask;
import android.os.Parcel;
import android.view.View;

import com.lorrabex.scan.R;
import com.lorrabex.scan.base.Constant;
import com.lorrabex.scan.event.AutoUpPicEvent;
import com.lorrabex.scan.greendao.FaroDao;
import com.lorrabex.scan.greendao.ThetaDao;
import com.lorrabex.scan.greendao.entity.FaroEntity;
import com.lorrabex.scan.mvp.contract.LocThetaContract;
import com.lorrabex.scan.mvp.ui.adapter.CardAdapter;
import com.lorrabex.scan.retrofit.ScanApi;
import com.lorrabex.scan.utils.NsdHelper;
import com.lorrabex.scan.utils.PicUtils;
import com.lorrabex.scan.utils.SpfManager;
import com.lorrabex.scan.utils.Util;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.utils.CustomUtils;
import com.jess.arms.widget.imageloader.ImageLoader;
import com.socks.library.KLog;
import com.jalnevo.adapter.ImageAdapter;
import com.jalnevo.bean.ImageRow;
import com.jalnevo.listener.AccessPointListener;
import com.jalnevo.listener.GetStateListener;
import com.jalnevo.model.AccessPoint;
import com.jalnevo.task.AccessPointsTask;
import com.jalnevo.task.GetThetaResultTask;
import com.jalnevo.task.LoadObjectListTask;
import com.jalnevo.utils.GetFileImg;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import org.simple.eventbus.EventBus;

import retrofit2.Retrofit;

/**
 * Implements six listener interfaces, so image loading, adapter clicks, camera state, access-point
 * tasks and network service discovery all report back into this one object.
 */
@ActivityScope
public class LocThetaPresenter extends BasePresenter<LocThetaContract.Model, LocThetaContract.View>
        implements LoadObjectListTask.LoadImgListener, ImageAdapter.ImgListener
        , CardAdapter.ImgListener, GetStateListener,
        AccessPointListener, NsdHelper.NsdFoundListener {

    private RxErrorHandler mErrorHandler;
    private Application mApplication;
    private ImageLoader mImageLoader;
    private AppManager mAppManager;

    private LoadObjectListTask loadImgTask = null;
    private CardAdapter mImgPlanAdapter;
    /**
     * Passed to CardAdapter in initAdapter; the shown code never reassigns it and only changes it
     * in place, then calls an adapter notify method.
     */
    private List<ImageRow> thetaImgs = new ArrayList<>();
    private Activity mActivity;
    private ScanApi mScanApi;
    private Retrofit mRetrofit;

    /**
     * Key of the current standing position; the position queries and the delete of uploaded rows
     * filter on it, and imported rows copy it, so setUUid must run before loading or importing.
     */
    private String standingPositionUUID;
    private long floorPlanPictureId, projectId, locationId;
    private String projectName;
    private List<GetThetaResultTask> taskList = new ArrayList<>();
    private ThetaDao mThetaDao;
    private FaroDao mFaroDao;
    /**
     * Every access-point task started here is kept so that onDestroy can cancel the ones still
     * running.
     */
    private List<AccessPointsTask> mAccessPointsTasks = new ArrayList<>();
    private NsdHelper mNsdHelper;
    private ArrayList<String> settings;
    private NsdServiceInfo mNsdServiceInfo;
    private Constant mConstant;

    @Inject
    public LocThetaPresenter(LocThetaContract.Model model, LocThetaContract.View rootView,
                            RxErrorHandler handler, Application application,
                            ImageLoader imageLoader, AppManager appManager, ScanApi scanApi,
                            Retrofit retrofit) {
        super(model, rootView);
        this.mErrorHandler = handler;
        this.mApplication = application;
        this.mImageLoader = imageLoader;
        this.mAppManager = appManager;
        this.mScanApi = scanApi;
        this.mRetrofit = retrofit;
        this.mThetaDao = new ThetaDao();
        this.mFaroDao = new FaroDao();
        this.mNsdHelper = new NsdHelper(mApplication, this);
        // The user record is read from preferences as a serialized object; if reading or
        // deserializing throws, the error is only printed and mConstant is left null.
        try {
            this.mConstant = (Constant) SpfManager.deSerialization(SpfManager.getObject(mApplication,
                    "USER"));
        } catch (IOException| ClassNotFoundException e) {
            e.printStackTrace();
        }
    }

    public void setActivity(Activity act) {
        this.mActivity = act;
    }

    /**
     * mImgPlanAdapter is null until this runs, so it must come before refreshData, getDbData,
     * addThumb and the other methods that notify it; projectName and the activity must already be
     * set because the adapter receives them here.
     */
    public void initAdapter() {
        mImgPlanAdapter = new CardAdapter(mApplication, thetaImgs, mImageLoader, projectName, this);
        mImgPlanAdapter.setActivity(mActivity);
        mRootView.setAdapter(mImgPlanAdapter);
    }

    /**
     * Sets the keys that loads, imports and new rows use; id is stored as projectId.
     */
    public void setUUid(String standingPositionUUID, long floorPlanPictureId, String projectName,
                        long id, long locationId) {
        this.standingPositionUUID = standingPositionUUID;
        this.floorPlanPictureId = floorPlanPictureId;
        this.projectName = projectName;
        this.projectId = id;
        this.locationId = locationId;
    }
    public void setSettings(ArrayList<String> settings) {
        this.settings = settings;
    }
    /**
     * Changes only the floor plan id given to rows that getThetaFile creates later.
     */
    public void refreshFloorId(long floorPlanPictureId) {
        this.floorPlanPictureId = floorPlanPictureId;
    }

    public void refreshData(List<ImageRow> results, int size) {

        // Runs on the main thread. It drops the rows already marked uploaded, marks every
        // incoming row as uploaded, then appends them. Rows not yet uploaded stay ahead of the new
        // ones.
        Observable.create(e -> {
            // The emitted value is only a trigger; the map step below works on the fields and
            // ignores it.
            e.onNext(1);
        }).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .compose(mRootView.life())
                .map(o -> {
                    // Runs on the main thread because of the first observeOn. The list is changed
                    // and the adapter notified there before the later switch back to io.
                    //过滤
                    Iterator<ImageRow> iterator = thetaImgs.iterator();
                    // Example: with rows A (uploaded), B (not uploaded) and C (uploaded) and
                    // results D and E, the list becomes B, D, E, and D and E are now marked
                    // uploaded.
                    while (iterator.hasNext()) {
                        ImageRow x = iterator.next();
                        if (x.isUpload()) {
                            iterator.remove();
                        }
                    }
                    for (ImageRow imageRow: results) {
                        imageRow.setUpload(true);
                    }
                    thetaImgs.addAll(results);
                    mImgPlanAdapter.notifyDataSetChanged();
                    mRootView.hideLoading();
                    // A copy is passed on, so the io-thread steps below work on a snapshot rather
                    // than on the list the main thread keeps changing.
                    return new ArrayList<>(thetaImgs);
                })
                .observeOn(Schedulers.io())
                .subscribe(e -> {
                    // size indexes the snapshot and must be below its length; otherwise the
                    // exception goes to the error consumer and both database steps are skipped.
                    if (e.size() > 0) {
                        mRootView.setThetaFileName(e.get(size)
                                .getOriginalFileName());
                        // Replace the stored uploaded entries of this position with the current list
                        mThetaDao.deleteAllUploadedThetaByUUID(standingPositionUUID);
                        mThetaDao.saveThetas(e);
                    }
                }
                , throwable -> {
                    KLog.e(throwable);
                    throwable.printStackTrace();
                });
    }

    public void getDbData(int size) {
        Observable.create(e -> {
            // Runs on the io thread because of subscribeOn; observeOn delivers the rows to the
            // main thread for the list update.
            List<ImageRow> results = mThetaDao.findLocationAllByUUID(standingPositionUUID);
            e.onNext(results);
        }).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .compose(mRootView.life())
                .subscribe(e -> {
                    thetaImgs.clear();
                    // Replaces the whole list with the stored rows, uploaded or not, so rows that
                    // exist only in memory, such as those added through addThumb, are dropped.
                    thetaImgs.addAll((List<ImageRow>) e);
                    if (thetaImgs.size() > 0) {
                        // size picks the row whose name is shown: with three rows, size 2 shows
                        // the last row, and size 3 throws, which sends control to the error
                        // consumer before hideLoading runs.
                        mRootView.setThetaFileName(thetaImgs.get(size)
                                .getOriginalFileName());
                    }
                    mRootView.hideLoading();
                    mImgPlanAdapter.notifyDataSetChanged();
                    // Posted only after the list and adapter are refreshed; getDbDataNoUpload
                    // performs the same load without posting this event.
                    EventBus.getDefault().post(new AutoUpPicEvent(AutoUpPicEvent.START));
                }
                , throwable -> {
                    KLog.e(throwable);
                    throwable.printStackTrace();
                });
    }
    public void getDbDataNoUpload(int size) {
        Observable.create(e -> {
            List<ImageRow> results = mThetaDao.findLocationAllByUUID(standingPositionUUID);
            e.onNext(results);
        }).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .compose(mRootView.life())
                .subscribe(e -> {
                    thetaImgs.clear();
                    thetaImgs.addAll((List<ImageRow>) e);
                    if (thetaImgs.size() > 0) {
                        mRootView.setThetaFileName(thetaImgs.get(size)
                                .getOriginalFileName());
                    }
                    mRootView.hideLoading();
                    mImgPlanAdapter.notifyDataSetChanged();
                }
                , throwable -> {
                    KLog.e(throwable);
                    throwable.printStackTrace();
                });
    }

    public void getThetaIp() {
        // Discovery answers later through foundServiceInfo or foundServiceInfoError, and each of
        // them hides this progress.
        mRootView.showProgress(mApplication.getString(R.string.get_theta_info));
        mNsdHelper.discoverServices();
    }

    public int getList() {
        return thetaImgs.size();
    }

    public String getPositionFileName(int size) {
        // size must be a valid index into the current list.
        return thetaImgs.get(size).getOriginalFileName();
    }

    public void addThumb(ImageRow imageRow) {
        thetaImgs.add(imageRow);
        mImgPlanAdapter.notifyDataSetChanged();
        // Scrolls to the row just appended, which is the last index.
        mRootView.move(thetaImgs.size() - 1);
    }


    public void notifyDatas() {
        // Rebinds only the last row and passes a payload so the adapter can do a partial update;
        // with an empty list the position is -1.
        mImgPlanAdapter.notifyItemChanged(thetaImgs.size()-1,"payload");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // mImgPlanAdapter is null until initAdapter has run, so it is checked before use.
        if (mImgPlanAdapter != null) {
            mImgPlanAdapter.stopGet();
        }
        if (loadImgTask != null) {
            loadImgTask.cancel(true);
        }
        for (int i = 0; i < taskList.size(); i++) {
            // Only tasks in the RUNNING state are cancelled; pending or finished tasks are left as
            // they are.
            if (taskList.get(i)!=null && taskList.get(i).getStatus() == AsyncTask.Status.RUNNING) {
                taskList.get(i).cancel(true);
            }
        }
        for (int i = 0; i < mAccessPointsTasks.size(); i++) {
            if (mAccessPointsTasks.get(i)!=null && mAccessPointsTasks.get(i).getStatus() ==
                    AsyncTask.Status.RUNNING) {
                mAccessPointsTasks.get(i).cancel(true);
                // Cancelled slots are set to null rather than removed, so the size and later
                // indexes in this loop do not shift, and the null checks skip those slots on any
                // later pass.
                mAccessPointsTasks.set(i, null);
            }
        }
        if (mNsdHelper != null) {
            mNsdHelper.stopDiscovery();
        }
        // References are dropped only after the tasks and discovery that could still use them have
        // been stopped.
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mImageLoader = null;
        this.mApplication = null;
    }

    public void stopDiscovery() {
        if (mNsdHelper != null) {
            mNsdHelper.stopDiscovery();
        }
    }

    /**
     * loadImg 回调
     * @param picList 图片列表
     */
    @Override
    public void loadFinish(List<ImageRow> picList) {
        // The list passed in is not read; this only hides the loading view and refreshes the
        // adapter from thetaImgs.
        mRootView.hideLoading();
        mImgPlanAdapter.notifyDataSetChanged();
    }

    @Override
    public void imgItemClick(ImageRow tag, View v,int size) {
        String path = GetFileImg.PROJECT_PATH + projectName + "/thetas/" +
                tag.getOriginalFileName();
    }

    @Override
    public void imgItemLongClick(ImageRow tag, int size) {

    }

    /**
     *------------------------------------ 操作全景和全景无线连接 ---------------------------------
     */
    public void addThetaClient(String ssid, String pass) {
        // The type string "set" given here comes back as the type argument of accessPointInfo,
        // which chooses the success or error message by it.
        AccessPointsTask task = new AccessPointsTask(this, "set", "", "");
        task.setAccessInfo(ssid, pass);
        task.execute();
        mAccessPointsTasks.add(task);
    }

    public void getListThetaClient() {
        AccessPointsTask task = new AccessPointsTask(this, "get",  "", "");
        task.execute();
        mAccessPointsTasks.add(task);
    }

    public void deleteClient(String tag) {
        AccessPointsTask task = new AccessPointsTask(this, "delete",  "", "");
        task.setDeleteSsid(tag);
        // Unlike the set and get tasks, this task receives a fixed base URL through execute.
        task.execute("http://192.168.43.11/");
        mAccessPointsTasks.add(task);
    }


    public void getThetaFile() {
        Observable.create(e -> {
            File[] filePic;
            filePic = new File(GetFileImg.FILE_PATH).listFiles();
            if (filePic != null && filePic.length > 0) {
                File file;
                // Picks the most recently modified file; on a tie, the earlier entry in listFiles
                // order is kept.
                file = filePic[0];
                for (int size = 1; size<filePic.length; size++){
                    if (filePic[size].lastModified() > file.lastModified()) {
                        file = filePic[size];
                    }
                }

                //如果是从FARO导入过来的全景图，文件名字要处理下
                List<FaroEntity> faroEntities = mFaroDao.findFaroByUUID(standingPositionUUID);
                String oldName = "";
                if (faroEntities.size() > 0) {
                    oldName = faroEntities.get(0).getOriginalFileName();
                }
                String fileName = file.getName();
                KLog.e(fileName + "  " + file.getAbsolutePath());
                String newName = "";
                if (!oldName.isEmpty()) {
                    // Example: a FARO original name scan01.fls becomes THETA_scan01.JPG; replace
                    // changes every occurrence of fls, not only the extension.
                    newName = "THETA_" + oldName.replace("fls", "JPG");
                } else if (fileName.length() > 21) {
                    newName = fileName.substring(fileName.lastIndexOf("/") + 1, fileName.length());
                } else {
                    newName = fileName.replace("100RICOH/", "");
                }
                List<ImageRow> imageRows = mThetaDao.getThetasByName(newName);
                // A stored row with the same name counts as a duplicate: the message is shown and
                // nothing is emitted, so the file is not copied and the subscriber does nothing.
                if (imageRows.size() > 0) {
                    mRootView.showMessage(mApplication.getString(R.string.file_repeat));
                    return;
                }
                ImageRow imageRow = new ImageRow(Parcel.obtain());
                imageRow.setStandingPositionUUID(standingPositionUUID);
                imageRow.setProjectId(projectId);
                imageRow.setProjectName(projectName);
                imageRow.setCaptureDate(CustomUtils.getNowTime("yyyyMMddHHmmss"));
                imageRow.setCreateTime(System.currentTimeMillis());
                imageRow.setFloorPlanPictureId(floorPlanPictureId);
                // New imports start as not uploaded, which is the flag refreshData uses to decide
                // which rows to keep.
                imageRow.setUpload(false);
                imageRow.setUploaderName(mConstant.userName);
                imageRow.setUploaderId(mConstant.userId);
                imageRow.setFileName(newName);
                imageRow.setSaveFileName(newName);
                imageRow.setOriginalFileName(newName);

                String srcPath = file.getAbsolutePath();
                String dstPath = GetFileImg.PROJECT_PATH + projectName + "/thetas/" + newName;
                // The project's thetas folder is created before the copy so that the destination
                // path exists.
                GetFileImg.createFolder(projectName, "thetas");
                Util.copyFile(srcPath, dstPath);

                PicUtils.refreshSystemPhotos(mApplication, new File(dstPath),
                        newName);
                imageRow.setFilePath(dstPath);
                // The row is stored and appended here on the io thread; the main-thread subscriber
                // only updates the view.
                mThetaDao.saveTheta(imageRow);
                thetaImgs.add(imageRow);
                e.onNext(imageRow);
            } else {
                // If the folder has no files, or listFiles returns null because the path is not a
                // directory, a message string is emitted instead of a row.
                e.onNext(mApplication.getString(R.string.no_image));
            }
        }).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .compose(mRootView.life())
                .subscribe(e -> {
                    // The stream carries either a new row or an error text, and the two are told
                    // apart by type.
                    if (e instanceof ImageRow) {
                        ImageRow imageRow = (ImageRow) e;
                        // Only the first row of the position reports its name to the view, since
                        // the list holds exactly one row right after that import.
                        if (thetaImgs.size() == 1) {
                            mRootView.getThetaName(imageRow
                                    .getOriginalFileName());
                        }
                        mImgPlanAdapter.notifyDataSetChanged();
                    } else {
                        mRootView.getThetaError((String) e);
                    }

                }, throwable -> {
                    KLog.e(throwable);
                    throwable.printStackTrace();
                });
    }


    @Override
    public void getState(Object info, int serialNum) {
        // info is expected as text of the form name#charge; the second #-separated part is parsed
        // as a float, so a missing # or a non-numeric charge throws.
        String className = ((String)info);
        if (className == null) {
            return;
        }
        className = className.split("#")[0];
        float charge = Float.parseFloat(info.toString().split("#")[1]);

    }

    @Override
    public void accessPointInfo(String type, Object info) {
        // type is the string the task was created with; any value other than set or get is handled
        // as a delete, and the set and delete tasks report success with the text done.
        if (type.equals("set")) {
            if (!info.equals("done")) {
                mRootView.showMessage(mApplication.getString(R.string.set_error));
            } else {
                mRootView.showMessage(mApplication.getString(R.string.set_ok));
            }
        } else if (type.equals("get")) {
            if (info == null) {
                mRootView.showMessage(mApplication.getString(R.string.get_error));
            } else {
                mRootView.showClients((AccessPoint) info);
            }
        } else {
            if (!info.equals("done")) {
                mRootView.showMessage(mApplication.getString(R.string.delete_error));
            } else {
                mRootView.showMessage(mApplication.getString(R.string.delete_ok));
            }
        }
    }

    @Override
    public void foundServiceInfo(NsdServiceInfo info) {
        // Discovery is stopped as soon as one service is reported.
        mNsdHelper.stopDiscovery();
        mNsdServiceInfo = info;
        String cameraNum = CustomUtils.strNum(mNsdServiceInfo.getServiceName());
        // InetAddress.toString gives hostname/address with an empty hostname part when no name is
        // known, so removing the slash leaves just the address in that case.
        String cameraIp = mNsdServiceInfo.getHost().toString().replace("/", "");
        mRootView.hideProgress();
        mRootView.getThetaIp(cameraIp, cameraNum);
    }

    @Override
    public void foundServiceInfoError(NsdServiceInfo info) {
        mRootView.hideProgress();
        mRootView.showMessage(mApplication.getString(R.string.get_theta_error));
    }
}
