/*
 * Presents the list of camera photos for one floor plan and drives their download and upload.
 * getCameraDbData loads photo records from the database for the floor and its linked plans on the
 * io thread. It merges, deduplicates and sorts them, then refills mCameraEntities, the single list
 * shared with the adapter. Download and upload progress arrive through notifyDown and notifyUp,
 * which replace matching entries by original file name and tell the view when a photo finishes.
 * downControl and upControl post the pending photos on the EventBus, and checkFileRight checks
 * over HTTP that the connected card's newest folder holds every photo.
 */
package com.lorrabex.scan.mvp.presenter;

import android.app.Application;

import com.lorrabex.scan.base.BaseUrl;
import com.lorrabex.scan.R;
import com.lorrabex.scan.event.DownCameraEvent;
import com.lorrabex.scan.event.UpCameraEvent;
import com.lorrabex.scan.greendao.CameraDao;
import com.lorrabex.scan.greendao.DbService;
import com.lorrabex.scan.greendao.entity.CameraEntity;
import com.lorrabex.scan.greendao.entity.FaroFile;
import com.lorrabex.scan.greendao.entity.PictureMatrix;
import com.lorrabex.scan.mvp.contract.DownloadCameraContract;
import com.lorrabex.scan.mvp.ui.adapter.DownCameraAdapter;
import com.lorrabex.scan.retrofit.ScanApi;
import com.lorrabex.scan.utils.Util;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.utils.WifiUtils;
import com.jess.arms.widget.imageloader.ImageLoader;
import com.socks.library.KLog;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import okhttp3.OkHttpClient;

import org.simple.eventbus.EventBus;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

@ActivityScope
public class DownloadCameraPresenter extends BasePresenter<DownloadCameraContract.Model, DownloadCameraContract.View> {
    private RxErrorHandler mErrorHandler;
    private Application mApplication;
    private ImageLoader mImageLoader;
    private AppManager mAppManager;

    /**
     * Created once by initAdapter. The getCameraDbData, notifyDown and notifyUp subscribers use it
     * without a null check, so initAdapter must run before any of them deliver.
     */
    private DownCameraAdapter mAdapter;
    /**
     * Same list instance the adapter was built with. It is only cleared and refilled, or updated
     * by index, and never reassigned, so the adapter keeps seeing current data.
     */
    private List<CameraEntity> mCameraEntities = new ArrayList<>();

    private CameraDao mCameraDao;
    private DbService mDbService;

    private List<Long> floorsId = new ArrayList<>();    //全景图包含的平面图id
    /**
     * Kept as int; getCameraDbData widens it back to long for the database lookups.
     */
    private int floorId;         //平面图id
    private String projectName; //项目名称

    private int downState;  //下载暂停控制标识
    /**
     * Empty means unknown. getUnDownInWifi then reads the connected SSID once and keeps it until
     * setWifiName changes it.
     */
    private String downCameraWifiName = "";  //当前下载照片wifi
    /**
     * Built in the constructor against the card's base URL. getFileList and getFile read its
     * replies as text lines.
     */
    private ScanApi stringApi;
    /**
     * Holds only the latest request; each request is also passed to addDispose.
     */
    private Disposable mDisposable;

    @Inject
    public DownloadCameraPresenter(DownloadCameraContract.Model model, DownloadCameraContract.View rootView, RxErrorHandler handler, Application application,
                                   ImageLoader imageLoader, AppManager appManager, Retrofit.Builder builder, OkHttpClient okHttpClient) {
        super(model, rootView);
        this.mErrorHandler = handler;
        this.mApplication = application;
        this.mImageLoader = imageLoader;
        this.mAppManager = appManager;
        // Builds a separate ScanApi on BaseUrl.FLASHAIR with the RxJava2 call adapter and the
        // scalars converter, so getFlashFile returns an Observable whose body is read as a string.
        stringApi = builder.baseUrl(BaseUrl.FLASHAIR + "/").client(okHttpClient).addCallAdapterFactory(RxJava2CallAdapterFactory.create()).addConverterFactory(ScalarsConverterFactory.create()).build().create(ScanApi.class);
        mCameraDao = new CameraDao();
        mDbService = DbService.getInstance();
    }

    /**
     * Must be called before getCameraDbData or downControl, which both read floorId.
     */
    public void setFloorIdName(int floorId, String projectName) {
        this.floorId = floorId;
        this.projectName = projectName;
    }

    /**
     * The long is cast to int, so only its low 32 bits are kept: 4294967297L becomes 1.
     */
    public void refreshFloorPicId(long pictureId) {
        this.floorId = (int) pictureId;
    }
    /**
     * A non-empty name stops getUnDownInWifi from reading the current SSID.
     */
    public void setWifiName(String wifiName) {
        this.downCameraWifiName = wifiName;
    }

    /**
     * Runs on the io scheduler. It first emits an empty list, so the adapter shows it empty, and
     * then the sorted list, which the main thread copies into the shared list. It emits 1 after
     * saving, which reports the count and hides loading.
     */
    public void getCameraDbData() {
        Observable.create((ObservableOnSubscribe<Object>) emitter -> {
            // floorsId is rebuilt on each call: the current floor first, then each
            // floorPlanPictureId of the PictureMatrix rows found for floorId.
            floorsId.clear();
            floorsId.add((long) floorId);
            List<PictureMatrix> pictureMatrices = mDbService.getPictureMatrixListByCompositePictureId(floorId);
            for (PictureMatrix pictureMatrix : pictureMatrices) {
                floorsId.add(pictureMatrix.floorPlanPictureId);
            }

            List<CameraEntity> cameraList = new ArrayList<>();
            emitter.onNext(new ArrayList<CameraEntity>());
            for (Long aLong : floorsId) {
                // removeDuplicate drops repeats within one floor's result. The HashSet below then
                // merges repeats across floors.
                List<CameraEntity> cameraEntities = mCameraDao.findCameraByFloorId(aLong);
                removeDuplicate(cameraEntities);
                cameraList.addAll(cameraEntities);
            }
            //set集合是不重复的,去重
            Set<CameraEntity> newCameraEntities = new HashSet<CameraEntity>(cameraList);
            cameraList.clear();
            cameraList.addAll(newCameraEntities);
            //按wifi排序数据
            Collections.sort(cameraList, (o1, o2) -> {
                if (o1 == null && o2 == null) {
                    return 0;
                }
                if (o1 == null || o1.getWifiName() == null) {
                    return (o2 == null || o2.getWifiName() == null) ? 0 : -1;
                }
                if (o2 == null || o2.getWifiName() == null) {
                    return 1;
                }
                if (o1.getWifiName().hashCode() >
                        o2.getWifiName().hashCode()) {
                    return 1;
                } else if (o2.getWifiName().hashCode() >
                        o1.getWifiName().hashCode()) {
                    return -1;
                } else {
                    return 0;
                }
            });
            // Collections.sort is stable, so this createTime pass decides the final order, and
            // photos with equal times keep the wifi-hash order from the first pass. A null entry
            // or a time of 0 sorts before any real time, so times 5, 0, 3 end as 0, 3, 5.
            Collections.sort(cameraList, (o1, o2) -> {
                //照片时间排序
                if (o1 == null && o2 == null) {
                    return 0;
                }
                if (o1 == null || o1.getCreateTime() == 0) {
                    return (o2 == null || o2.getCreateTime() == 0) ? 0 : -1;
                }
                if (o2 == null || o2.getCreateTime() == 0) {
                    return 1;
                }
                if (o1.getCreateTime() >
                        o2.getCreateTime()) {
                    return 1;
                } else if (o2.getCreateTime() >
                        o1.getCreateTime()) {
                    return -1;
                } else {
                    return 0;
                }
            });
            // Emitted as a copy, so the list handed to the main thread is separate from
            // cameraList, which uploadCameras receives next.
            emitter.onNext(new ArrayList<>(cameraList));
            // Writes the merged, sorted records back through the DAO before the final 1 is
            // emitted.
            mCameraDao.uploadCameras(cameraList);
            emitter.onNext(1);
        }).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .compose(mRootView.life())
                .subscribe(o -> {
                    // Both branches run on the main thread. A List refills the shared list in
                    // place; any other value, the 1, means saving has finished.
                    if (o instanceof List) {
                        mCameraEntities.clear();
                        mCameraEntities.addAll((List<CameraEntity>) o);
                        mAdapter.setData(mCameraEntities);
                    } else {
                        mRootView.allFilesSize(mCameraEntities.size());
                        mRootView.hideLoading();
                    }
                }, KLog::e);
    }

    /**
     * Removes repeated elements in place, comparing by equals. It keeps the first occurrence of
     * each and the original order, so [a, b, a, c, b] becomes [a, b, c].
     */
    private void removeDuplicate(List list) {
        List distinct = new ArrayList();
        for(Object o : list) {
            if (!distinct.contains(o)) {
                distinct.add(o);
            }
        }
        list.clear();
        list.addAll(distinct);
    }

    /**
     * Creates the adapter around mCameraEntities and hands it to the view; later calls do nothing.
     */
    public void initAdapter() {
        if (mAdapter == null) {
            mAdapter = new DownCameraAdapter(mCameraEntities);
            mRootView.setAdapter(mAdapter);
        }
    }

    /**
     * 获取未下载的cameras
     */
    public List<CameraEntity> getUnDown() {
        List<CameraEntity> unDownCameras = new ArrayList<>();
        for (CameraEntity cameraEntity : mCameraEntities) {
            if (!cameraEntity.isDownload()) {
                unDownCameras.add(cameraEntity);
            }
        }
        return unDownCameras;
    }

    /**
     * 获取当前连接的wifid
     */
    private void getConnectWifi() {
        // Strips every double-quote character from the SSID string, so a quoted "CamA" becomes
        // CamA and can match stored wifi names.
        downCameraWifiName = WifiUtils.getConnectWifiSsid(mApplication).replace("\"", "");
    }

    /**
     * 获取同一wifi下未下载的cameras
     */
    public List<CameraEntity> getUnDownInWifi() {
        //获取当前连接的wifi
        if (downCameraWifiName.isEmpty()) {
            getConnectWifi();
        }
        List<CameraEntity> unDownInWifi = new ArrayList<>();
        for (int i = 0 ; i < mCameraEntities.size(); i ++) {
            // Keeps photos not yet downloaded whose wifi name equals the chosen name exactly.
            // Entries with a null wifi name never match.
            if (!mCameraEntities.get(i).isDownload() && downCameraWifiName.equals(mCameraEntities.get(i).getWifiName())) {
                unDownInWifi.add(mCameraEntities.get(i));
            }
        }
        return unDownInWifi;
    }

    /**
     * 返回未上传的cameras
     */
    public List<CameraEntity> getUnUp() {
        List<CameraEntity> cameras = new ArrayList<>();
        for (CameraEntity cameraEntity : mCameraEntities) {
            KLog.e(cameraEntity.getOriginalFileName() + "  " + cameraEntity.getIsDataUpload()+ "  " + cameraEntity.getFilePath());
            // Only photos that are downloaded but not yet uploaded.
            if (cameraEntity.isDownload() && !cameraEntity.isDataUpload()) {
                cameras.add(cameraEntity);
            }
        }
        return cameras;
    }

    /**
     * Returns true as soon as one photo is still undownloaded, and false for an empty list.
     */
    public boolean haveDown() {
        for (CameraEntity cameraEntity : mCameraEntities) {
            if (!cameraEntity.isDownload()) {
                return true;
            }
        }
        return false;
    }

    /**
     * 同一个wifi请求时候，没下载完
     */
    private boolean unDownInWifi() {
        for(CameraEntity cameraEntity : mCameraEntities) {
            // Reads the current SSID again for every entry, unlike getUnDownInWifi, which may use
            // the stored name.
            if (!cameraEntity.isDownload() && WifiUtils.getConnectWifiSsid(mApplication).replace("\"", "").equals(cameraEntity.getWifiName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * 获取未下载照片所在的wifi
     */
    public List<String> getUnDownWifi() {
        // Distinct wifi names of undownloaded photos, in first-seen order. A null name can appear
        // once.
        List<String> mUnDownWifi = new ArrayList<>();
        for(CameraEntity cameraEntity : mCameraEntities) {
            if (!cameraEntity.isDownload()) {
                String wifiName = cameraEntity.getWifiName();
                if (!mUnDownWifi.contains(wifiName)) {
                    mUnDownWifi.add(wifiName);
                }
            }
        }
        return mUnDownWifi;
    }

    /**
     * Same test as getUnUp, but it stops at the first downloaded photo still awaiting upload.
     */
    private boolean haveUp() {
        for(CameraEntity cameraEntity : mCameraEntities) {
            if (cameraEntity.isDownload() && !cameraEntity.isDataUpload()) {
                return true;
            }
        }
        return false;
    }

    /**
     * 下载完成的回调消息处理
     */
    public void notifyDown(CameraEntity cameraEntity) {

        // Runs on the main thread. Every entry whose original file name equals the update's is
        // replaced by the update object. When downSize equals allDownSize, a Boolean is emitted
        // first and reaches the view through checkDown; it is true when no undownloaded photo is
        // left on the connected wifi. The Integer 1 that always follows refreshes the adapter.
        Observable.create((ObservableOnSubscribe<Object>) emitter -> {
            if (mAdapter != null) {
                mAdapter.setType("down");

            }
            for (int i = 0; i < mCameraEntities.size(); i++) {
                if (mCameraEntities.get(i).getOriginalFileName().equals(cameraEntity.getOriginalFileName())) {
                    mCameraEntities.set(i, cameraEntity);
                }
            }
            // Asked after the replacement loop, so the list already holds the updated entry.
            if (cameraEntity.getDownSize() == cameraEntity.getAllDownSize()) {
                emitter.onNext(!unDownInWifi());
            }
            emitter.onNext(1);
        }).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(AndroidSchedulers.mainThread())
                .compose(mRootView.life())
                .subscribe(o -> {
                    if (o instanceof Integer) {
                        mAdapter.notifyDataSetChanged();
                    } else {
                        mRootView.checkDown((Boolean) o);
                    }
                }, KLog::e);
    }

    /**
     * 上传完成后处理
     */
    public void notifyUp(CameraEntity cameraEntity) {
        // Same flow as notifyDown, also on the main thread, with setType("up") and checkUp.
        Observable.create((ObservableOnSubscribe<Object>) emitter -> {
            if (mAdapter != null) {
                mAdapter.setType("up");
            }
            for (int i = 0; i < mCameraEntities.size(); i++) {
                if (mCameraEntities.get(i).getOriginalFileName().equals(cameraEntity.getOriginalFileName())) {
                    mCameraEntities.set(i, cameraEntity);
                }
            }
            // Same Boolean or Integer protocol as notifyDown, for uploads, asked once the list holds the finished photo.
            if (cameraEntity.getUpSize() == cameraEntity.getAllUpSize()) {
                emitter.onNext(!haveUp());
            }
            emitter.onNext(1);
        }).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(AndroidSchedulers.mainThread())
                .compose(mRootView.life())
                .subscribe(o -> {
                    if (o instanceof Integer) {
                        mAdapter.notifyDataSetChanged();
                    } else {
                        mRootView.checkUp((Boolean) o);
                    }
                });
    }

    /**
     * 下载控制
     */
    public void downControl(int downState) {
        // The state is stored and posted with the undownloaded photos of the current wifi and
        // floorId, for subscribers of DownCameraEvent.
        this.downState = downState;
        EventBus.getDefault().post(new DownCameraEvent(getUnDownInWifi(), this.downState, floorId));
    }

    /**
     * 判断待下载照片文件名是否在当前wifi所连相机可下载照片中
     */
    public void checkFileRight(List<CameraEntity> cameraEntities) {
        // Collects the original file names in input order and passes them, with the entities, to
        // getFileList for the check against the card.
        List<String> cameraNames = new ArrayList<>();
        for (CameraEntity cameraEntity : cameraEntities) {
            cameraNames.add(cameraEntity.getOriginalFileName());
        }
        getFileList(cameraNames, cameraEntities);
    }

    private void getFileList(List<String> cameraNames, List<CameraEntity> cameraEntities) {
        // Asks the card for the /DCIM listing. The request runs on the io thread and the reply is
        // handled on the main thread.
        mDisposable = stringApi.getFlashFile("/DCIM").subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(responseBody -> {
                            String string = responseBody.string();
                            BufferedReader reader=new BufferedReader(new StringReader(string));
                            //逐行读取信息
                            String strRead=null;
                            List<FaroFile> strings = new ArrayList<>();
                            try {
                                while ((strRead=reader.readLine())!=null) {
                                    // The WLANSD_FILELIST header line is skipped. Every other line
                                    // becomes one FaroFile through Util.FlashariData.
                                    if (strRead.equals("WLANSD_FILELIST")) {
                                        continue;
                                    } else {
                                        FaroFile faroFile = Util.FlashariData(strRead);
                                        strings.add(faroFile);
                                    }
                                }
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            // An empty listing shows the no-file error and dismisses the view
                            // without a second request.
                            if (strings.size() == 0) {
                                mRootView.showMessage(mApplication.getString(R.string.no_file_name_wifi_error));
                                mRootView.dismiss();
                                return;
                            }
                            if (strings.size() == 0) {
                                return;
                            }
                            // Picks the entry with the greatest createTime. A later entry must be
                            // strictly greater to replace an earlier one, so on a tie the first
                            // listed entry wins. If no entry beats a fresh FaroFile's createTime,
                            // the fresh one is passed on.
                            FaroFile fileTime = new FaroFile();
                            for (FaroFile faroFile : strings) {
                                if (faroFile.createTime > fileTime.createTime) {
                                    fileTime = faroFile;
                                }
                            }
                            // The second request lists the chosen entry as a folder.
                            getFile(fileTime, cameraNames, cameraEntities);
                },
                throwable -> {
                    // A failed listing request is reported to the user as a connection timeout.
                    KLog.e(throwable);
                    mRootView.showMessage(mApplication.getString(R.string.connect_time_out));
                    mRootView.dismiss();
                });
        addDispose(mDisposable);
    }

    private void getFile(FaroFile fileTime, List<String> cameraNames, List<CameraEntity> cameraEntities) {
        // Requests the listing at the chosen entry's parent path joined with its file name.
        mDisposable = stringApi.getFlashFile(fileTime.parent+"/"+fileTime.fileName).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(responseBody -> {
                            String string = responseBody.string();
                            BufferedReader reader=new BufferedReader(new StringReader(string));
                            //逐行读取信息
                            String strRead=null;
                            List<FaroFile> strings = new ArrayList<>();
                            try {
                                while ((strRead=reader.readLine())!=null) {
                                    if (strRead.equals("WLANSD_FILELIST")) {
                                        continue;
                                    } else {
                                        FaroFile faroFile = Util.FlashariData(strRead);
                                        strings.add(faroFile);
                                    }
                                }
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            // Counts listed files whose name is in cameraNames. Names a and b
                            // against a listing of a, b, c give right 2, which equals the size, so
                            // the check passes; a listing of a and c gives 1 and fails. With an
                            // empty cameraNames, right stays 0 and the check passes.
                            int right = 0;
                            for (FaroFile f : strings) {
                                if (cameraNames.contains(f.fileName)) {
                                    right ++;
                                }
                            }
                            KLog.e(right+ "  " + cameraNames.size());
                            if (right == cameraNames.size()) {
                                //将当前父文件夹保存到照片数据库
                                for (CameraEntity entity : cameraEntities) {
                                    // Each entity records the folder name, not the full path,
                                    // before the batch is saved.
                                    entity.setParentFile(fileTime.fileName);
                                }
                                mCameraDao.uploadCameras(cameraEntities);
                                mRootView.fileRight();
                            } else {
                                mRootView.showMessage(mApplication.getString(R.string.no_file_name_wifi_error));
                                mRootView.dismiss();
                            }
                        },
                        throwable -> {
                            // Any failure of this request shows the same no-file error as a name
                            // mismatch.
                            mRootView.showMessage(mApplication.getString(R.string.no_file_name_wifi_error));
                            mRootView.dismiss();
                        });
        addDispose(mDisposable);
    }

    /**
     * 上传控制
     */
    public void upControl(int downState) {
        // Stores the state and posts it with the downloaded but not yet uploaded photos; unlike
        // downControl, no floorId is sent.
        this.downState = downState;
        EventBus.getDefault().post(new UpCameraEvent(getUnUp(), this.downState));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mImageLoader = null;
        this.mApplication = null;
    }
}
