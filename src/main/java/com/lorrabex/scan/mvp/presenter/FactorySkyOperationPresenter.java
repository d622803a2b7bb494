/*
 * Presenter for a screen that lists the images of one factory project and drives them from import
 * through upload to server activation. getImageList loads database rows into mList and builds
 * mListMap, which maps each row id to its index; the adapter displays mList, and the upload-status
 * setters use mListMap to update single rows in place. Long-press deletes an image from OSS and
 * then from the database, and the continue button restarts the upload services.
 * processImportedImages copies imported JPEGs into the project and saves them as rows, and
 * registerMetaSceneAndActivateSolver commits EXIF scene data before activateSolver marks the
 * project complete. setWorkingProject and getAdapter must be called before getImageList, because
 * later calls read factoryProject and mAdapter without null checks.
 */
package com.lorrabex.scan.mvp.presenter;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Parcel;
import android.view.View;

import androidx.collection.LongSparseArray;
import androidx.exifinterface.media.ExifInterface;

import com.afollestad.materialdialogs.MaterialDialog;
import com.lorrabex.scan.R;
import com.lorrabex.scan.custom.MyAlertDialog;
import com.lorrabex.scan.event.FactoryAutoUploadEvent;
import com.lorrabex.scan.event.StandEvent;
import com.lorrabex.scan.greendao.FactoryProjectDb;
import com.lorrabex.scan.greendao.ThetaDao;
import com.lorrabex.scan.greendao.entity.FactoryProject;
import com.lorrabex.scan.listen.OSSDeleteCallback;
import com.lorrabex.scan.mvp.contract.FactorySkyOperationContract;
import com.lorrabex.scan.mvp.model.entity.MetaSceneBean;
import com.lorrabex.scan.mvp.model.entity.ProjectType;
import com.lorrabex.scan.mvp.ui.adapter.FactorySkyOperationListAdapter;
import com.lorrabex.scan.oss.OssService;
import com.lorrabex.scan.retrofit.AlpcerApi;
import com.lorrabex.scan.service.FactoryAutoUploadService;
import com.lorrabex.scan.service.UploadService;
import com.lorrabex.scan.utils.ServiceUtil;
import com.lorrabex.scan.utils.ToolUtils;
import com.lorrabex.scan.utils.Util;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.utils.CustomUtils;
import com.jess.arms.utils.NetworkType;
import com.jess.arms.utils.WifiUtils;
import com.jess.arms.widget.imageloader.ImageLoader;
import com.socks.library.KLog;
import com.jalnevo.bean.ImageRow;
import com.jalnevo.listener.DialogListener;
import com.jalnevo.utils.GetFileImg;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import org.simple.eventbus.EventBus;

@ActivityScope
public class FactorySkyOperationPresenter extends BasePresenter<FactorySkyOperationContract.Model, FactorySkyOperationContract.View> implements FactorySkyOperationListAdapter.OnItemClickListener, FactorySkyOperationListAdapter.OnItemLongClickListener {
    private RxErrorHandler mErrorHandler;
    private Application mApplication;
    private ImageLoader mImageLoader;
    private AppManager mAppManager;
    private FactorySkyOperationListAdapter mAdapter;
    private AlpcerApi mAlpcerApi;
    private ThetaDao mThetaDao;
    private FactoryProjectDb mFactoryProjectDb;
    /**
     * Rows shown by the adapter. getAdapter passes this same list instance to the adapter, so the
     * list is only cleared and refilled, never replaced.
     */
    private List<ImageRow> mList = new ArrayList<>();
    private FactoryProject factoryProject;

    /**
     * Maps a row id to its index in mList, rebuilt together with mList in getImageList. For
     * example, ids 7, 9 and 12 map to 0, 1 and 2, which lets the status setters find a row without
     * scanning mList.
     */
    private LongSparseArray<Integer> mListMap = new LongSparseArray<>();

    /**
     * Set to true and not changed in this class, so scene registration runs before solver
     * activation.
     */
    private boolean isRegisterMetaScene = true;
    /**
     * Formats EXIF capture times for MetaSceneBean.shootingTime to minute precision on a 24-hour
     * clock.
     */
    private final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);


    /**
     * Built by FactorySkyOperationPresenter_Factory. The two database helpers are created directly
     * instead of being injected.
     */
    @Inject
    public FactorySkyOperationPresenter(FactorySkyOperationContract.Model model, FactorySkyOperationContract.View rootView
            , RxErrorHandler handler, Application application, ImageLoader imageLoader, AppManager appManager, AlpcerApi alpcerApi) {
        super(model, rootView);
        this.mErrorHandler = handler;
        this.mApplication = application;
        this.mImageLoader = imageLoader;
        this.mAppManager = appManager;
        mAlpcerApi = alpcerApi;

        mThetaDao = new ThetaDao();
        mFactoryProjectDb = new FactoryProjectDb();
    }

    /**
     * After the base teardown, drops the injected references. The OSS delete callbacks can still
     * fire after this, so they test mRootView and mApplication for null first.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mImageLoader = null;
        this.mApplication = null;
    }

    /**
     * Must be set before any loading, import, delete or activation call, since each of those
     * dereferences factoryProject.
     */
    public void setWorkingProject(FactoryProject factoryProject) {
        this.factoryProject = factoryProject;
    }

    public FactoryProject getWorkingProject() {
        return factoryProject;
    }

    /**
     * Delegates to the base unDispose, which receives every subscription this class creates
     * through addDispose, so pending loads, imports and server calls stop.
     */
    public void terminateRunningTask() {
        unDispose();
    }


    /**
     * Creates the adapter on the first call and returns the same instance afterwards. This
     * presenter is registered as both its click and long-click listener.
     */
    public FactorySkyOperationListAdapter getAdapter() {
        if (mAdapter == null) {
            mAdapter = new FactorySkyOperationListAdapter(mApplication, mList, mImageLoader);
            mAdapter.setOnItemClickListener(this);
            mAdapter.setOnItemLongClickListener(this);
        }
        return mAdapter;
    }

    /**
     * Reloads the project's images off the main thread. The rows are read on the io thread, and
     * mList and mListMap are cleared and refilled on the main thread, where the adapter reads them,
     * and both are kept index-aligned.
     */
    public void getImageList() {
        addDispose(Observable.create((ObservableEmitter<List<ImageRow>> emitter) -> {
            // Runs on the io thread. A null result from the DAO becomes an empty list, so the
            // main-thread handler always gets a list.
            List<ImageRow> all = mThetaDao.getThetasByProjectId(factoryProject.getId());
            List<ImageRow> loaded = new ArrayList<>();
            if (null != all) {
                loaded.addAll(all);
            }
            //提示数据加载完成
            emitter.onNext(loaded);
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(mRootView.life())
                .subscribe(result -> {
                    // Both collections are cleared and refilled together so each mListMap entry
                    // points at the current index. An empty result empties the list on screen.
                    mList.clear();
                    mListMap.clear();
                    mList.addAll(result);
                    for (int i = 0; i < mList.size(); i++) {
                        mListMap.put(mList.get(i).getId(), i);
                    }
                    //刷新列表
                    {
                        mAdapter.notifyDataSetChanged();
                    }
                }, throwable -> {
                    // On failure mList keeps its old rows and the view is only redrawn. The cast
                    // requires the view to be an Activity.
                    KLog.e(throwable);
                    throwableStr((Activity) mRootView, throwable);
                    //刷新列表
                    {
                        mAdapter.notifyDataSetChanged();
                    }
                })
        );
    }

    @Override
    public void onItemClick(View view, int position) {
        // Only the continue button reacts to clicks.
        switch (view.getId()) {
            case R.id.btn_continue:
                switch (WifiUtils.getNetworkType(mApplication)) {
                    // With no network or an unknown network type, StandEvent.STOP is posted
                    // instead of resuming.
                    case NETWORK_NO:
                    case NETWORK_UNKNOWN:
                        //toast network broken
                        EventBus.getDefault().post(new StandEvent(StandEvent.STOP));
                        mRootView.showMessage(mApplication.getString(R.string.no_network_connection));
                        break;
                    case NETWORK_WIFI:
                        // A Wi-Fi connection that WifiUtils.isTheta or isFlashAir reports is
                        // handled like having no connection.
                        if (WifiUtils.isTheta(mApplication) || WifiUtils.isFlashAir(mApplication)) {
                            //toast network broken
                            EventBus.getDefault().post(new StandEvent(StandEvent.STOP));
                            mRootView.showMessage(mApplication.getString(R.string.no_network_connection));
                        } else {
                            //restart service
                            ServiceUtil.checkAndKeepServiceRunning(FactoryAutoUploadService.class);
                            ServiceUtil.checkAndKeepServiceRunning(UploadService.class);
                            //post event to resume uploading with wifi
                            EventBus.getDefault().post(new StandEvent(StandEvent.START));
                            view.setVisibility(View.GONE);
                            mRootView.showMessage(mApplication.getString(R.string.upload_continue));
                        }
                        break;
                    // Any other network type resumes uploading in the same way as ordinary Wi-Fi.
                    default:
                        //restart service
                        ServiceUtil.checkAndKeepServiceRunning(FactoryAutoUploadService.class);
                        ServiceUtil.checkAndKeepServiceRunning(UploadService.class);
                        //post event to resume uploading
                        EventBus.getDefault().post(new StandEvent(StandEvent.START));
                        view.setVisibility(View.GONE);
                        mRootView.showMessage(mApplication.getString(R.string.upload_continue));
                        break;
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemLongClick(View view, int position) {
        switch (view.getId()) {
            case R.id.iv_image:
                // Asks the user to confirm, showing the row's original file name. The remote file
                // is deleted first, and the database row is deleted only after OSS reports
                // success, so a failed remote delete leaves the row listed.
                MyAlertDialog.chooseDialog((Activity) mRootView, R.string.delete_img, mApplication.getString(R.string.delete_img_tip, mList.get(position).getOriginalFileName()), new DialogListener() {
                    @Override
                    public void okListener() {
                        //onDeleteFile
                        mRootView.showLoading();
                        ImageRow img = mList.get(position);
                        // The OSS key is the project's origin URL prefix followed by the row's
                        // save file name.
                        OssService.getInstance().asyncDeleteFile(factoryProject.getPanoramaOriginOssUrl() + img.getSaveFileName(), new OSSDeleteCallback() {
                            @Override
                            public void onSuccess() {
                                KLog.e("delete image:" + img.getSaveFileName() + " in oss success!");
                                //Delete from database
                                mThetaDao.deleteTheta(img);
                                if (mRootView == null) {
                                    return;
                                }
                                mRootView.hideLoading();
                                // Reloading rebuilds mList and mListMap, so the indices of the
                                // rows after the removed one shift down by one.
                                getImageList();
                            }

                            @Override
                            public void onFailure(String msg) {
                                KLog.e("delete image:" + img.getSaveFileName() + " in oss fail!");
                                if (mRootView == null || mApplication == null) {
                                    return;
                                }
                                mRootView.hideLoading();
                                mRootView.showMessage(mApplication.getString(R.string.delete_error));
                            }
                        });
                    }

                    @Override
                    public void cancelListener() {
                        mRootView.hideLoading();
                        KLog.i("Cancel delete!");
                    }
                });
                break;
            default:
                break;
        }
    }

    /**
     * Looks up the displayed row through mListMap and copies the progress from the event row onto
     * it. The string payload lets the adapter rebind part of the item. Ids not in the current
     * list, for example before the first load finishes, are logged and ignored.
     */
    public void setImageStatusUploadStart(ImageRow image) {
        long id = image.getId();
        int pos = mListMap.get(id, -1);
        if (pos >= 0) {
            mList.get(pos).setUploadProgress(image.getUploadProgress());
            mAdapter.notifyItemChanged(pos, "uploadPictureStart");
        } else {
            KLog.e("img:" + image.getOriginalFileName() + " set upload start display status err! pos in mListMap is not found.");
        }
    }

    /**
     * Same lookup as the start handler, but ids that are not found are ignored without logging.
     */
    public void setImageStatusUploadProgressUpdated(ImageRow img) {
        long id = img.getId();
        int pos = mListMap.get(id, -1);
        if (pos >= 0) {
            mList.get(pos).setUploadProgress(img.getUploadProgress());
            mAdapter.notifyItemChanged(pos, "uploadPictureProgress");
        }
    }

    /**
     * Also marks the row as uploaded, which getIsPicturesAllUploaded checks, and requests a full
     * rebind with no payload.
     */
    public void setImageStatusUploadDone(ImageRow image) {
        long id = image.getId();
        int pos = mListMap.get(id, -1);
        if (pos >= 0) {
            mList.get(pos).setUploadProgress(image.getUploadProgress());
            mList.get(pos).setIsOssUpdate(true);
            mAdapter.notifyItemChanged(pos);
        } else {
            KLog.e("img:" + image.getOriginalFileName() + " set upload done display status err! pos in mListMap is not found.");
        }
    }


    /**
     * Returns true only when every row in mList is marked uploaded; an empty list also gives true.
     * It reflects the loaded list, not the database.
     */
    public boolean getIsPicturesAllUploaded() {
        for (ImageRow image : mList) {
            if (!image.getIsOssUpdate()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Shows the loading indicator, which is hidden by whichever later step ends the chain: an
     * error, a non-zero server code, or the result of activateSolver.
     */
    public void registerMetaSceneAndActivateSolver() {
        mRootView.showLoading();
        //Register metaScene
        if (isRegisterMetaScene) {
            addDispose(Observable.create((ObservableEmitter<List<MetaSceneBean>> emitter) -> {
                String panoramaOri = factoryProject.getPanoramaOriginOssUrl();
                // Reads rows from the database rather than mList, so uploaded rows not yet shown
                // on screen are still registered.
                List<ImageRow> list = mThetaDao.getThetasByProjectId(factoryProject.getId());
                List<MetaSceneBean> registeredScenes = new ArrayList<>();
                for (ImageRow image : list) {
                    if (image.getIsOssUpdate()) {
                        ExifInterface exifInterface = null;
                        try {
                            exifInterface = new ExifInterface(image.getFilePath());
                            double[] d = exifInterface.getLatLong();
                            // Images without GPS coordinates are skipped. Any exception while
                            // reading EXIF, including reading the capture time, drops only that
                            // image.
                            if (d == null) {
                                continue;
                            }
                            MetaSceneBean metaSceneBean = new MetaSceneBean();
                            metaSceneBean.latitude = d[0];
                            metaSceneBean.longitude = d[1];
                            // getAltitude(0) returns 0 when the altitude tag is absent.
                            metaSceneBean.height = exifInterface.getAltitude(0);
                            metaSceneBean.originalUrl = panoramaOri + image.getSaveFileName();
                            metaSceneBean.shootingTime = format.format(new Date(exifInterface.getDateTime()));
                            registeredScenes.add(metaSceneBean);
                        } catch (Exception e) {
                            continue;
                        }
                    }
                }
                emitter.onNext(registeredScenes);
            })
                    .subscribeOn(Schedulers.io())
                    .compose(((FactorySkyOperationContract.View) mRootView).life())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(o -> {
                        List<MetaSceneBean> list = (List<MetaSceneBean>) o;
                        // With no scene built, registration is skipped and activation proceeds
                        // directly.
                        if (list.size() > 0) {
                            addDispose(mAlpcerApi.commitMetaScenes(list).subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread()).compose(((FactorySkyOperationContract.View) mRootView).life())
                                    .subscribe(alpcerResponse -> {
                                        // A code of 0 counts as success and chains into
                                        // activateSolver, which keeps the loading indicator up
                                        // until it finishes.
                                        if (alpcerResponse.code == 0) {
                                            activateSolver();
                                        } else {
                                            mRootView.hideLoading();
                                            mRootView.showMessage(alpcerResponse.getMsg());
                                        }
                                    }, throwable -> {
                                        KLog.e("\u767b\u8bb0\u5143\u573a\u666f\u5931\u8d25");
                                        mRootView.hideLoading();
                                        mRootView.showMessage(throwable.getMessage());
                                        KLog.e(throwable);
                                        throwableStr(mApplication, throwable);
                                    }));
                        } else {
                            activateSolver();
                        }
                    }, throwable -> {
                        mRootView.hideLoading();
                        mRootView.showMessage(throwable.getMessage());
                        KLog.e(throwable);
                        throwableStr(mApplication, throwable);
                    }));

        } else {
            activateSolver();
        }
    }

    /**
     * Asks the server to activate the solver for the project uid. On code 0, the project is marked
     * activated and saved, then marked completed and as needing a profile update, saved again, and
     * a FactoryAutoUploadEvent with 6000 is posted. Any other code only shows the server's
     * message.
     */
    public void activateSolver() {
        //When all scenes are upload finished and registered to scene server
        // then activate solver and finish upload operation.

        addDispose(mAlpcerApi.activateSolver(factoryProject.getUid())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).compose(((FactorySkyOperationContract.View) mRootView).life())
                .subscribe(alpcerResponse -> {
                    mRootView.hideLoading();
                    if (alpcerResponse.code == 0) {
                        factoryProject.setIsActivatedSolver(true);
                        new FactoryProjectDb().saveProject(factoryProject);
                        KLog.e("\u9879\u76ee\u6fc0\u6d3b\u6210\u529f");
                        mRootView.showMessage(mApplication.getString(R.string.project_upload_and_activate_success));
                        //激活成功，停止上传
                        factoryProject.setIsOperationCompleted(true);
                        factoryProject.setIsProfileNeedUpdate(true);
                        new FactoryProjectDb().saveProject(factoryProject);
                        EventBus.getDefault().post(new FactoryAutoUploadEvent(6000));
                    } else {
                        KLog.e("\u9879\u76ee\u6fc0\u6d3b\u5931\u8d25");
                        mRootView.showMessage(alpcerResponse.getMsg());
                    }
                }, throwable -> {
                    KLog.e("\u9879\u76ee\u6fc0\u6d3b\u5931\u8d25");
                    mRootView.hideLoading();
                    mRootView.showMessage(mApplication.getString(R.string.project_activate_fail));
                    KLog.e(throwable);
                    throwableStr(mApplication, throwable);
                }));
    }

    public void processImportedImages(List<String> paths) {
        ToolUtils.showLoadingCanCancel((Context) mRootView);
        addDispose(Observable.just(paths)
                .map(list -> {
                    List<String> unsupportedList = new ArrayList<>();
                    boolean isUpdated = false;
                    for (String path : list) {
                        //检查文件是否已经存在,存在则不再操作
                        if (!mThetaDao.isThetaFileExistInProject(factoryProject.getUid(), path)) {
                            //检查文件类型
                            BitmapFactory.Options options = new BitmapFactory.Options();
                            // Only the header is decoded, so outMimeType is filled without loading
                            // pixels. A file BitmapFactory cannot read leaves it null and is
                            // counted as unsupported.
                            options.inJustDecodeBounds = true;
                            BitmapFactory.decodeFile(path, options);
                            if (null == options.outMimeType || !options.outMimeType.contains("jpeg")) {
                                unsupportedList.add(path);
                                isUpdated = true;
                                continue;
                            }

                            ExifInterface exifInterface = new ExifInterface(path);
                            double[] d = exifInterface.getLatLong();
                            if (null == d) {
                                unsupportedList.add(path);
                                isUpdated = true;
                                continue;
                            }

                            //拷贝到指定区域并处理元数据水印
                            ImageRow image = new ImageRow(Parcel.obtain());
                            image.setIsLoadingTheta(true);
                            //获取JPG可用单原名称
                            image.setOriginalFileName(getProjectSingleOriginalName());
                            //创建文件保存位置
                            GetFileImg.createFolder(String.valueOf(factoryProject.getUid()), "thetas");
                            // For example, with a counter of 4 the file lands at PROJECT_PATH +
                            // uid + "/thetas/5.JPG".
                            String filePath = GetFileImg.PROJECT_PATH + factoryProject.getUid() + "/thetas/" + image.getOriginalFileName();
                            boolean haveMoved = Util.copyFile(path, filePath);
                            // If the copy fails, no row is saved, but isUpdated is still set
                            // below, so the project is still flagged for a profile update.
                            if (haveMoved) {
                                ExifInterface exif = new ExifInterface(filePath);
                                exif.setAttribute(ExifInterface.TAG_ARTIST, "SampleMaker");
                                exif.setAttribute(ExifInterface.TAG_COPYRIGHT, "SampleMakerVR");
                                exif.saveAttributes();

                                image.setProjectId(factoryProject.getId());
                                image.setProjectName(factoryProject.getProjectName());
                                image.setProjectUid(factoryProject.getUid());
                                // Fixed default capture metadata is set for imported images, which
                                // carry no camera-side values here.
                                image.setHeight("1500");
                                image.setUpload(false);
                                image.setCaptureDate(CustomUtils.getNowTime("yyyyMMddHHmmss"));
                                image.setCreateTime(System.currentTimeMillis());
                                image.setIso("0");
                                image.setShutter("0");
                                image.setExposure("0");
                                image.setHdr(true);
                                image.setLocationId(-1L);

                                image.setFilePath(filePath);
                                image.setDngFilePath(null);
                                image.setFileName(image.getOriginalFileName());
                                image.setSaveFileName(image.getOriginalFileName());
                                image.setIsLoadingTheta(false);
                                // In simplified projects the scene name is the file name without
                                // its extension, so 5.JPG gives 5.
                                if (factoryProject.getProjectType() == ProjectType.PROJECT_TYPE_SIMPLIFIED.ordinal()) {
                                    //如果是简单项目不需要绑定地点
                                    image.setSceneName(image.getOriginalFileName().substring(0, image.getOriginalFileName().lastIndexOf(".")));
                                }
                                mThetaDao.saveTheta(image);
                            }
                            isUpdated = true;
                        }//文件已存在无需操作
                    }
                    // Unsupported files also set isUpdated, so an import made up only of
                    // unsupported files still returns the list and reaches the dialog. The string
                    // "unchanged" is returned only when every path already existed.
                    if (isUpdated)
                        return unsupportedList;
                    else
                        return "unchanged";
                }).subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(unsupportedList -> {
                    ToolUtils.hideLoadingCanCancel();
                    // The instanceof test separates the two return types. With "unchanged",
                    // nothing is saved, posted or reloaded.
                    if (unsupportedList instanceof List) {
                        //排除已存在文件，剩余的都算作导入或更新影像
                        factoryProject.setIsProfileNeedUpdate(true);
                        mFactoryProjectDb.saveProject(factoryProject);
                        EventBus.getDefault().post(new FactoryAutoUploadEvent(FactoryAutoUploadEvent.START));
                        EventBus.getDefault().post(new StandEvent(StandEvent.START));
                        if (((List<String>) unsupportedList).size() > 0) {
                            StringBuilder builder = new StringBuilder();
                            for (String file : ((List<String>) unsupportedList)) {
                                builder.append(file).append('\n');
                            }
                            // Shows each unsupported path on its own line. The dialog closes
                            // through its button or back, but not by touching outside it.
                            new MaterialDialog.Builder((Activity) mRootView)
                                    .title(R.string.unsupported_pictures)
                                    .content(builder.toString())
                                    .positiveText(R.string.dialog_positive_button)
                                    .cancelable(true)
                                    .canceledOnTouchOutside(false)
                                    .show();
                        }
                        getImageList();
                    }
                }, throwable -> {
                    // An exception thrown in the map, such as an I/O error from ExifInterface,
                    // ends the whole import. Rows saved before the failure stay in the database.
                    ToolUtils.hideLoadingCanCancel();
                    mRootView.showMessage(throwable.getMessage());
                })
        );
    }

    /**
     * Returns the next sequential name; a counter of 4 gives "5.JPG". The new counter is stored in
     * the project and saved at once, so names are not reused across imports.
     */
    private String getProjectSingleOriginalName() {
        long tmp = factoryProject.getImageCounter() + 1;
        String res = String.valueOf(tmp) + ".JPG";
        factoryProject.setImageCounter(tmp);
        new FactoryProjectDb().saveProject(factoryProject);
        return res;
    }
}
