/*
 * Ties one standing position (UUID, floor picture id, project) to a point-cloud scan record. It
 * merges server records into the local FaroDao table, picks a point-cloud URL for the view, and
 * starts a scan on the scanner reached over the hotspot. The scan path runs isFaroScanning, then
 * faroScanning (reads the latest scan's Log over SMB), then autoScanDirectToFaro (takes a baseline
 * of existing .fls entries), then sendScanRequest (HTTP POST that starts the scan), then
 * getFileAdded (polls for a new entry, stores it and posts EventBus events). setUUid must run
 * first, because every lookup and every saved record uses the position fields it sets.
 */
package com.lorrabex.scan.mvp.presenter;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.net.wifi.WifiManager;

import com.afollestad.materialdialogs.MaterialDialog;
import com.lorrabex.scan.MyAppclication;
import com.lorrabex.scan.R;
import com.lorrabex.scan.base.BaseUrl;
import com.lorrabex.scan.base.Constant;
import com.lorrabex.scan.event.FlsEvent;
import com.lorrabex.scan.event.FlsListEvent;
import com.lorrabex.scan.event.StandEvent;
import com.lorrabex.scan.greendao.FaroDao;
import com.lorrabex.scan.greendao.FaroFlsDao;
import com.lorrabex.scan.greendao.entity.FaroEntity;
import com.lorrabex.scan.greendao.entity.FaroFile;
import com.lorrabex.scan.greendao.entity.FlsEntity;
import com.lorrabex.scan.mvp.contract.LocFaroContract;
import com.lorrabex.scan.retrofit.ScanApi;
import com.lorrabex.scan.retrofit.response.FaroInfoResponse;
import com.lorrabex.scan.retrofit.response.NetResponse;
import com.lorrabex.scan.utils.IpGetUtil;
import com.lorrabex.scan.utils.SpfManager;
import com.lorrabex.scan.utils.WiFiUtil;
import com.google.gson.Gson;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.widget.imageloader.ImageLoader;
import com.socks.library.KLog;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import jcifs.smb.SmbException;
import jcifs.smb.SmbFile;
import jcifs.smb.SmbFilenameFilter;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.simple.eventbus.EventBus;

import retrofit2.Retrofit;

@ActivityScope
public class LocFaroPresenter extends BasePresenter<LocFaroContract.Model, LocFaroContract.View> {
    private RxErrorHandler mErrorHandler;
    private Application mApplication;
    private ImageLoader mImageLoader;
    private AppManager mAppManager;
    private Activity mActivity;
    /**
     * Written into every saved FaroEntity and FlsEntity, and used with the file name to detect the
     * same scan file being attached twice on one floor.
     */
    private long floorPlanPictureId;
    /**
     * Key for every FaroDao lookup in this presenter; it stays null until setUUid is called.
     */
    private String standingPositionUUID;
    private Disposable mDisposable;
    private FaroDao mFaroDao;
    private FaroFlsDao mFaroFlsDao;
    private Constant mConstant;
    /**
     * Holds the most recent call made by getWinServerData.
     */
    private Call call;
    private String projectName;
    private long projectId;
    OkHttpClient mOkHttpClient;
    WifiManager mWifiManager;
    Gson gson;
    private MaterialDialog listDialog;
    private ScanApi stringApi;
    private ArrayList<FaroFile> faroFileList;
    /**
     * Both addresses start from BaseUrl.faroIp when the presenter is built, and isFaroScanning
     * refreshes them from the hotspot IP. faroSmbIp builds the SMB paths and faroHttpIp builds the
     * HTTP scan request.
     */
    String faroSmbIp = BaseUrl.faroIp;
    String faroHttpIp = BaseUrl.faroIp;
    /**
     * Shared between steps: autoScanDirectToFaro assigns it and getFileAdded polls it, so
     * getFileAdded must only run after that assignment.
     */
    SmbFile scanDir;
    private ScanApi mScanApi;

    @Inject
    public LocFaroPresenter(LocFaroContract.Model model, LocFaroContract.View rootView
            , RxErrorHandler handler
            , Application application
            , ImageLoader imageLoader
            , AppManager appManager
            , ScanApi scanApi
            , Retrofit.Builder builder, OkHttpClient okHttpClient) {
        super(model, rootView);
        this.mErrorHandler = handler;
        this.mApplication = application;
        this.mImageLoader = imageLoader;
        this.mAppManager = appManager;
        this.mScanApi = scanApi;
        mFaroDao = new FaroDao();
        mFaroFlsDao = new FaroFlsDao();
        try {
            // The logged-in user is read from preferences under the key "USER"; its userName and
            // userId become the uploader fields of new records.
            mConstant = (Constant) SpfManager.deSerialization(SpfManager.getObject(mApplication, "USER"));
        } catch (IOException | ClassNotFoundException e) {
            e.printStackTrace();
        }
        // A short connect timeout with no retry lets getWinServerData give up quickly when the
        // local server cannot be reached.
        mOkHttpClient = new OkHttpClient.Builder()
                .connectTimeout(5, TimeUnit.SECONDS)
                .retryOnConnectionFailure(false)
                .build();
        mWifiManager = (WifiManager) mApplication.getSystemService(Context.WIFI_SERVICE);
        gson = new Gson();
    }

    /**
     * Merges the first entity of the server list into the local table, then reloads from the
     * database; an empty list skips the merge. If a local-only record exists for the UUID, that
     * row keeps its identity and takes the server's names and OSS paths. Otherwise the uploaded
     * rows for the UUID are deleted and the server entity itself is saved.
     */
    public void refreshData(List<FaroEntity> faroEntityList) {
        //放在这里进行后台数据对比和更新
        if (faroEntityList.size() > 0) {
            FaroEntity faro = faroEntityList.get(0);
            List<FaroEntity> dbFaro = mFaroDao.findFaroLocalByUUID(standingPositionUUID);
            KLog.e("dbFaro.size():" + dbFaro.size());
            if (dbFaro.size() > 0) {
                FaroEntity faroEntity = dbFaro.get(0);
                faroEntity.setIsFileNameUpload(true);
                faroEntity.setFileName(faro.getFileDirName());
                faroEntity.setOriginalFileName(faro.getOriginalFileName());
                faroEntity.setFloorPlanPictureId(floorPlanPictureId);
                faroEntity.setPointCloudOssPath(faro.getPointCloudOssPath());
                faroEntity.setColorPointCloudOssPath(faro.getColorPointCloudOssPath());
                KLog.e(faroEntity.getPointCloudOssPath() + "  " + faroEntity.getColorPointCloudOssPath());
                mFaroDao.saveFaro(faroEntity);
            } else {
                mFaroDao.deleteAllUploadedFaroByUUID(standingPositionUUID);
                if (faro.getOsspath() != null && !faro.getOsspath().isEmpty()) {
                    // A server record with an OSS path is marked as fully uploaded and downloaded.
                    // The sizes are set to 100 of 100 so any progress derived from them reads
                    // complete.
                    faro.setIsDataUpload(true);
                    faro.setIsDownload(true);
                    faro.setAllDownSize(100L);
                    faro.setDownSize(100L);
                    faro.setUpSize(100L);
                    faro.setAllUpSize(100L);
                }
                faro.setIsFileNameUpload(true);
                faro.setFileName(faro.getFileDirName());
                faro.setFloorPlanPictureId(floorPlanPictureId);
                KLog.e(faro.getPointCloudOssPath() + "  " + faro.getColorPointCloudOssPath());
                mFaroDao.saveFaro(faro);
            }
        }
        getDbData();
        mRootView.hideLoading();
    }

    /**
     * Shows the first record stored for the UUID and loads its point cloud. With zero records only
     * the loading indicator is hidden.
     */
    public void getDbData() {
        List<FaroEntity> entities = mFaroDao.findFaroByUUID(standingPositionUUID);
        if (entities.size() == 1) {
            KLog.e("getDbData:" + entities.get(0).getColorPointCloudOssPath() + "  " + entities.get(0).getPointCloudOssPath());
            KLog.e(entities.size() + "  " + entities.get(0).getFileDirName() + "  " + entities.get(0).isFileNameUpload());
            mRootView.showFaroFileName(entities.get(0).getOriginalFileName());
            getPointCloudUrl(entities.get(0));
        } else if (entities.size() > 1) {//出现副本
            for (int i = 0; i < entities.size(); i++) {
                if (i != 0) {
                    mFaroDao.deleteFaro(entities.get(i));
                }
            }
            mRootView.showFaroFileName(entities.get(0).getOriginalFileName());
            getPointCloudUrl(entities.get(0));
        }
        mRootView.hideLoading();
    }

    /**
     * Must be called before any other method, since the DAO queries and the records built in
     * getFileAdded read these four fields.
     */
    public void setUUid(String standingPositionUUID, long floorPlanPictureId, String projectName, long projectId) {
        this.standingPositionUUID = standingPositionUUID;
        this.floorPlanPictureId = floorPlanPictureId;
        this.projectName = projectName;
        this.projectId = projectId;
    }

    public void setFloorPicId(long floorPlanPictureId) {
        this.floorPlanPictureId = floorPlanPictureId;
    }

    /**
     * Drops references to app-level objects when the view is destroyed; disposables registered
     * through addDispose are handled by the base class.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mImageLoader = null;
        this.mApplication = null;
    }

    public boolean haveFaro() {
        List<FaroEntity> faroList = mFaroDao.findFaroByUUID(standingPositionUUID);
        return faroList.size() > 0;
    }

    /**
     * Runs on an io thread. It continues only when the Wi-Fi gateway address equals the fixed
     * address in the check; for any other gateway it returns without emitting anything.
     */
    public void getWinServerData() {
        Observable.create((ObservableOnSubscribe<Object>) observableEmitter -> {
            String wifiIPAddress = IpGetUtil.getWifiRouteIPAddress(MyAppclication.getInstance());
            KLog.a("wifiIPAddress:" + wifiIPAddress);
            String wifiIp = BaseUrl.wifiIp;
            if (!wifiIPAddress.equals("192.168.8.1")) {
                return;//局域网下
            }
            // Asks the server on BaseUrl.wifiIp, port 8080, for the scan info of this standing
            // position.
            Request request = new Request.Builder()
                    .url("http://" + wifiIp + ":8080/server/file/getFaroInfo?standingPositionUUID=" + standingPositionUUID)
                    .build();
            call = mOkHttpClient.newCall(request);
            Response response = null;
            try {
                response = call.execute();
                String string = response.body().string();
                Gson gson = new Gson();
                FaroInfoResponse netResponse = gson.fromJson(string, FaroInfoResponse.class);
                // The colored cloud takes precedence over the plain one. The URL is built from the
                // original file name with ".fls" removed, e.g. "a.fls" gives
                // ".../colorPointCloudFiles/a/cloud.js". If neither path is set, an empty URL is
                // passed to the view.
                if (netResponse.code == NetResponse.SUCCESS) {
                    String oss_url = "";
                    if (netResponse.data.getColorPointCloudOssPath() != null) {
                        oss_url = "http://" + wifiIp + ":8080/server/colorPointCloudFiles/" + netResponse.data.getOriginalFileName().replaceAll(".fls", "") + "/cloud.js";
                    } else if (netResponse.data.getPointCloudOssPath() != null) {
                        oss_url = "http://" + wifiIp + ":8080/server/pointCloudFiles/" + netResponse.data.getOriginalFileName().replaceAll(".fls", "") + "/cloud.js";
                    }
                    KLog.a("getWinServerData pointCloudUrl:" + oss_url);
                    mRootView.setPointCloudUrl(oss_url);
                }
                KLog.a("getWinServerData netResponse:" + netResponse);
            } catch (Exception e) {
                e.printStackTrace();
            }

        })
                .subscribeOn(Schedulers.io())
                .subscribe();
    }


    //获取离线的本地fls点云文件
    public void getLocalFaroData() {
        // Uses the single record stored for the UUID; when there is none, the view is left
        // unchanged.
        FaroEntity entity = mFaroDao.findOneByUUID(standingPositionUUID);
        KLog.e(entity);
        if (entity != null) {
            String faroName = entity.getOriginalFileName();
            mRootView.showFaroFileName(faroName);
            getPointCloudUrl(entity);
        }
    }

    /**
     * Prefers the colored point-cloud path over the plain one and appends "/cloud.js" under
     * BaseUrl.OSS_POINT, e.g. path "p/x" gives OSS_POINT + "p/x/cloud.js". When both paths are
     * null or empty, the view is not updated.
     */
    private void getPointCloudUrl(FaroEntity entity) {
        String oss_url = null;
        if (entity.getColorPointCloudOssPath() != null && !entity.getColorPointCloudOssPath().isEmpty()) {
            oss_url = entity.getColorPointCloudOssPath();
        } else if (entity.getPointCloudOssPath() != null && !entity.getPointCloudOssPath().isEmpty()) {
            oss_url = entity.getPointCloudOssPath();
        }
        if (oss_url != null && !oss_url.isEmpty()) {
            oss_url = BaseUrl.OSS_POINT + oss_url + "/cloud.js";
            KLog.a("getPointCloudUrl:" + oss_url);
            mRootView.setPointCloudUrl(oss_url);
        }
    }

    /**
     * Refreshes both scanner addresses from the current hotspot IP before any SMB or HTTP access.
     * If any record exists, it checks whether the scan named by the last record from findAllFaro
     * is still running; otherwise it goes straight to starting a new scan.
     */
    public void isFaroScanning() {
        BaseUrl.faroIp = WiFiUtil.getInstance(MyAppclication.getInstance()).getHotSpotIp();
        faroSmbIp = BaseUrl.faroIp;
        faroHttpIp = BaseUrl.faroIp;
        List<FaroEntity> faroItems = mFaroDao.findAllFaro();
        String faroName;
        if (faroItems.size() > 0) {
            faroName = faroItems.get(faroItems.size() - 1).getOriginalFileName();
            KLog.e("isFaroScanning:" + faroName);
            faroScanning(faroName);
        } else {
            autoScanDirectToFaro();
        }
    }

    //获取初始文件列表
    public void autoScanDirectToFaro() {
        // The dialog opened here stays up through the following steps; it is only dismissed on an
        // error or at the end of getFileAdded.
        mRootView.showDialog(mApplication.getString(R.string.connect_faro));
        ObservableOnSubscribe<Object> objectObservableOnSubscribe = (ObservableOnSubscribe<Object>) observableEmitter -> {
            scanDir = new SmbFile("smb://" + faroSmbIp + "/Scans/Scans/");
            // Stays empty when the Scans directory is missing, as on a new card. The baseline
            // count is then 0, so any .fls entry seen later counts as new.
            SmbFile[] scanDirFiles = new SmbFile[]{};
            if (scanDir.exists()) {
                scanDirFiles = scanDir.listFiles(new SmbFilenameFilter() {
                    @Override
                    public boolean accept(SmbFile smbFile, String fileName) throws SmbException {
                        // Names are matched by containing ".fls". Directory entries carry a
                        // trailing slash, which getFileAdded strips before storing the name.
                        return fileName.contains(".fls");
                    }
                });
                KLog.e("初始文件数 " + scanDirFiles.length);
            } else {
                KLog.e("文件路径不存在，是新卡 " + scanDirFiles.length);
            }
            observableEmitter.onNext(scanDirFiles);
        };
        // Both subscribe and observe on io threads because sendScanRequest makes a network call
        // next. The error handler also reaches the view from an io thread.
        Observable.create(objectObservableOnSubscribe)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(o -> {
                    sendScanRequest((SmbFile[]) o);
                }, throwable -> {
                    KLog.e(throwable);
                    mRootView.dismissDialog();
                    mRootView.showMessage(mApplication.getString(R.string.get_faro_file_error));
                });
    }

    //发送扫描请求
    private void sendScanRequest(SmbFile[] initFlsFiles) {
        // Posts an XML gui action asking the scanner to run "ScanStart". Only a successful HTTP
        // status moves on to polling, with the baseline list passed along; a failure or a
        // non-success status closes the dialog and reports the problem. The callbacks run on
        // OkHttp's threads.
        final MediaType XML = MediaType.parse("application/xml;charset=utf-8");
        String scan="<?xml version=\"1.0\" encoding=\"UTF-8\"?><Root version=\"1.3.5\" format=\"0\"><guiActionContainer type=\"GuiActionContainer\"><attrs><Name type=\"String\">\"guiActionContainer\"</Name><action type=\"String\">\"ScanStart\"</action><actionParam type=\"String\">\"\"</actionParam></attrs><fields/></guiActionContainer></Root>";
        RequestBody body = RequestBody.create(XML, scan);
        // A separate client with 10-second connect and read timeouts is used here, instead of the
        // 5-second client built in the constructor.
        OkHttpClient httpClient = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .build();
        Request request = new Request.Builder()
                .url("http://" + faroHttpIp + "/LS-webservice/servletgui/send/guiActionContainer")
                .post(body)
                .build();
        httpClient.newCall(request)
                .enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        KLog.e("sendScanRequest onFailure e:" + e);
                        mRootView.dismissDialog();
                        mRootView.showMessage(mApplication.getString(R.string.start_error) + e);
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        KLog.e("response:" + response.toString());
                        if (response.isSuccessful()) {
                            //回调传回
                            getFileAdded(initFlsFiles);
                        } else {
                            mRootView.dismissDialog();
                            mRootView.showToast(mApplication.getString(R.string.scan_error));
                        }
                    }
                });

    }

    /**
     * First waits for scanDir to exist, checking at most 15 times one second apart. It then lists
     * .fls entries up to 15 times until their count exceeds the baseline. For example, with 3
     * baseline entries a listing of 4 sets have and stops the loop. Without a new entry the stream
     * fails with the "no_find_in_15" message, which the error handler shows as a toast.
     */
    private void getFileAdded(SmbFile[] initFlsFiles) {
        ObservableOnSubscribe<Object> objectObservableOnSubscribe = (ObservableOnSubscribe<Object>) observableEmitter -> {
            KLog.e("getFileAdded initFlsFiles " + initFlsFiles.length);
            int closeTime = 15;
            int countTime = 15;
            while (!scanDir.exists() && countTime != 0) {
                if (Thread.interrupted()) {
                    break;
                }
                KLog.e("scanDir文件夹创建中 次数倒计时" + countTime);
                countTime--;
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    KLog.e(e);
                }
            }
            SmbFile[] scanDirFiles = null;
            boolean have = false;
            while (closeTime != 0) {
                if (Thread.interrupted()) {
                    break;
                }
                scanDirFiles = scanDir.listFiles(new SmbFilenameFilter() {
                    @Override
                    public boolean accept(SmbFile smbFile, String fileName) throws SmbException {
                        return fileName.contains(".fls");
                    }
                });
                if (scanDirFiles.length > 0) {
                    if (scanDirFiles.length > initFlsFiles.length) {
                        have = true;
                        break;
                    } else {
                        KLog.e("查找中 次数倒计时 " + closeTime);
                        closeTime--;
                        try {
                            Thread.sleep(1000);
                        } catch (InterruptedException e) {
                            KLog.e(e);
                        }
                    }

                } else {
                    KLog.e("查找中 次数倒计时 " + closeTime);
                    closeTime--;
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        KLog.e(e);
                    }
                }
            }
            // If the subscription was disposed while polling, nothing is written or posted.
            if (observableEmitter.isDisposed())
                return;
            if (!have)
                throw new Exception(mApplication.getString(R.string.no_find_in_15));
            //筛选最新修改的文件
            long[] modifiedTime = new long[scanDirFiles.length];
            for (int i = 0; i < scanDirFiles.length; i++) {
                modifiedTime[i] = scanDirFiles[i].lastModified();
            }
            long history = 0;
            int index = 0;
            for (int i = 0; i < scanDirFiles.length; i++) {
                if (modifiedTime[i] > history) {
                    index = i;
                    history = modifiedTime[i];
                }
            }
            KLog.e("index:" + index);
            //最终最新的这个为文件
            String originalName = scanDirFiles[index].getName().replaceAll("/", "");
            // If this floor already has a record with the same file name, the string "error" is
            // emitted instead of a name. The subscriber checks for that value and shows the
            // duplicate-file message.
            List<FaroEntity> dbFaro = mFaroDao.findFaroByFloorIdAndFaroName(floorPlanPictureId, originalName);
            if (dbFaro.size() > 0) {
                KLog.e("获取FLS文件出现重复 floorId:" + floorPlanPictureId + "  originalName:" + dbFaro.get(0).getOriginalFileName());
                observableEmitter.onNext("error");
                return;
            }
            // Reuses the record for this UUID when one exists, updating only its file name and
            // file time. Otherwise a full record is created with the project and uploader details.
            FaroEntity entity = mFaroDao.findOneByUUID(standingPositionUUID);
            if (entity == null) {
                FaroEntity faro = new FaroEntity();
                faro.setStandingPositionUUID(standingPositionUUID);
                faro.setFloorPlanPictureId(floorPlanPictureId);
                faro.setProjectName(projectName);
                faro.setProjectId(projectId);
                faro.setUploaderName(mConstant.userName);
                faro.setUploaderId(mConstant.userId);
                faro.setFaroFileCreateTime(modifiedTime[index] + "");
                faro.setOriginalFileName(originalName);
                mFaroDao.saveFaro(faro);
            } else {
                entity.setFaroFileCreateTime(modifiedTime[index] + "");
                entity.setOriginalFileName(originalName);
                mFaroDao.saveFaro(entity);
            }
            // Also logs the file in FaroFlsDao with scanning set to true and the current time as
            // createTime.
            FlsEntity flsItem = new FlsEntity();
            flsItem.originalFileName = originalName;
            flsItem.projectName = projectName;
            flsItem.projectId = projectId;
            flsItem.floorPlanPictureId = floorPlanPictureId;
            flsItem.standingPositionUUID = standingPositionUUID;
            flsItem.faroFileCreateTime = modifiedTime[index] + "";
            flsItem.createTime = System.currentTimeMillis();
            flsItem.uploaderName = mConstant.userName;
            flsItem.uploaderId = mConstant.userId;
            flsItem.scanning = true;
            mFaroFlsDao.addFaroFls(flsItem);
            //进行list事件的传递和显示
            FlsEvent flsEvent = new FlsEvent(FlsEvent.GET);
            flsEvent.downProjectId=projectId;
            EventBus.getDefault().post(flsEvent);
            KLog.e("post event faro " + flsItem.originalFileName);
            EventBus.getDefault().post(new FlsListEvent(FlsListEvent.REFRESH));
            StandEvent standEvent = new StandEvent(StandEvent.AUTO_START);
            EventBus.getDefault().post(standEvent);
            observableEmitter.onNext(originalName);
        };
        // Registered with addDispose so the stream is tied to the presenter's lifetime. Results
        // are observed on the main thread because the view is updated here.
        addDispose(Observable.create(objectObservableOnSubscribe)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(o -> {
                    if (o.equals("error")) {
                        mRootView.dismissDialog();
                        mRootView.showMessage(mApplication.getString(R.string.faro_file_tow));
                        return;
                    }
                    mRootView.showMessage(mApplication.getString(R.string.get_faro_ok));
                    mRootView.showFaroFileName((String) o);
                    mRootView.dismissDialog();
                }, throwable -> {
                    KLog.e(throwable);
                    mRootView.showToast(throwable.getMessage());
                    mRootView.dismissDialog();
                }));

    }


    //查看faro是否在扫描
    private void faroScanning(String faroName) {
        mRootView.showDialog(mApplication.getString(R.string.is_faro_scan));
        addDispose(Observable.create((ObservableOnSubscribe<Object>) observableEmitter -> {
            SmbFile file = new SmbFile("smb://" + faroSmbIp + "/Scans/Scans/" + faroName + "/Scans/1/Log");
            boolean isScanning = true;
            if (file.exists()) {
                BufferedReader br = new BufferedReader(new InputStreamReader(file.getInputStream()));
                String line = null;
                while ((line = br.readLine()) != null) {
                    if (line.contains("ScanServer::informScanCompleted")) {
                        isScanning = false;
                        br.close();
                        break;
                    }
                }
                br.close();
                observableEmitter.onNext(isScanning);
            } else {//此记录为最新记录，但是FARO中没有log文件，则说明所连接faro是新卡
                KLog.e("log文件不存在");
                observableEmitter.onNext(false);
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object aBoolean) throws Exception {
                        // true means a scan is still running, so the flow stops with a message.
                        // false continues to autoScanDirectToFaro, which starts a new scan.
                        if ((boolean) aBoolean) {
                            mRootView.dismissDialog();
                            mRootView.showMessage(mApplication.getString(R.string.faro_scanning));
                        } else {
                            autoScanDirectToFaro();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        KLog.e(throwable.getMessage());
                        // Exceptions thrown by the view calls are logged rather than passed on.
                        try {
                            mRootView.dismissDialog();
                            mRootView.showMessage(mApplication.getString(R.string.connect_faro_error));
                        } catch (Exception e) {
                            KLog.d(e.getMessage());
                        }
                    }
                }));
    }

}
