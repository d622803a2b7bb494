/*
 * Runs the main project-list screen and the in-app update flow for a view that is also an
 * Activity. Project pages come from ScanApi and are shown through mList, while allList keeps every
 * loaded project so that search can filter and restore without a request. Each successful page is
 * mirrored into the local project and worker tables on an io thread. Deletions first succeed on
 * the server and then remove the project's local scan data in cascade. The update path runs in
 * this order: a version check, a dialog, a download that reports into a custom notification, a
 * signature check, the install-permission check on Android 8.0 and later, and finally the
 * installer intent.
 */
package com.lorrabex.scan.mvp.presenter;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.provider.Settings;
import android.util.Log;
import android.widget.RemoteViews;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.lorrabex.scan.R;
import com.lorrabex.scan.base.Constant;
import com.lorrabex.scan.custom.MyAlertDialog;
import com.lorrabex.scan.greendao.CameraDao;
import com.lorrabex.scan.greendao.DbService;
import com.lorrabex.scan.greendao.FaroDao;
import com.lorrabex.scan.greendao.FaroFileDownDao;
import com.lorrabex.scan.greendao.StandingsDao;
import com.lorrabex.scan.greendao.ThetaDao;
import com.lorrabex.scan.greendao.WorkerDao;
import com.lorrabex.scan.greendao.entity.FloorPlanPicture;
import com.lorrabex.scan.greendao.entity.Project;
import com.lorrabex.scan.greendao.entity.ProjectWorker;
import com.lorrabex.scan.greendao.entity.StandingEntity;
import com.lorrabex.scan.greendao.entity.User;
import com.lorrabex.scan.manager.LineManager;
import com.lorrabex.scan.mvp.contract.MainContract;
import com.lorrabex.scan.mvp.model.entity.AppVersion;
import com.lorrabex.scan.mvp.ui.activity.CreateProjectActivity;
import com.lorrabex.scan.mvp.ui.activity.MainActivity;
import com.lorrabex.scan.mvp.ui.activity.ProjectActivity;
import com.lorrabex.scan.mvp.ui.adapter.ProjectListAdapter;
import com.lorrabex.scan.retrofit.ScanApi;
import com.lorrabex.scan.retrofit.response.BaseResponse;
import com.lorrabex.scan.retrofit.response.NetResponse;
import com.lorrabex.scan.utils.SpfManager;
import com.lorrabex.scan.utils.UriUtil;
import com.lorrabex.scan.utils.Util;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.utils.WifiUtils;
import com.jess.arms.widget.imageloader.ImageLoader;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Progress;
import com.lzy.okserver.OkDownload;
import com.lzy.okserver.download.DownloadListener;
import com.lzy.okserver.download.DownloadTask;
import com.socks.library.KLog;
import com.jalnevo.bean.ImageRow;
import com.jalnevo.listener.DialogListener;
import com.jalnevo.utils.GetFileImg;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * <主页工程列表的加载、删除、搜索等操作>
 * <版本更新，根据系统版本检测安装权限>
 */

@ActivityScope
public class MainPresenter extends BasePresenter<MainContract.Model, MainContract.View> implements ProjectListAdapter.ItemClickListener {

    private RxErrorHandler mErrorHandler;
    private Application mApplication;
    private ImageLoader mImageLoader;
    private AppManager mAppManager;
    private ScanApi mScanApi;
    /**
     * Shared database singleton, used for projects, floor-plan pictures and workers. The DAO
     * fields below are created per presenter.
     */
    DbService dbService;
    private ThetaDao mThetaDao;
    private FaroDao mFaroDao;
    private CameraDao mCameraDao;
    private StandingsDao mStandDao;
    private FaroFileDownDao mFaroFileDownDao;
    private WorkerDao mWorkerDao;
    /**
     * Stays null if the saved user under key "USER" fails to deserialize. initAdapter and
     * getProjectList read userName, companyName, userId and pageSize from it.
     */
    private Constant mConstant;

    private Activity mActivity;
    private ProjectListAdapter mAdapter;
    /**
     * The list the adapter displays. Every change to it is followed by notifyDataSetChanged on the
     * adapter.
     */
    private List<Project> mList = new ArrayList<>();
    /**
     * Every project loaded since the last first-page load, kept apart from mList so search can
     * restore it. A HashSet has no order, which is why search sorts after filtering.
     */
    private Set<Project> allList = new HashSet<>();
    public int type = ALL;// 全部1 我的2 公开3
    public static int ALL = 1;
    public static int MY = 2;
    public static int PUBLIC = 3;

    /**
     * Zero-based page index. Page 0 is treated as a fresh load that clears the in-memory lists and
     * the local project and worker tables.
     */
    int page = 0;
    private boolean selectAll;


    /**
     * 检测新版本相关
     */
    private NotificationManager mNotificationManager;
    private Notification notification;
    /**
     * One fixed id is used for every notify and cancel call, so the download progress, failure and
     * completion states all replace a single notification.
     */
    private int notifyId = 102;
    private RemoteViews mRemoteViews;
    /**
     * Kept so that onDestroy can pause an ongoing download.
     */
    private DownloadTask downTask;
    /**
     * Set when the download finishes. installApk and installApkSecond read it later, possibly
     * after a round trip through the settings screen.
     */
    private File mApkFile;


    /**
     * Builds the DAOs and loads the saved user. Creating the presenter also starts LineManager's
     * upload of lines, which receives ScanApi first so the uploader has a client to use.
     */
    @Inject
    public MainPresenter(MainContract.Model model, MainContract.View rootView, RxErrorHandler mErrorHandler,
                         Application mApplication, ImageLoader mImageLoader, AppManager mAppManager, ScanApi mScanApi) {
        super(model, rootView);
        this.mErrorHandler = mErrorHandler;
        this.mApplication = mApplication;
        this.mImageLoader = mImageLoader;
        this.mAppManager = mAppManager;
        this.mScanApi = mScanApi;
        dbService = DbService.getInstance();
        mThetaDao = new ThetaDao();
        mFaroDao = new FaroDao();
        mCameraDao = new CameraDao();
        mStandDao = new StandingsDao();
        mFaroFileDownDao = new FaroFileDownDao();
        mWorkerDao = new WorkerDao();

        try {
            // A failure here is only logged, and mConstant is left null.
            mConstant = (Constant) SpfManager.deSerialization(SpfManager.getObject(this.mApplication, "USER"));
        } catch (IOException | ClassNotFoundException e) {
            KLog.e(e);
            e.printStackTrace();
        }
        LineManager.getInstance().setScanApi(this.mScanApi);
        LineManager.getInstance().startUploadLines();
    }

    /**
     * Must be called before any method that uses mActivity: the update dialog, checkOreo,
     * checkNotify and settingClick.
     */
    public void setActivity(Activity mActivity) {
        this.mActivity = mActivity;
    }

    @Override
    public void onStart() {

    }

    /**
     * Runs its body only once, guarded by the null adapter. It seeds mList and allList from the
     * local database so cached projects show before the network answers. The first server page
     * (page 0) clears them again.
     */
    public void initAdapter() {
        if (mAdapter == null) {
            mAdapter = new ProjectListAdapter(mList);

            mAdapter.setListener(this);
            mRootView.setAdapter(mAdapter);
            List<Project> projectList = dbService.getAllProjectList();
            mList.addAll(projectList);
            allList.addAll(mList);
            mRootView.showMyInfo(mConstant.userName, mConstant.companyName);

        }
    }

    /**检查版本更新
     */
    public void getAppVersion() {
        // Asks the server for the latest version and compares it with the installed one as the
        // concatenated strings versionName+versionCode. Any difference, older or newer, prompts an
        // update. For example, installed "1.2" with code 5 gives "1.25", and server "1.2" with
        // code 6 gives "1.26", so the dialog appears. A non-zero code is ignored, and errors are
        // only logged.
        mScanApi.getAppVersion("route").subscribeOn(Schedulers.io()).observeOn(Schedulers.io())
                .compose(mRootView.life()).subscribe(versionNetResponse -> {
            AppVersion appVersion;
            if (0 == versionNetResponse.code) {
                PackageInfo info = Util.getPackageInfo(mApplication.getApplicationContext());
                String curVersion = info.versionName + info.versionCode;
                appVersion = versionNetResponse.data;
                // The server text carries literal backslash-n pairs. They are turned into real
                // line breaks before being shown.
                appVersion.setUpInfo(appVersion.getUpInfo().replace("\\n", "\n"));
                if (!curVersion.equals(appVersion.getVersionName() + appVersion.getVersionCode())) {
                    // The response arrives on an io thread, and the subject moves the dialog onto
                    // the main thread. It is bound to the view's lifecycle so no dialog shows
                    // after the view is gone.
                    Subject<Integer> updateSubject = PublishSubject.create();
                    updateSubject.observeOn(AndroidSchedulers.mainThread())
                            .compose(mRootView.life())
                            .subscribe(o -> new AlertDialog.Builder(mActivity)
                                    .setTitle("版本更新")
                                    .setCancelable(false)
                                    .setMessage(appVersion.getUpInfo())
                                    .setPositiveButton("更新", (dialog, which) -> toIntentServiceUpdate())
                                    .setNeutralButton("暂不更新", null)
                                    .show());
                    updateSubject.onNext(1);
                }

            }
        }, throwable -> KLog.e("get version error " + throwable));

    }

    /**
     * createNotification runs before the download because the progress callback writes into
     * mRemoteViews and notification. save() records the task with OkDownload, and the file goes
     * into the project folder under "apk/".
     */
    public void toIntentServiceUpdate() {

        mRootView.showMessage("开始下载");
        createNotification();
        downTask = OkDownload.request("http://203.0.113.10:8081/map/apk/route/scan_route.apk", OkGo.get("http://203.0.113.10:8081/map/apk/route/scan_route.apk"))
                .folder(GetFileImg.PROJECT_PATH + "apk/")
                .save().register(new DownloadListener("http://203.0.113.10:8081/map/apk/route/scan_route.apk") {
                    @Override
                    public void onProgress(Progress progress) {
                        // Progress 0 is skipped. A fraction of 0.5 becomes 50, which drives both
                        // the bar and the "%" text.
                        if (progress.fraction > 0) {
                            updateNotification((int) (progress.fraction * 100));
                        }
                    }

                    @Override
                    public void onError(Progress progress) {
                        // Only logged, so the notification stays at its last progress value.
                        KLog.e("收到 onError: " + progress.url);
                    }

                    @Override
                    public void onFinish(File file, Progress progress) {
                        // The file is stored before installApk, which validates it and reads it
                        // from this field.
                        mApkFile = file;
                        installApk();
                    }

                    @Override
                    public void onRemove(Progress progress) {

                    }

                    @Override
                    public void onStart(Progress progress) {

                    }
                });
        downTask.start();

    }

    /**
     * Changes the same RemoteViews and re-posts with the same id. FLAG_ONLY_ALERT_ONCE, set in
     * createNotification, keeps each update from alerting again.
     */
    private void updateNotification(int progress) {
        mRemoteViews.setProgressBar(R.id.notificationProgress, 100, progress, false);
        mRemoteViews.setTextViewText(R.id.notification_note_tv, "正在下载  " + progress + "%");
        mNotificationManager.notify(notifyId, notification);
    }

    /**
     * 通知栏相关处理
     */
    private void createNotification() {
        // On Android 8.0 and later a notification needs a channel, so "updateChannel" is created
        // first. Older versions use the compat builder without a channel. Both branches build the
        // same custom layout with the bar at 0 of 100.
        mNotificationManager = (NotificationManager) mApplication.getSystemService(Context.NOTIFICATION_SERVICE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel("updateChannel", mApplication.getString(R.string.app_name),
                    NotificationManager.IMPORTANCE_DEFAULT);
            channel.enableLights(true);
            channel.setLightColor(Color.GREEN);
            channel.setShowBadge(true);
            mNotificationManager.createNotificationChannel(channel);
            Notification.Builder mBuilder = new Notification.Builder(mApplication, "updateChannel");

            mBuilder.setSmallIcon(R.mipmap.ic_launcher_app);
            mBuilder.setTicker("开始下载");

            mRemoteViews = new RemoteViews(mApplication.getPackageName(), R.layout.notification_update);
            mRemoteViews.setProgressBar(R.id.notificationProgress, 100, 0, false);
            mBuilder.setCustomContentView(mRemoteViews);
            notification = mBuilder.build();
        } else {
            NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(mApplication);
            mBuilder.setSmallIcon(R.mipmap.ic_launcher_app);
            mBuilder.setTicker("开始下载");

            mRemoteViews = new RemoteViews(mApplication.getPackageName(), R.layout.notification_update);
            mRemoteViews.setProgressBar(R.id.notificationProgress, 100, 0, false);
            mBuilder.setCustomContentView(mRemoteViews);
            notification = mBuilder.build();
        }
        // Plain assignment replaces any flags the builder set. FLAG_NO_CLEAR keeps the
        // notification from being swiped away while downloading.
        notification.flags = Notification.FLAG_ONLY_ALERT_ONCE | Notification.FLAG_NO_CLEAR;
        notification.icon = R.mipmap.ic_launcher_app;
        mNotificationManager.notify(notifyId, notification);
    }

    /**
     * Rejects a missing file, an empty file, or an APK not signed like this app. In each of those
     * cases the notification shows the failure text and becomes auto-cancel, so no install is
     * attempted.
     */
    private void installApk() {
        if (null == mApkFile || 0 == mApkFile.length() || !isSignedAsThisApp(mApkFile)) {
            mRemoteViews.setTextViewText(R.id.notification_note_tv, "下载失败  ");
            notification.flags = Notification.FLAG_AUTO_CANCEL;
            mNotificationManager.notify(notifyId, notification);
            return;
        }
        checkOreo();
    }

    /**
     * The archive must parse and declare this app's package name. Its signature array must be
     * non-empty and must equal, element by element and in the same order, the signatures of the
     * installed app. If the installed app cannot be looked up, it returns false.
     */
    private boolean isSignedAsThisApp(File apk) {
        PackageManager pm = mApplication.getPackageManager();
        PackageInfo archive = pm.getPackageArchiveInfo(apk.getAbsolutePath(), PackageManager.GET_SIGNATURES);
        if (archive == null || !mApplication.getPackageName().equals(archive.packageName)) {
            return false;
        }
        try {
            PackageInfo own = pm.getPackageInfo(mApplication.getPackageName(), PackageManager.GET_SIGNATURES);
            return archive.signatures != null && archive.signatures.length > 0
                    && Arrays.equals(archive.signatures, own.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            KLog.e(e);
            return false;
        }
    }

    /**
     * Public entry point to the install step. On 8.0 and later without the unknown-sources
     * permission, it only opens the settings screen with MainActivity.GET_UNKNOWN_APP_SOURCES and
     * installs nothing, so the install happens only on a later call that finds the permission
     * granted.
     */
    public void checkOreo() {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {//先判断手机版本是否为8.0及以上
            boolean b = mApplication.getPackageManager().canRequestPackageInstalls();
            if (!b) {//是否有安装位置来源的权限
                Uri packageURI = Uri.parse("package:" + mApplication.getPackageName());
                Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI);
                mActivity.startActivityForResult(intent, MainActivity.GET_UNKNOWN_APP_SOURCES);
            } else {
                installApkSecond();
            }
        } else {
            installApkSecond();
        }
    }

    /**
     * Cancels first, then re-posts the notification with id notifyId and new flags. The finished
     * notification can then be dismissed, and tapping it reopens the installer through
     * contentIntent. The installer is also started at once from the application context.
     */
    private void installApkSecond() {
        mNotificationManager.cancel(notifyId);
        mRemoteViews.setProgressBar(R.id.notificationProgress, 100, 100, false);
        mRemoteViews.setTextViewText(R.id.notification_note_tv, "下载完毕  ");
        notification.flags = Notification.FLAG_AUTO_CANCEL | Notification.FLAG_ONLY_ALERT_ONCE;
        Intent install = getFileIntent(mApkFile);
        // Request code 0 with no flags, so the same install intent backs the tap action.
        PendingIntent p = PendingIntent.getActivity(mApplication, 0, install, 0);
        notification.contentIntent = p;
        mNotificationManager.notify(notifyId, notification);
        mApplication.startActivity(install);
    }

    /**
     * 【创建intent】
     **/
    private Intent getFileIntent(File file) {
        // The file is turned into a content uri through UriUtil. The read and write grants let the
        // installer open it. FLAG_ACTIVITY_NEW_TASK is required because the intent is started from
        // the Application, not from an Activity.
        Uri uri = UriUtil.getUriForFile(mApplication.getBaseContext(), file);
        String type = getMIMEType(file);
        Intent intent = new Intent("android.intent.action.VIEW");
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION
                | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.setDataAndType(uri, type);
        return intent;
    }

    private String getMIMEType(File file) {
        String type = "*/*";
        String fileName = file.getName();
        int dotIndex = fileName.lastIndexOf(".");
        /* 获取文件的后缀名 */
        String end = fileName.substring(dotIndex + 1, fileName.length());
        if (end.equals("apk")) {
            return "application/vnd.android.package-archive";
        }
        return type;
    }


    /**
     * Prompts only when notifications are off for this app.
     */
    public void checkNotify() {
        if (!isEnableNotification()) {
            showNotificationAsk();
        }
    }

    /**
     * Defaults to true, so a failed query does not trigger the prompt.
     */
    private boolean isEnableNotification() {
        boolean enable = true;
        try {
            enable = NotificationManagerCompat.from(mActivity).areNotificationsEnabled();
        } catch (Exception e) {
            KLog.e(e);
        }
        return enable;
    }

    /**
     * The dialog cannot be cancelled. Its negative button does nothing beyond closing it.
     */
    private void showNotificationAsk() {
        new AlertDialog.Builder(mActivity)
                .setTitle("通知权限")
                .setMessage("请打开通知权限").setCancelable(false)
                .setPositiveButton("确定", (dialog, which) -> toSetting())
                .setNegativeButton("不打开", (dialog, which) -> {

                }).show();
    }

    /**
     * Opens the system app-details page for this package, where notifications can be turned on.
     */
    private void toSetting() {
        Intent localIntent = new Intent();
        localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        String action = "android.settings.APPLICATION_DETAILS_SETTINGS";
        localIntent.setAction(action);
        localIntent.setData(Uri.fromParts("package", mActivity.getPackageName(), null));
        mActivity.startActivity(localIntent);
    }

    /**
     * Pauses, rather than removes, a running download, then drops the references held for the
     * injected objects, the adapter and the list.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (downTask != null) {
            downTask.pause();
        }
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mImageLoader = null;
        this.mApplication = null;
        this.mAdapter = null;
        this.mList = null;
    }

    /**
     * Reuses the current type, so the type check in getProjectList(int) keeps page as it is.
     * Callers set page to 0 first when they want a full reload, as deleteProject does.
     */
    public void getProjectList(boolean showLoading) {
        getProjectList(type);
    }

    /**
     * Does nothing in check mode, and long-press reaches this method through itemLongClick. After
     * confirmation, a new thread switches Wi-Fi off and waits 1500 ms when WifiUtils.isSpecialWifi
     * reports true. Only then is the server delete sent.
     */
    public void deleteProject(final int position) {
        if (getCheckMode()) {
            return;
        }
        // Casts mRootView to Activity, so the view must be an Activity.
        MyAlertDialog.chooseDialog((Activity) this.mRootView, R.string.delete_project
                , mApplication.getString(R.string.delete_project_tip, mList.get(position).getProjectName()), new DialogListener() {
                    @Override
                    public void okListener() {
                        mRootView.showDialog(mApplication.getString(R.string.check_net));
                        Flowable.fromCallable(() -> {
                            if (WifiUtils.isSpecialWifi(mApplication)) {
                                WifiUtils.toggleWiFi(mApplication, false);
                                SystemClock.sleep(1500);
                            }
                            return "";
                        }).subscribeOn(Schedulers.newThread())
                                .observeOn(AndroidSchedulers.mainThread())
                                .compose(mRootView.life())
                                .subscribe(aBoolean -> {
                                    // The position is read after the Wi-Fi step, on the main
                                    // thread.
                                    final Project project = mList.get(position);
                                    mScanApi.deleteProject(project.getProjectName())
                                            .subscribeOn(Schedulers.io())
                                            .observeOn(AndroidSchedulers.mainThread())
                                            .compose(mRootView.life())
                                            .subscribe(response -> {
                                                // The project is taken before the request, so the
                                                // local data removed is its own even if mList
                                                // changed in the meantime. It is removed only when
                                                // the server reports success.
                                                if (response.code == BaseResponse.SUCCESS) {
                                                    deleteDatas(project);
                                                }
                                                // On success and on failure alike, the server
                                                // message is shown and the list reloads from page 0.
                                                mRootView.showMessage(response.getMsg());
                                                mRootView.showLoading();
                                                page = 0;
                                                getProjectList(true);
                                            }, throwable -> {
                                                throwableStr(mApplication, throwable);
                                                mRootView.hideLoading();
                                            });
                                });


                    }

                    @Override
                    public void cancelListener() {

                    }
                });

    }

    /**
     * Removes a project's local scan data on an io thread. It walks from the floor-plan pictures
     * to their standing positions, and for each position's UUID deletes theta, faro, faro-download
     * and camera records. The pictures are deleted last because the walk needs them. The project
     * row itself is left for the next page-0 load to clear.
     */
    private void deleteDatas(Project project) {
        Subject<Integer> subject = PublishSubject.create();
        subject.observeOn(Schedulers.io())
                .compose(mRootView.life())
                .subscribe(o -> {
                    List<FloorPlanPicture> pictureList = dbService.getFloorPlanPictureListByProjectId(project.getProjectId());
                    for (FloorPlanPicture picture : pictureList) {
                        List<StandingEntity> standList = mStandDao.getStandingsByPictureId(picture.getFloorPlanPictureId());
                        for (StandingEntity standingEntity : standList) {
                            // Theta rows are found by the standing UUID, and then each row's own
                            // UUID drives the bulk delete.
                            List<ImageRow> rows = mThetaDao.findLocationAllByUUID(standingEntity.getStandingPositionUUID());
                            for (ImageRow row : rows) {
                                mThetaDao.deleteAllThetaByUUId(row.getStandingPositionUUID());
                            }
                            mFaroDao.deleteFaroByUUID(standingEntity.getStandingPositionUUID());
                            mFaroFileDownDao.deleteFileByUUid(standingEntity.getStandingPositionUUID());
                            mCameraDao.deleteCameraByUUID(standingEntity.getStandingPositionUUID());
                        }
                    }
                    dbService.deletePictureListByProjectId(project.getProjectId());
                });
        subject.onNext(1);
    }

    /**
     * Lets the view choose the page to fetch, for example to load more.
     */
    public void setPage(int page) {
        this.page = page;
    }

    /**
     * Switching type starts again at page 0. ALL and any value other than MY, including PUBLIC,
     * fetch the company's list, while MY fetches by user id. The adapter is created on the first
     * call.
     */
    public void getProjectList(int type) {
        if (type != this.type) {
            page = 0;
        }
        this.type = type;

        initAdapter();

        Observable<NetResponse<List<Project>>> listObservable;
        if (type == ALL) {
            listObservable = mScanApi.getAllProjectList(mConstant.companyName,page, mConstant.pageSize);
        } else if (type == MY) {
            listObservable = mScanApi.getProjectListByUserId(mConstant.userId, page, mConstant.pageSize);
        } else {
            listObservable = mScanApi.getAllProjectList(mConstant.companyName,page, mConstant.pageSize);
        }
        listObservable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(mRootView.life())
                .subscribe(new DisposableObserver<NetResponse<List<Project>>>() {
                    @Override
                    protected void onStart() {
                        super.onStart();
                        // The loading indicator appears only for the first page, and onComplete or
                        // onError hides it.
                        if (page == 0) {
                            mRootView.showLoading();
                        }
                    }

                    @Override
                    public void onNext(NetResponse<List<Project>> netResponse) {
                        if (netResponse.code == BaseResponse.SUCCESS) {
                            mRootView.setLoadMore(true);
                            // A first page replaces everything, both in memory and in the local
                            // project and worker tables, so cached projects from initAdapter
                            // vanish here.
                            if (page == 0) {
                                mList.clear();
                                allList.clear();
                                mAdapter.notifyDataSetChanged();
                                dbService.deleteAllProject();
                                mWorkerDao.deleteAllWorkers();
                            }
                            mList.addAll(netResponse.data);
                            allList.addAll(netResponse.data);
                            mAdapter.notifyDataSetChanged();
                            saveToDb(netResponse.data);

                            // Loading more ends when the total fits in one page or when every
                            // project is loaded. For example, with pageSize 20 and total 45, mList
                            // holds 20, then 40, then 45, and only the third page ends it.
                            if (netResponse.totalSize <= mConstant.pageSize || mList.size() == netResponse.totalSize) {
                                mRootView.onLoadMoreEnd();
                            }
                            Log.e(TAG, "onNext: " + (!(netResponse.totalSize > mConstant.pageSize && mList.size() != netResponse.totalSize)) + "  " + page + " ");

                        } else {
                            mRootView.showMessage(netResponse.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        mRootView.hideLoading();
                        KLog.e(e);
                        throwableStr(mApplication, e);

                    }

                    @Override
                    public void onComplete() {
                        mRootView.hideLoading();
                    }
                });


    }

    /**
     * Saves the projects, then flattens each project's workers into ProjectWorker rows tagged with
     * that project's id and name. Two projects with 3 and 1 workers give 4 rows. Every project
     * must carry a non-null worker list.
     */
    private void saveToDb(List<Project> list) {
        Subject<Integer> subject = PublishSubject.create();
        subject.observeOn(Schedulers.io())
                .compose(mRootView.life())
                .subscribe(o -> {
                    dbService.saveProjectLists(list);
                    List<ProjectWorker> allWorkers = new ArrayList<>();
                    for (int i = 0; i < list.size(); i++) {
                        List<User> workerList = list.get(i).getWorkers();
                        for (int k = 0; k < workerList.size(); k++) {
                            User user = workerList.get(k);
                            ProjectWorker projectWorker = new ProjectWorker();
                            projectWorker.setName(user.name);
                            projectWorker.setCompanyId(user.companyId);
                            projectWorker.setTelephone(user.telephone);
                            projectWorker.setUserId(user.userId);
                            projectWorker.setCompanyName(user.companyName);
                            projectWorker.setProjectId(list.get(i).getProjectId());
                            projectWorker.setProjectName(list.get(i).getProjectName());
                            allWorkers.add(projectWorker);
                        }
                    }
                    mWorkerDao.saveWorkers(allWorkers);
                });
        subject.onNext(1);
    }

    /**
     * A position equal to the list size, one past the last project, is ignored. In check mode a
     * tap toggles that project's check. Otherwise it opens ProjectActivity with the position, name
     * and id.
     */
    public void onItemClick(int position) {


        if (position == mList.size()) {
            return;
        }

        if (mAdapter.isCheckMode()) {
            mList.get(position).setChecked(!mList.get(position).isChecked());

            mAdapter.notifyDataSetChanged();

            return;
        }


        Intent intent = new Intent(mApplication, ProjectActivity.class);
        intent.putExtra("position", position);
        intent.putExtra("projectName", mList.get(position).getProjectName());
        intent.putExtra("projectId", mList.get(position).getProjectId());
        mRootView.launchActivity(intent);
    }

    /**
     * Counts checked projects in mList only, so after a search it counts within the filtered list.
     */
    public int getCheckNum() {
        int count = 0;
        for (Project project : mList) {
            if (project.isChecked())
                count++;
        }
        return count;
    }

    /**
     * Clears every check before switching, so entering or leaving check mode starts with nothing
     * selected.
     */
    public void setCheckMode(boolean isCheckMode) {
        setSelectAll(false);
        mAdapter.setCheckMode(isCheckMode);
    }

    /**
     * Changes only the model and does not notify the adapter.
     */
    public void setItemCheck(int position) {
        mList.get(position).setChecked(true);
    }

    public boolean getCheckMode() {
        return mAdapter.isCheckMode();
    }

    /**
     * Changes only the projects now in mList. The label shows mList's size, which after a search
     * is the filtered count, or "0".
     */
    public void setSelectAll(boolean isSelectAll) {
        selectAll = isSelectAll;
        for (Project project : mList) {
            project.setChecked(isSelectAll);
        }
        mAdapter.notifyDataSetChanged();
        mRootView.setSelectNums(isSelectAll ? mApplication.getString(R.string.selected_, String.valueOf(mList.size())) : mApplication.getString(R.string.selected_, "0"));
    }

    public boolean isSelectAll() {
        return selectAll;
    }

    /**
     * Joins the checked ids with a trailing '#', so ids 7 and 12 give "7#12#". isDelete is the
     * check that at least one project is selected.
     */
    public void deleteSelectedProjects() {
        StringBuilder builder = new StringBuilder();

        for (Project project : mList) {
            if (project.isChecked()) {
                builder.append(project.getProjectId()).append("#");
            }
        }
        String ids = builder.toString();

        mScanApi.batchDeleteProjects(ids).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(mRootView.life())
                .subscribe(new DisposableObserver<NetResponse<String>>() {
                    @Override
                    protected void onStart() {
                        super.onStart();
                        mRootView.showDialog(mApplication.getString(R.string.being_delete_project));
                    }

                    @Override
                    public void onNext(NetResponse<String> response) {

                        // Cascades the local delete for every checked project and reloads without
                        // resetting page. batchGone runs on success and on failure alike.
                        if (response.code == BaseResponse.SUCCESS) {
                            for (Project project : mList) {
                                if (project.isChecked()) {
                                    deleteDatas(project);
                                }
                            }
                            getProjectList(true);
                        } else {
                            mRootView.showMessage(response.getMsg());
                        }
                        mRootView.batchGone();
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        mRootView.hideLoading();
                        throwableStr(mApplication, e);
                    }

                    @Override
                    public void onComplete() {
                        mRootView.hideLoading();
                    }
                });
    }

    /**
     * 是否有选中的工程可删除，没有时提示选择
     */
    public boolean isDelete() {
        // Shows the select-a-project message and returns false when nothing is checked.
        int count = 0;
        for (Project project : mList) {
            if (project.isChecked())
                count++;
        }
        if (count == 0) {
            mRootView.showMessage(mApplication.getString(R.string.select_the_project));
            return false;
        }
        return true;
    }

    /**
     * An empty key restores allList. Otherwise a project is kept when its name or creator name
     * contains the key, matching case. The contains checks stop a project that matches both from
     * being added twice.
     */
    public void search(String key) {
        Observable<Integer> listObservable = Observable.create(emitter -> {
            if (key.isEmpty()) {
                mList.clear();
                mList.addAll(allList);
            } else {
                mList.clear();

                for (Project project : allList) {
                    if (project.getProjectName().contains(key))
                        if (!mList.contains(project))
                            mList.add(project);
                    if (project.getCreateUserName().contains(key)) {
                        if (!mList.contains(project))
                            mList.add(project);
                    }
                }
            }
            // Sorts newest createTime first and puts projects without a time last. Times 300, null
            // and 100 end up as 300, 100, null.
            Collections.sort(mList, (lhs, rhs) -> {
                if (lhs == null && rhs == null)
                    return 0;

                if (lhs != null && lhs.getCreateTime() != null) {
                    if (rhs != null && rhs.getCreateTime() != null) {
                        if (lhs.getCreateTime() > rhs.getCreateTime()) {
                            return -1;
                        } else if (rhs.getCreateTime() > lhs.getCreateTime()) {
                            return 1;
                        } else {
                            return 0;
                        }
                    } else {
                        return -1;

                    }
                } else {
                    return 1;
                }
            });
            emitter.onNext(1);
        });
        // Filtering and sorting mutate mList on the main thread. The adapter is notified
        // afterwards, on the main thread.
        listObservable.observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(AndroidSchedulers.mainThread())
                .compose(mRootView.life())
                .subscribe(aBoolean -> mAdapter.notifyDataSetChanged());

    }

    /**
     * Opens the edit screen with the project's fields in a bundle. createTime is added only when
     * present, so the receiver sees the key missing rather than a value. The result returns under
     * MainActivity.MAIN_REQUEST.
     */
    @Override
    public void settingClick(int position) {
        Intent intent = new Intent(mActivity, CreateProjectActivity.class);
        Bundle bundle = new Bundle();
        Project project = mList.get(position);
        bundle.putString("type", "edit");
        bundle.putString("projectName", project.getProjectName());
        if (project.getCreateTime() != null) {
            bundle.putLong("createTime", project.getCreateTime());
        }
        bundle.putString("companyName", project.getCompanyName());
        bundle.putString("location", project.getScanLocation());
        bundle.putLong("createUserId", project.getCreateUserId());
        bundle.putLong("projectId", project.getProjectId());
        bundle.putString("createUserName", project.getCreateUserName());
        intent.putExtra("bundle", bundle);
        mActivity.startActivityForResult(intent, MainActivity.MAIN_REQUEST);
    }

    /**
     * Only logs the position.
     */
    @Override
    public void deleteClick(int position) {
        KLog.e(position);
    }

    /**
     * Routes a long press to the single-project delete and consumes the event.
     */
    @Override
    public boolean itemLongClick(int position) {
        deleteProject(position);
        return true;
    }

    /**
     * Delegates to onItemClick, which handles the footer position and check mode.
     */
    @Override
    public void itemClick(int position) {
        onItemClick(position);
    }
}
