/*
 * Runs a capture screen for a networked panoramic camera. It joins the camera's Wi‑Fi from an
 * "ssid&password" string, connects and switches to the camera (initialising it when the camera
 * asks), then enables shooting and polls the camera's system info every ten seconds. Each capture
 * callback feeds the PhotoDownloader queue, and after four successful downloads the folder is
 * stitched, saved as a temporary image with source "XHW" and appended to the adapter's list.
 * Checked temporary images can then be copied into the working project's thetas folder with a
 * database row, or deleted with their folder. View updates from camera callbacks go through
 * runOnUI.
 */
package com.lorrabex.scan.mvp.presenter;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.os.Parcel;
import android.text.TextUtils;

import androidx.core.app.ActivityCompat;
import androidx.exifinterface.media.ExifInterface;

import com.afollestad.materialdialogs.MaterialDialog;
import com.lorrabex.scan.MyAppclication;
import com.lorrabex.scan.R;
import com.lorrabex.scan.greendao.FactoryProjectDb;
import com.lorrabex.scan.greendao.TempImageDb;
import com.lorrabex.scan.greendao.ThetaDao;
import com.lorrabex.scan.greendao.entity.FactoryProject;
import com.lorrabex.scan.greendao.entity.TempImage;
import com.lorrabex.scan.mvp.contract.TakePhoto2Contract;
import com.lorrabex.scan.mvp.ui.adapter.XhwTempImageListAdapter;
import com.lorrabex.scan.utils.FileUtils;
import com.lorrabex.scan.utils.Util;
import com.lorrabex.scan.utils.WiFiUtil;
import com.lorrabex.scan.xiaohongwu.CameraConnector;
import com.bralelor.camera.library.cameramanager.HZCameraConnector;
import com.bralelor.camera.library.cameramanager.HZCameraEnv;
import com.bralelor.camera.library.cameramanager.HZCameraEvent;
import com.bralelor.camera.library.cameramanager.HZCameraManager;
import com.bralelor.camera.library.cameramanager.HZCameraSettings;
import com.bralelor.camera.library.cameramanager.HZCameraStateModel;
import com.bralelor.camera.library.cameramanager.HZICommandCommonResultCallback;
import com.bralelor.camera.library.cameramanager.HZSystemInfoModel;
import com.bralelor.camera.library.photoprocessor.HZPhotoProcessor;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.utils.CustomUtils;
import com.jess.arms.widget.imageloader.ImageLoader;
import com.socks.library.KLog;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.jalnevo.bean.ImageRow;
import com.jalnevo.mvp.ui.activity.GLPhotoActivity;
import com.jalnevo.utils.GetFileImg;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Presenter for the capture screen; it is also the connector's event callback and the item click
 * listener of the temporary image list.
 */
@ActivityScope
public class TakePhoto2Presenter extends BasePresenter<TakePhoto2Contract.Model, TakePhoto2Contract.View> implements HZCameraConnector.ICallback, XhwTempImageListAdapter.OnItemClickListener {
    private RxErrorHandler mErrorHandler;
    private Application mApplication;
    private ImageLoader mImageLoader;
    private AppManager mAppManager;

    private XhwTempImageListAdapter mXhwTempImageListAdapter;
    /**
     * Shared camera manager used for capture, deleting camera photos and resetting position;
     * cleared in onDestroy.
     */
    private HZCameraManager mCameraManager = HZCameraManager.sharedManager();
    /**
     * Wi‑Fi enable poller started by findAndConnectToCameraWifi; kept in a field so onDestroy can
     * cancel it.
     */
    private CountDownTimer mCountDownTimer;
    /**
     * Posts the delayed camera connect after the Wi‑Fi join; onDestroy drops its pending
     * callbacks.
     */
    private Handler mHandler = new Handler();
    /**
     * Backing list handed to the adapter, so it is changed in place (clear, addAll, add, remove)
     * and never replaced; otherwise the adapter would keep showing the old list.
     */
    private List<TempImage> mTempImageList = new ArrayList<>();

    private TempImageDb mTempImageDb;
    private FactoryProjectDb mFactoryProjectDb;
    private ThetaDao mThetaDao;

    private CameraConnector mCameraConnector;
    /**
     * SSID read in connectToCamera with quotes removed, reused later by switchToCamera.
     */
    private String mSSIDStr;
    /**
     * Mirrors the last setCameraReady call; it stays false until that method first runs.
     */
    private boolean mIsCameraNotReady;
    private FactoryProject factoryProject;
    private PhotoDownloader mPhotoDownloader;
    private SystemInfoUpdater mSystemInfoUpdater;
    /**
     * Holds only the most recent Wi‑Fi delay or delete job, which is the one terminateRunningTask
     * can dispose.
     */
    private Disposable mDisposable;
    @Inject
    public TakePhoto2Presenter(TakePhoto2Contract.Model model, TakePhoto2Contract.View rootView,
                               RxErrorHandler mErrorHandler, Application mApplication,
                               ImageLoader mImageLoader, AppManager mAppManager) {
        // Builds the database helpers and the connector, registering this presenter for connection
        // events. The two helper objects keep only weak references back to the presenter.
        super(model, rootView);
        this.mErrorHandler = mErrorHandler;
        this.mApplication = mApplication;
        this.mImageLoader = mImageLoader;
        this.mAppManager = mAppManager;
        mTempImageDb = new TempImageDb();
        mFactoryProjectDb = new FactoryProjectDb();
        mThetaDao = new ThetaDao();
        if (mCameraConnector == null) {
            mCameraConnector = new CameraConnector();
            mCameraConnector.registerCallback(this);
        }
        mPhotoDownloader = new PhotoDownloader(this);
        mSystemInfoUpdater = new SystemInfoUpdater(this);
    }

    @Override
    public void onDestroy() {
        if(mSystemInfoUpdater != null) {
            mSystemInfoUpdater.stopUpdate();
            mSystemInfoUpdater.removeCallbacksAndMessages(null);
            mSystemInfoUpdater = null;
        }
        mCameraManager = null;
        if (mCameraConnector != null) {
            mCameraConnector.unregisterCallback(this);
            mCameraConnector = null;
        }
        if(mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        if(mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
        mPhotoDownloader = null;
        super.onDestroy();
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mImageLoader = null;
        this.mApplication = null;
    }

    /**
     * Must be called before addSelectedImageToProject, which reads this project's uid, id, name
     * and image counter.
     */
    public void setWorkingProject(FactoryProject factoryProject) {
        this.factoryProject = factoryProject;
    }

    /**
     * Disposes only the job last stored in mDisposable; other jobs added through addDispose are
     * left running.
     */
    public void terminateRunningTask() {
        if(mDisposable != null) mDisposable.dispose();
    }

    /**
     * Creates the adapter lazily over the shared mTempImageList and registers this presenter for
     * clicks. Later calls return the same instance.
     */
    public XhwTempImageListAdapter getXhwTempImageListAdapter() {
        if (mXhwTempImageListAdapter == null) {
            mXhwTempImageListAdapter = new XhwTempImageListAdapter(mApplication, mTempImageList, mImageLoader);
            mXhwTempImageListAdapter.setOnItemClickListener(this);
        }
        return mXhwTempImageListAdapter;
    }

    /**
     * Reloads all "XHW" temporary images and clears their checked flags so no old selection
     * survives. It then replaces the list contents in place and redraws.
     * getXhwTempImageListAdapter must have run first, because the adapter is used here directly.
     */
    public void getXhwTempImageList() {
        List<TempImage> list = mTempImageDb.findTempImageBySource("XHW");
        if(list.size() > 0) {
            for(TempImage image : list) image.setChecked(false);
        }
        mTempImageList.clear();
        mTempImageList.addAll(list);
        KLog.e("list.size:" + list.size());
        mXhwTempImageListAdapter.notifyDataSetChanged();
    }

    /**
     * Syncs the ready state, buttons and info polling with whatever connection the connector
     * already has.
     */
    public void initCameraStatus() {
        setCameraReady(mCameraConnector.isConnected());
    }

    /**
     * Works in stages and re-enters itself. It stops if the hotspot is on. If Wi‑Fi is off, it
     * asks for CHANGE_WIFI_STATE or turns Wi‑Fi on and retries once it is enabled. With Wi‑Fi on,
     * it scans, waits 2 s, joins the network and connects to the camera 4 s later. The argument
     * must contain an '&'.
     */
    public void findAndConnectToCameraWifi(String xhwWifiInfo) {
        if(!WiFiUtil.getInstance(mApplication).isWifiApDisabled()) {
            mRootView.showMessage("热点已打开，请手动关闭后重试");
            return;
        }

        if(!WiFiUtil.getInstance(mApplication).isWifiEnabled()) {
            if (ActivityCompat.checkSelfPermission(mApplication, Manifest.permission.CHANGE_WIFI_STATE) != PackageManager.PERMISSION_GRANTED) {
                addDispose(new RxPermissions((Activity) mRootView)
                        .request(Manifest.permission.CHANGE_WIFI_STATE)
                        .compose(mRootView.life())
                        .subscribe(aBoolean -> {
                            // A granted permission re-runs the whole method, so the hotspot and
                            // Wi‑Fi checks are repeated.
                            if(aBoolean) findAndConnectToCameraWifi(xhwWifiInfo);
                            else mRootView.showMessage("无法获取权限，请手动打开WIFI后重试");
                        }));
                return;
            }
            mRootView.showLoading();
            WiFiUtil.getInstance(mApplication).openWifi();
            // The timer runs 10000 ms with a 500 ms tick, so Wi‑Fi is checked about 20 times
            // before onFinish reports failure.
            mCountDownTimer = new CountDownTimer(10000, 500) {
                @Override
                public void onTick(long l) {
                    KLog.e("searching wifi millisUntilFinished:" + l);
                    if(WiFiUtil.getInstance(mApplication).isWifiEnabled()) {
                        // Cancelling before re-entering keeps onFinish from firing later and
                        // showing a failure after success.
                        cancel();
                        mCountDownTimer = null;
                        findAndConnectToCameraWifi(xhwWifiInfo);
                    }
                }

                @Override
                public void onFinish() {
                    mCountDownTimer = null;
                    mRootView.hideLoading();
                    mRootView.showMessage("无法打开WIFI开关，请手动打开后重试");
                }
            };
            mCountDownTimer.start();
            return;
        }
        // Example: "CamNet&12345678" gives ssid "CamNet" and pwd "12345678". A third segment after
        // another '&' is ignored.
        String[] wifiInfoSplit = xhwWifiInfo.split("&");
        String ssid = wifiInfoSplit[0];
        String pwd = wifiInfoSplit[1];
        KLog.e("robin test wifi ssid:" + ssid);
        mRootView.showLoading();
        WiFiUtil.getInstance(mApplication).startScan();
        // The join runs on the main thread 2 s after the scan request, so the scan has that long
        // to produce results first.
        mDisposable = Observable.just(1)
                .delay(2000, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(i -> {
                    boolean connectResult = WiFiUtil.getInstance(mApplication).connectToWiFiNetwork(ssid, pwd);
                    KLog.e("connect to wifi:" + ssid + ",result:" + connectResult);
                    if(connectResult) {
                        // Waits 4 s after a successful join before connecting to the camera.
                        mHandler.postDelayed(() -> {
                            KLog.e("auto connect to camera");
                            connectToCamera();
                        }, 4000);
                    } else {
                        mRootView.hideLoading();
                        mRootView.showMessage("连接相机WIFI失败，请确认相机电源是否打开");
                    }
                },e -> {
                    mRootView.hideLoading();
                    KLog.e(e);
                    throwableStr((Activity)mRootView, e);
                });
        // Also registered with the presenter's composite so it is disposed along with the
        // presenter.
        addDispose(mDisposable);
    }

    /**
     * Clears the status text. If the connector is already connected, it only marks the camera
     * ready. Otherwise it connects using the SSID of the current Wi‑Fi, and the outcome arrives
     * later through onCameraConnected or onCameraConnectFailed. If the WifiManager is null,
     * nothing happens and no loading is shown.
     */
    public void connectToCamera() {
        mRootView.setCameraState("");
        if(mCameraConnector.isConnected()) {
            setCameraReady(true);
            return;
        }
        WifiManager mWifiManager = (WifiManager) mApplication.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (mWifiManager != null) {
            WifiInfo info = mWifiManager.getConnectionInfo();
            mSSIDStr = "";
            if (info != null) {
                // Android reports SSIDs in double quotes, for example "\"CamNet\"", which becomes
                // CamNet here.
                mSSIDStr = info.getSSID().replace("\"", "");
            }
            if (TextUtils.isEmpty(mSSIDStr)) {
                mRootView.showMessage("未找到热点，请先连接相机热点");
                return;
            }
            mRootView.showLoading();
            mCameraConnector.connectCamera(mSSIDStr);
        }
    }

    /**
     * A connection is not yet usable for shooting; the switch step below decides readiness.
     */
    @Override
    public void onCameraConnected() {
        switchToCamera();
    }

    @Override
    public void onCameraConnectFailed(HZCameraConnector.ErrorType error) {
        KLog.e("onCameraConnectFailed:" + error);
        mRootView.runOnUI(() -> {
            mRootView.hideLoading();
            setCameraReady(false);
            if (error == HZCameraConnector.ErrorType.kHotspotInvalid)
                mRootView.showMessage("无效的热点，请连接相机热点");
            else mRootView.showMessage("连接失败:" + error);
        });
    }

    @Override
    public void onCameraDisconnected(HZCameraConnector.ErrorType error) {
        mRootView.runOnUI(() -> {
            KLog.e("onCameraDisconnected");
            mRootView.hideLoading();
            mRootView.setCameraState("已断开连接");
            setCameraReady(false);
        });
    }
    /**
     * Switches to the camera named by mSSIDStr, so connectToCamera must have set it. Of the four
     * outcomes, only onNeedInitCamera leads on to initCamera, and only success marks the camera
     * ready directly.
     */
    public void switchToCamera() {
        HZCameraEnv.sharedEnv().switchToCamera(mSSIDStr, new HZCameraEnv.ISwitchCameraDelegate() {
            @Override
            public void onNeedInitCamera(String error) {
                // Loading is hidden before initialising because initCamera shows its own progress
                // dialog.
                mRootView.runOnUI(() -> mRootView.hideLoading());
                initCamera();
            }

            @Override
            public void onNeedUpdateCamera(String error) {
                KLog.e(error);
                mRootView.runOnUI(() -> {
                    mRootView.hideLoading();
                    mRootView.showMessage("Camera need update!");
                    // Controls are disabled directly rather than through setCameraReady, so the
                    // ready flag and info polling keep their previous state.
                    mRootView.setTakePhotoButtonEnable(false);
                    mRootView.setCameraConnectState(false);
                    mRootView.setCameraState("Camera need update!");
                });
            }

            @Override
            public void onSwitchToCameraSucceed(String s) {
                mRootView.runOnUI(() -> {
                    mRootView.hideLoading();
                    mRootView.setCameraState("");
                    setCameraReady(true);
                });
            }

            @Override
            public void onSwitchToCameraFailed(String reason) {
                KLog.e("Switch to camera failed!" + reason);
                mRootView.runOnUI(() -> {
                    mRootView.hideLoading();
                    setCameraReady(false);
                    mRootView.showMessage("Switch to camera failed!" + reason);
                });
            }
        });
    }

    /**
     * The progress dialog lives in the delegate and is built on the UI thread in onInitStart. It
     * is non-cancelable with a 0–100 scale, and success dismisses it and marks the camera ready.
     */
    private void initCamera() {
        HZCameraEnv.sharedEnv().initCamera(new HZCameraEnv.IInitProgressDelegate() {
            MaterialDialog dialog;
            @Override
            public void onInitStart() {
                mRootView.runOnUI(() -> {
                    dialog = new MaterialDialog.Builder((Activity)mRootView)
                            .progress(false, 100)
                            .content("首次连接相机，初始化大约需要50秒，请不要关闭APP。")
                            .cancelable(false)
                            .canceledOnTouchOutside(false)
                            .build();
                    dialog.setProgress(0);
                    dialog.show();
                });
            }

            @Override
            public void onInitProgress(int i) {
                // Assumes onInitStart's UI task has already created the dialog; the value is
                // passed straight to the 0–100 progress bar.
                mRootView.runOnUI(() -> dialog.setProgress(i));
            }

            @Override
            public void onInitSucceed() {
                mRootView.runOnUI(() -> {
                    if (dialog.isShowing()) dialog.dismiss();
                    setCameraReady(true);
                });
            }

            @Override
            public void onInitFailed(int i) {
                KLog.e("Camera init failed, errorCode:" + i);
                mRootView.runOnUI(() -> {
                    // Unlike onInitSucceed, this checks for null, so a failure before the dialog
                    // exists still reports its error code.
                    if(dialog != null && dialog.isShowing()) dialog.dismiss();
                    mRootView.setCameraState( "Camera init failed, errorCode:" + i);
                    mRootView.showMessage("Camera init failed, errorCode:" + i);
                });
            }
        });
    }

    /**
     * Toggles the ready flag, info polling and both view controls together. It does nothing after
     * onDestroy has cleared the updater, so late callbacks cannot restart polling.
     */
    private void setCameraReady(boolean ready) {
        if(mSystemInfoUpdater == null) return;
        if(ready) {
            mIsCameraNotReady = false;
            mSystemInfoUpdater.startUpdate();
            mRootView.setCameraConnectState(true);
            mRootView.setTakePhotoButtonEnable(true);
        } else {
            mIsCameraNotReady = true;
            mSystemInfoUpdater.stopUpdate();
            mRootView.setCameraConnectState(false);
            mRootView.setTakePhotoButtonEnable(false);
        }
    }

    public boolean getIsCameraNotReady() {
        return mIsCameraNotReady;
    }

    /**
     * Starts a capture with the three-second delay setting. onTakePhotoStart disables the
     * controls, and they come back only on capture failure, download failure or the end of
     * stitching. onTakePhotoEnd only logs.
     */
    public void takePhoto() {
        mCameraManager.takePhoto(HZCameraStateModel.HZTakePhotoDelayInterval.kDelaySec3, new HZCameraManager.HZITakePhotoProgressDelegate() {
            @Override
            public void onFailed(HZCameraEvent hzCameraEvent, int errCode) {
                mRootView.runOnUI(() -> {
                    KLog.e("Take Photo fail, errCode:" + errCode);
                    mRootView.showMessage("Take photo fail, errCode:" + errCode);
                    mRootView.setTakePhotoButtonEnable(true);
                    mRootView.setOperationEnable(true);
                });
            }

            @Override
            public void onTakePhotoStart() {
                mRootView.runOnUI(() -> {
                    mRootView.setTakePhotoButtonEnable(false);
                    mRootView.setOperationEnable(false);
                    mRootView.setCameraState("相机正在测光…");
                });
            }

            @Override
            public void onTakePhotoEnd() {
                KLog.e("onTakePhotoEnd");
            }

            @Override
            public void onValidateLight(HZCameraSettings.HZSteeringEnginePosition hzSteeringEnginePosition) {
                // The status switches to the shooting message only when the position reported is
                // kPosition4.
                if(hzSteeringEnginePosition == HZCameraSettings.HZSteeringEnginePosition.kPosition4)
                    mRootView.runOnUI(() -> mRootView.setCameraState("相机正在拍摄…"));
            }

            @Override
            public void onCapture(String photoBaseName, int indexNumber, boolean succeed) {
                KLog.e("onCapture");
                // The succeed flag is not checked; every capture is queued for download.
                mPhotoDownloader.download(new PhotoInfo(photoBaseName, indexNumber));
            }
        });
    }

    /**
     * Resets the downloader so the next shot counts from zero, then stitches the downloaded
     * folder. On success the temporary image row is saved on the callback thread before the UI
     * thread appends it and notifies the last position (size − 1).
     */
    private void onPhotoDownloaded(String photoDir) {
        mPhotoDownloader.reset();
        mRootView.runOnUI(() -> mRootView.setCameraState("开始拼接图片"));
        HZPhotoProcessor.sharedProcessor().genPanoramaPhoto(photoDir, new HZPhotoProcessor.IProcessorStitchPhotoResult() {
            @Override
            public void onStitchSucceed(String rawImgFile) {
                TempImage image = new TempImage();
                image.setPath(rawImgFile);
                image.setSource("XHW");
                mTempImageDb.saveTempImage(image);
                mRootView.runOnUI(() -> {
                    mTempImageList.add(image);
                    mRootView.setCameraState("图片拼接完成");
                    mRootView.setTakePhotoButtonEnable(true);
                    mRootView.setOperationEnable(true);
                    mXhwTempImageListAdapter.notifyItemInserted(mTempImageList.size() - 1);
                });
            }

            @Override
            public void onStitchFailed() {
                mRootView.runOnUI(() -> {
                    mRootView.setCameraState("图片拼接失败");
                    mRootView.setTakePhotoButtonEnable(true);
                    mRootView.setOperationEnable(true);
                });
            }

            @Override
            public void onStitchProgress(int progress) {
                mRootView.runOnUI(() -> mRootView.setCameraState("正在拼接图片：" + progress + "%"));
            }
        });
    }

    /**
     * Re-enables shooting so the user can retry after reporting the error code.
     */
    private void onPhotoDownloadFailed(int errCode) {
        KLog.e("Photo download fail, errCode:" + errCode);
        mRootView.runOnUI(() -> {
            mRootView.showMessage("Photo download fail, errCode:" + errCode);
            mRootView.setCameraState("图片下载失败:" + errCode);
            mRootView.setTakePhotoButtonEnable(true);
            mRootView.setOperationEnable(true);
        });
    }

    /**
     * Runs on the io scheduler. Each checked image gets the next project file name, is copied into
     * the project's thetas folder, tagged in EXIF and saved as an ImageRow. The job emits 1 if
     * anything was checked and 0 otherwise, and both close the screen; errors go to throwableStr
     * instead.
     */
    public void addSelectedImageToProject() {
        mRootView.showLoading();
        addDispose(Observable.create(emitter -> {
            if(mTempImageList.size() > 0) {
                boolean hasSelectedImage = false;
                for(TempImage image : mTempImageList) {
                    if(image.isChecked()) {
                        hasSelectedImage = true;
                        ImageRow iRow = new ImageRow(Parcel.obtain());
                        iRow.setIsLoadingTheta(true);
                        // The counter advances and is saved before the copy, so a failed copy
                        // still uses up that number and saves no row.
                        iRow.setOriginalFileName(getProjectSingleOriginalName());
                        GetFileImg.createFolder(String.valueOf(factoryProject.getUid()), "thetas");
                        // Example: PROJECT_PATH + "42" + "/thetas/" + "8.JPG" for a project whose
                        // uid is 42 and a new name of 8.JPG.
                        String savePath = GetFileImg.PROJECT_PATH + factoryProject.getUid() + "/thetas/" + iRow.getOriginalFileName();
                        if (Util.copyFile(image.getPath(), savePath)) {
                            // Only the copy is tagged; the temporary source file is left
                            // unchanged.
                            ExifInterface exif = new ExifInterface(savePath);
                            exif.setAttribute("Artist", "Examplecorp");
                            exif.setAttribute("Copyright", "ExamplecorpVR");
                            exif.saveAttributes();
                            iRow.setProjectId(factoryProject.getId());
                            iRow.setProjectName(factoryProject.getProjectName());
                            iRow.setProjectUid(factoryProject.getUid());
                            iRow.setHeight("1500");
                            iRow.setUpload(false);//没上传完成
                            iRow.setCaptureDate(CustomUtils.getNowTime("yyyyMMddHHmmss"));
                            iRow.setCreateTime(System.currentTimeMillis());
                            // ISO, shutter and exposure are fixed at "0", the height at "1500" and
                            // HDR on, since the stitched image carries no capture settings here.
                            iRow.setIso("0");
                            iRow.setShutter("0");
                            iRow.setExposure("0");
                            iRow.setHdr(true);
                            iRow.setFilePath(savePath);
                            iRow.setDngFilePath(null);

                            iRow.setFileName(iRow.getOriginalFileName());
                            iRow.setSaveFileName(iRow.getOriginalFileName());
                            // The loading flag set at the start is cleared once every field is
                            // filled, just before the row is saved.
                            iRow.setIsLoadingTheta(false);
                            mThetaDao.saveTheta(iRow);
                            KLog.e("add img: " + iRow.getFilePath());
                        }
                    }
                }
                if(hasSelectedImage) {
                    emitter.onNext(1);
                    return;
                }
            }
            emitter.onNext(0);
        }).subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
          .compose(mRootView.life())
          .subscribe(o -> {
              mRootView.hideLoading();
              mRootView.killMyself();
          }, e -> {
              mRootView.hideLoading();
              KLog.e(e);
              throwableStr((Activity)mRootView, e);
          }));
    }

    public boolean hasTempImages() {
        return mTempImageList.size() > 0;
    }

    /**
     * Turns off selection during the delete and works on a snapshot, so the background loop is
     * unaffected by list changes on the UI thread. For each checked image it deletes the database
     * row and the whole directory containing the file. The main thread then removes those same
     * instances, refreshes and turns selection back on.
     */
    public void deleteSelectedImages() {
        mRootView.showLoading();
        mXhwTempImageListAdapter.setSelectable(false);
        List<TempImage> snapshot = new ArrayList<>(mTempImageList);
        mDisposable = Observable.<List<TempImage>>create(emitter -> {
            List<TempImage> deleteList = new ArrayList<>();
            if(snapshot.size() > 0) {
                for(TempImage image : snapshot) {
                    if(image.isChecked()) {
                        deleteList.add(image);
                        mTempImageDb.deleteTempImage(image);
                        FileUtils.deleteDirectory(new File(image.getPath()).getParentFile());
                    }
                }
            }
            emitter.onNext(deleteList);
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(mRootView.life())
                .subscribe(o -> {
                    if(o.size() > 0){
                        // The deleted items are the same objects taken from the snapshot, so
                        // remove finds them in mTempImageList.
                        for(TempImage image : o) mTempImageList.remove(image);
                    }
                    mXhwTempImageListAdapter.notifyDataSetChanged();
                    mRootView.hideLoading();
                    mRootView.showMessage(mApplication.getString(R.string.delete_done));
                    mXhwTempImageListAdapter.setSelectable(true);
                }, e -> {
                    mRootView.hideLoading();
                    KLog.e(e);
                    throwableStr((Activity)mRootView, e);
                });
        addDispose(mDisposable);
    }

    /**
     * Increments and saves the project's counter on every call, so names keep increasing across
     * sessions. Example: a counter of 7 returns "8.JPG" and saves 8.
     */
    private String getProjectSingleOriginalName(){
        long current = factoryProject.getImageCounter()+1;
        String singleName = current+".JPG";
        factoryProject.setImageCounter(current);
        mFactoryProjectDb.saveProject(factoryProject);
        return singleName;
    }

    /**
     * Takes the name after the last '/' (for example "/x/y/pano.jpg" gives "pano.jpg") and opens
     * the viewer with the name and full path.
     */
    @Override
    public void onItemClick(int position) {
        String OriginPath = mTempImageList.get(position).getPath();
        String photoName = OriginPath.substring(OriginPath.lastIndexOf("/") + 1);
        GLPhotoActivity.startActivity((Activity)mRootView, photoName, OriginPath);
    }

    /**
     * Called on the updater's thread with the latest snapshot from the timer.
     */
    private void onSystemInfoUpdated(HZSystemInfoModel systemInfo) {
        mRootView.updateCameraSystemInfo(systemInfo);
    }

    /**
     * Asks the camera to delete all of its stored photo resources; temporary images and project
     * files on the phone are untouched.
     */
    public void deleteAllPhotosInCamera() {
        mRootView.showLoading();
        mCameraManager.deleteAllPhotoResList(new HZICommandCommonResultCallback() {
            @Override
            public void onSucceed(HZCameraEvent hzCameraEvent) {
                mRootView.runOnUI(() -> {
                    mRootView.hideLoading();
                    mRootView.showMessage("删除成功");
                });
            }

            @Override
            public void onFailed(HZCameraEvent hzCameraEvent, int errCode) {
                mRootView.runOnUI(() -> {
                    mRootView.hideLoading();
                    KLog.e("delete fail! errorCode:" + errCode);
                    mRootView.showMessage("删除失败:" + errCode);
                });
            }
        });
    }

    /**
     * Reports start, end and failure of the camera position reset as messages only; the controls
     * are not changed.
     */
    public void resetCameraPosition() {
        mCameraManager.resetCameraPosition(new HZCameraManager.HZIResetCameraPositionDelegate() {
            @Override
            public void onRotateStart() {
                mRootView.runOnUI(() -> mRootView.showMessage("正在重置相机方位"));
            }

            @Override
            public void onRotateEnd() {
                mRootView.runOnUI(() -> mRootView.showMessage("重置完成"));
            }

            @Override
            public void onFailed(HZCameraEvent hzCameraEvent, int errCode) {
                mRootView.runOnUI(() -> {
                    KLog.e("reset fail! errorCode:" + errCode);
                    mRootView.showMessage("重置失败:" + errCode);
                });
            }
        });
    }

    /**
     * Polls system info on a Timer thread and hands it to the looper of the thread that created
     * this handler. It holds the presenter weakly so queued messages do not keep it alive.
     */
    private static class SystemInfoUpdater extends Handler {
        private WeakReference<TakePhoto2Presenter> mPresenterRef;
        private HZSystemInfoModel mSystemInfo;
        private Timer mUpdatingTimer;

        SystemInfoUpdater(TakePhoto2Presenter presenter) {
            mPresenterRef = new WeakReference<>(presenter);
        }
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only the newest snapshot is stored, so two messages handled late both deliver the
            // latest value.
            mPresenterRef.get().onSystemInfoUpdated(mSystemInfo);
        }

        void startUpdate() {
            // Starting twice is harmless; an existing timer is kept.
            if(mUpdatingTimer != null) return;
            mUpdatingTimer = new Timer();
            TimerTask task = new TimerTask() {
                @Override
                public void run() {
                    HZCameraSettings.sharedSettings().getSystemInfo(new HZCameraSettings.HZIReadSystemInfoCallback() {
                        @Override
                        public void onSystemInfoReceived(HZSystemInfoModel systemInfo) {
                            mSystemInfo = systemInfo;
                            sendEmptyMessage(0);
                        }

                        @Override
                        public void onFailed(HZCameraEvent hzCameraEvent, int i) {

                        }

                        @Override
                        public void onSucceed(HZCameraEvent hzCameraEvent) {

                        }
                    });
                }
            };
            // Delay 0 with a period of 10 * 1000 ms: the first request goes out at once, then one
            // every ten seconds.
            mUpdatingTimer.schedule(task, 0, 10 * 1000);
        }

        /**
         * Only stops future requests; messages already queued are removed separately in onDestroy.
         */
        void stopUpdate() {
            if(mUpdatingTimer != null) {
                mUpdatingTimer.cancel();
                mUpdatingTimer = null;
            }
        }
    }

    /**
     * Keeps one download in flight and queues further captures in arrival order. mDownloadedCount
     * spans photos, and the fourth success triggers stitching. A failure or reset clears both the
     * queue and the count.
     */
    private static class PhotoDownloader {
        private WeakReference<TakePhoto2Presenter> mPresenterRef;
        private final List<PhotoInfo> mNeedDownloadList = new ArrayList<>();
        private boolean mIsDownloading = false;
        private int mDownloadedCount;
        private HZCameraManager mCameraManager = HZCameraManager.sharedManager();

        PhotoDownloader(TakePhoto2Presenter presenter) {
            mPresenterRef = new WeakReference<>(presenter);
        }

        public void reset() {
            synchronized (mNeedDownloadList) {
                mNeedDownloadList.clear();
            }
            mIsDownloading = false;
            mDownloadedCount = 0;
        }

        /**
         * While a request is running, new photos are queued; otherwise the download starts at
         * once.
         */
        public void download(PhotoInfo photo) {
            if (mIsDownloading) {
                synchronized (mNeedDownloadList) {
                    mNeedDownloadList.add(photo);
                }
            } else {
                doDownload(photo);
            }
        }

        /**
         * Does nothing if the presenter is gone. Otherwise it marks busy and requests the file
         * into the shared cache directory.
         */
        private void doDownload(PhotoInfo photo) {
            if(mPresenterRef.get() == null) return;
            mIsDownloading = true;
            String publicDir = getPublicImageCacheDir();
            mCameraManager.requestPhotoResFile(photo.name, photo.index, publicDir, new HZICommandCommonResultCallback() {
                @Override
                public void onSucceed(HZCameraEvent hzCameraEvent) {
                    mDownloadedCount++;
                    // Example: successes 1 to 3 move to the next queued photo, or go idle if none
                    // is queued, and the 4th hands off to stitching.
                    if(mDownloadedCount < 4) {
                        doNext();
                    } else {
                        // The folder passed on is built from the name of the photo whose download
                        // completed fourth, for example the cache dir + name + "/".
                        String savePath = getPublicImageCacheDir() + photo.getName() + "/";
                        mPresenterRef.get().onPhotoDownloaded(savePath);
                    }
                }

                @Override
                public void onFailed(HZCameraEvent hzCameraEvent, int errCode) {
                    // Resetting first drops any queued photos and the count, so the next shot
                    // starts fresh.
                    PhotoDownloader.this.reset();
                    mPresenterRef.get().onPhotoDownloadFailed(errCode);
                }
            });
        }

        /**
         * Takes the oldest queued photo. With nothing queued it clears the busy flag, so the next
         * capture downloads directly.
         */
        private void doNext() {
            if (mNeedDownloadList.size() > 0) {
                PhotoInfo p = mNeedDownloadList.get(0);
                synchronized (mNeedDownloadList) {
                    mNeedDownloadList.remove(0);
                }
                doDownload(p);
            } else {
                mIsDownloading = false;
            }
        }

        /**
         * Rebuilt on each call from the app's external files directory.
         */
        private String getPublicImageCacheDir() {
            // /appPath/files/ExamplecorpFactory/XiaoHongWu/
            return MyAppclication.getInstance().getExternalFilesDir(null).getAbsolutePath() + "/ExamplecorpFactory/XiaoHongWu/";
        }
    }

    /**
     * Identifies one captured image by the base name and index the camera reported; doDownload
     * passes both to requestPhotoResFile.
     */
    private class PhotoInfo {
        private String name;
        private int index;

        public PhotoInfo(String name, int index) {
            this.name = name;
            this.index = index;
        }

        public void setIndex(int index) { this.index = index; }
        public int getIndex() { return this.index; }
        public void setName(String name) { this.name = name; }
        public String getName() { return this.name; }
    }
}
