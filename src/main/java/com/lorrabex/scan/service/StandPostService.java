/*
 * Pushes locally stored scan data to the server: theta images (bytes to OSS first, then their
 * metadata), edited thetas, faro file records, camera image records, and standing points that were
 * deleted or moved. Each kind runs as its own loop of a Handler runnable. startPost loads the list
 * from its DAO, the runnable sends the list head, and the callback either removes the head on
 * success or, on most failures, raises that loop's position counter, then posts the runnable again
 * until the counter reaches the list size. A state flag per loop stops startPost from reloading a
 * list that is still being worked, and postGeneration lets pausePost make late callbacks of old
 * requests return early. While local-only standing points exist, startPost asks for them to be
 * uploaded and starts no loop. init must run before any event, since it creates the handler, the
 * DAOs and the injected API.
 */
package com.lorrabex.scan.service;

import android.app.NotificationManager;
import android.content.Intent;
import android.os.Handler;
import android.os.Parcel;

import com.lorrabex.scan.base.Constant;
import com.lorrabex.scan.di.component.DaggerServiceComponent;
import com.lorrabex.scan.event.CameraChangeEvent;
import com.lorrabex.scan.event.FaroChangeEvent;
import com.lorrabex.scan.event.FlsEvent;
import com.lorrabex.scan.event.StandEvent;
import com.lorrabex.scan.event.ThetaChangeEvent;
import com.lorrabex.scan.event.UploadStandingPositionEvent;
import com.lorrabex.scan.greendao.CameraDao;
import com.lorrabex.scan.greendao.FaroDao;
import com.lorrabex.scan.greendao.FaroFileDownDao;
import com.lorrabex.scan.greendao.FaroFlsDao;
import com.lorrabex.scan.greendao.StandingsDao;
import com.lorrabex.scan.greendao.ThetaDao;
import com.lorrabex.scan.greendao.entity.CameraEntity;
import com.lorrabex.scan.greendao.entity.FaroEntity;
import com.lorrabex.scan.greendao.entity.FlsEntity;
import com.lorrabex.scan.greendao.entity.StandingEntity;
import com.lorrabex.scan.listen.OSSUploadCallback;
import com.lorrabex.scan.mvp.model.entity.StandingPointEntity;
import com.lorrabex.scan.oss.OssService;
import com.lorrabex.scan.retrofit.ScanApi;
import com.lorrabex.scan.retrofit.response.BaseResponse;
import com.lorrabex.scan.retrofit.response.NetResponse;
import com.lorrabex.scan.utils.SpfManager;
import com.google.gson.Gson;
import com.jess.arms.base.App;
import com.jess.arms.base.BaseService;
import com.jess.arms.utils.WifiUtils;
import com.socks.library.KLog;
import com.jalnevo.bean.ImageRow;
import com.jalnevo.utils.GetFileImg;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

/**
 * Lists, counters and flags are changed only from main-thread event delivery, main-thread Rx
 * callbacks and runnables on the handler, so one loop step runs at a time; the synchronized
 * senders also lock this service instance.
 */
public class StandPostService extends BaseService {
    /**
     * Thetas not yet on the server, loaded by startPost; the head is the row being sent, a success
     * removes it, and rePost appends newly shot rows to the running list.
     */
    private List<ImageRow> allThetaList;
    /**
     * Thetas flagged as changed; a row stays at the head until the server accepts it.
     */
    private List<ImageRow> changeThetaList;
    /**
     * Camera records whose metadata is not yet on the server; head-first, like the theta list.
     */
    private List<CameraEntity> allCameraList;
    /**
     * Faro records not yet on the server; postFirstFaro sends index 0 each time.
     */
    private List<FaroEntity> allFaroList;
    /**
     * Standing points marked for deletion locally, waiting for the server delete.
     */
    private List<StandingEntity> deleteStandList;
    /**
     * Standing points edited locally, waiting for the server update.
     */
    private List<StandingEntity> changeStandList;
    //theta位置的记录
    private int thetaPosition = 0;
    //变化了的theta位置的记录
    private int changeThetaPosition = 0;
    //faro位置的记录
    private int faroPosition = 0;
    //camera位置的记录
    private int cameraPosition = 0;
    //删除标点位置的记录
    private int standPosition = 0;
    //变化标点的位置记录
    private int changeStandPosition = 0;
    /**
     * Created in init with no Looper argument, so it is bound to the thread that ran init; all six
     * loop runnables are posted here, which is why each step runs on that thread.
     */
    private Handler handler;
    //theta上传状态 1-on  0-off
    private int stateTheta = 0;
    //changedTheta上传状态 1-on  0-off
    private int stateChangeTheta = 0;
    //faro上传状态 1-on  0-off
    private int stateFaro = 0;
    //camera上传状态 1-on  0-off
    private int stateCamera = 0;
    //标点删除状态 1-on  0-off
    private int stateDeleteStand = 0;
    //变化标点状态 1-on  0-off
    private int stateChangeStand = 0;
    //每次暂停加一，旧请求的回调据此不再继续
    private int postGeneration = 0;

    /**
     * Filled by the Dagger injection in init; it is null before init has run.
     */
    @Inject
    ScanApi mScanApi;
    /**
     * cancelAll runs when any loop finishes and on pause, clearing every notification of the app,
     * not only those of one loop.
     */
    private NotificationManager mNManager;
    /**
     * Shared by deleteStand and changeStand, so it holds only the latest of their subscriptions;
     * each is also passed to addDispose.
     */
    private Disposable mDisposable;
    /**
     * The user read from preferences by startPost and startUpdate; userId and userName go into the
     * theta and camera forms.
     */
    private Constant mConstant;
    /**
     * The DAOs are created in init and are used for loading the pending lists and for writing back
     * upload results.
     */
    private ThetaDao mThetaDao;
    private FaroDao mFaroDao;
    private StandingsDao mStandingsDao;
    private CameraDao mCameraDao;
    /**
     * Used only to remove the file-download records of a faro row that the server answers with
     * FAIL.
     */
    private FaroFileDownDao mFileDao;
    /**
     * Used only to store the server's faroInfoId on the first fls row of an uploaded faro's
     * standing point.
     */
    private FaroFlsDao mFaroFlsDao;

    //上传theta到OSS  然后上传数据到服务器
    Runnable postTheta = new Runnable() {
        @Override
        public void run() {
            KLog.e(thetaPosition);
            // thetaPosition counts failures, not progress, because a success shrinks the list
            // instead. For example, with 3 rows, one success and two failures leave size 2 and
            // position 2, so the loop stops with 2 rows left for the next startPost.
            if (thetaPosition < allThetaList.size()) {
                getImgData();
            } else {
                // Leaving the loop clears the flag and the counter, so the next startPost reloads
                // the list from the database.
                mNManager.cancelAll();
                // Drops any extra copy of this runnable that is still queued.
                handler.removeCallbacks(postTheta);
                stateTheta = 0;
                thetaPosition = 0;//重置计数位置
            }
        }
    };

    //上传变化了的theta
    Runnable changeThetaPost = new Runnable() {
        @Override
        public void run() {
            // Same counting scheme as postTheta: successes remove the head, and failures raise
            // changeThetaPosition until it meets the shrinking size.
            if (changeThetaPosition < changeThetaList.size()) {
                changeTheta();
            } else {
                KLog.e("changed theta update finished!");
                mNManager.cancelAll();
                handler.removeCallbacks(changeThetaPost);
                // Reset here so startUpdate or startPost can start this loop again.
                stateChangeTheta = 0;
                changeThetaPosition = 0;
            }
        }
    };

    //上传所有未上传的标描述文件
    Runnable postFaro = new Runnable() {
        @Override
        public void run() {
            KLog.e(faroPosition);
            // postFirstFaro always sends allFaroList.get(0). faroPosition rises on failed answers,
            // and on network errors only off the special Wi-Fi.
            if (faroPosition < allFaroList.size()) {
                postFirstFaro();
            } else {
                // Unlike the empty case in startPost, finishing this loop posts no FlsEvent.
                mNManager.cancelAll();
                handler.removeCallbacks(postFaro);
                stateFaro = 0;
                faroPosition = 0;
            }
        }
    };

    //上传camera图片
    Runnable postCamera = new Runnable() {
        @Override
        public void run() {
            // cameraPosition counts failed camera posts; successes remove the head.
            if (cameraPosition < allCameraList.size()) {
                postCameraImg();
            } else {
                mNManager.cancelAll();
                handler.removeCallbacks(postCamera);
                stateCamera = 0;
                cameraPosition = 0;
            }
        }
    };

    //批量删数据库打了删除标志的python标点
    Runnable deleteStandPost = new Runnable() {
        @Override
        public void run() {
            // standPosition counts failed deletes; confirmed deletes remove the head.
            if (standPosition < deleteStandList.size()) {
                deleteStand();
            } else {
                mNManager.cancelAll();
                handler.removeCallbacks(deleteStandPost);
                stateDeleteStand = 0;
                standPosition = 0;
            }
        }
    };

    //批量上传修改后的python标点
    Runnable changeStandPost = new Runnable() {
        @Override
        public void run() {
            // changeStandPosition counts failed updates; accepted updates remove the head.
            if (changeStandPosition < changeStandList.size()) {
                changeStand();
            } else {
                mNManager.cancelAll();
                handler.removeCallbacks(changeStandPost);
                stateChangeStand = 0;
                changeStandPosition = 0;
            }
        }
    };

    @Override
    public void init() {
        // Injects mScanApi from the application's component; the cast needs the Application to be
        // an App.
        DaggerServiceComponent.builder().appComponent(((App) getApplication()).getAppComponent()).build().inject(this);
        mNManager = (NotificationManager) getApplication().getSystemService(NOTIFICATION_SERVICE);
        // Handler for the thread running init; startPost and the callbacks only post to it.
        handler = new Handler();
        mThetaDao = new ThetaDao();
        mFaroDao = new FaroDao();
        mStandingsDao = new StandingsDao();
        mCameraDao = new CameraDao();
        mFileDao = new FaroFileDownDao();
        mFaroFlsDao = new FaroFlsDao();
    }

    /**
     * Delivered on the main thread, so startPost and pausePost never run at the same moment as a
     * loop step.
     */
    @Subscriber(mode = ThreadMode.MAIN)
    public void onReceive(StandEvent event) {
        KLog.d(event.type);
        switch (event.type) {
            // AUTO_START and START take the same path; startPost does not read its argument.
            case StandEvent.AUTO_START:
                //开始上传
                startPost(StandEvent.AUTO_START);
                break;
            case StandEvent.START://场地信息获取完毕
                startPost(StandEvent.START);
                break;
            // STOP cancels queued steps and makes in-flight callbacks ignore their results.
            case StandEvent.STOP://暂停上传
                pausePost();
                break;
            // INSERT appends to the running theta list so the current loop also sends the new row;
            // a null row is ignored.
            case StandEvent.INSERT:
                if (event.mImageRow != null) {
                    rePost(event.mImageRow);
                }
                break;
            // UPDATE restarts only the changed-theta loop.
            case StandEvent.UPDATE://theta上传修改后的内容
                startUpdate(StandEvent.UPDATE);
                break;
        }
    }

    /**
     * 上传方法
     */
    public void startPost(int msg) {
        //从保存的对象中获取个人信息
        try {
            // Reads the user saved under the key USER; on an IO or class error the catch leaves
            // mConstant at its earlier value, which may be a user from a previous call.
            mConstant = (Constant) SpfManager.deSerialization(SpfManager.getObject(getApplication(), "USER"));
        } catch (IOException | ClassNotFoundException e) {
            e.printStackTrace();
        }
        // No user means nothing is sent, because the theta and camera forms need userId and
        // userName.
        if (mConstant == null) {
            return;
        }
        //找有多少未上传到服务器的本地标点 如果有 先上传本地标点
        if (mStandingsDao.getAllLocalStandingList().size() != 0) {
            KLog.e(TAG, "startPost:先上传站点 ");
            EventBus.getDefault().post(new UploadStandingPositionEvent(UploadStandingPositionEvent.ADD));
            return;
        }
        {//没有未上传的本地标点，直接上传其他的数据
            // Each block sets its flag before loading, so a repeated startPost while a loop is
            // still running does not reload or restart it; an empty list clears the flag at once.
            if (stateTheta == 0) {
                stateTheta = 1;
                //把没上传到服务器的theta图片取出来 并上传
                allThetaList = mThetaDao.findNoUpload();
                KLog.e("theta:" + allThetaList.size());
                if (allThetaList.size() > 0) {
                    // post queues the first step, so the loops begin after startPost returns and
                    // then take turns on the handler, one request per step.
                    handler.post(postTheta);
                } else
                    stateTheta = 0;
            }

            if (stateChangeTheta == 0) {
                stateChangeTheta = 1;
                //取出所有变化了的theta
                changeThetaList = mThetaDao.getAllChange();
                KLog.e("changed theta : " + changeThetaList.size());
                if (changeThetaList.size() > 0)
                    handler.post(changeThetaPost);
                else
                    stateChangeTheta = 0;
            }

            // The faro loop uploads only the file info records; the fls side is triggered by the
            // FlsEvent below.
            if (stateFaro == 0) {
                stateFaro = 1;
                //把所有没上传到服务器的faro拿出来 并上传基本信息
                allFaroList = mFaroDao.findNoUpload();
                KLog.e("faro:" + allFaroList.size());
                if (allFaroList.size() > 0)
                    handler.post(postFaro);
                else {
                    stateFaro = 0;
                    // Posted only when no faro rows are pending; -1 is passed as upProjectId
                    // unchanged.
                    FlsEvent flsEvent = new FlsEvent(FlsEvent.UP);
                    flsEvent.upProjectId = -1L;
                    EventBus.getDefault().post(flsEvent);
                }
            }

            if (stateCamera == 0) {
                stateCamera = 1;
                //把所有没上传到服务器的camera图片拿出来 并上传基本信息
                allCameraList = mCameraDao.findNoUpload();
                KLog.e("camera:" + allCameraList.size());
                if (allCameraList.size() > 0)
                    handler.post(postCamera);
                else
                    stateCamera = 0;
            }

            if (stateDeleteStand == 0) {
                stateDeleteStand = 1;
                //把所有被删除了的python标点拿出来 通知服务器同步删除
                deleteStandList = mStandingsDao.getAllStandingReadyDelete();
                if (deleteStandList.size() > 0)
                    handler.post(deleteStandPost);
                else
                    stateDeleteStand = 0;
            }

            if (stateChangeStand == 0) {
                stateChangeStand = 1;
                //把所有有更改了的python标点信息通知服务器同步修改
                changeStandList = mStandingsDao.getAllStandingLocalChange();
                if (changeStandList.size() > 0)
                    handler.post(changeStandPost);
                else
                    stateChangeStand = 0;
            }
        }
    }

    /**
     * 上传修改后的theta
     */
    public void startUpdate(int msg) {
        //从保存的对象中获取个人信息
        try {
            // Same user lookup as startPost, with the same fallback to the earlier value on error.
            mConstant = (Constant) SpfManager.deSerialization(SpfManager.getObject(getApplication(), "USER"));
        } catch (IOException | ClassNotFoundException e) {
            e.printStackTrace();
        }
        if (mConstant == null) {
            return;
        }

        // Uses the same flag as startPost, so an UPDATE during a running changed-theta loop does
        // nothing; unlike startPost there is no wait for local standing points.
        if (stateChangeTheta == 0) {
            stateChangeTheta = 1;
            //取出所有变化了的theta
            changeThetaList = mThetaDao.getAllChange();
            KLog.e("changed theta : " + changeThetaList.size());
            if (changeThetaList.size() > 0)
                handler.post(changeThetaPost);
            else
                stateChangeTheta = 0;
        }
    }

    /**
     * 补上传方法
     */
    public void rePost(ImageRow imageRow) {
        //把刚拍完的theta图片补充到数据中
        allThetaList.add(imageRow);
    }

    /**
     * 暂停上传
     */
    public void pausePost() {
        // Removes only runnables that are still queued. Requests already in flight still run their
        // callbacks, but the new generation stops them from posting their runnables again.
        postGeneration++;
        // postGeneration is raised before the queue is cleared, so callbacks that arrive
        // afterwards compare unequal and return without posting a runnable.
        handler.removeCallbacks(postTheta);
        handler.removeCallbacks(postCamera);
        handler.removeCallbacks(deleteStandPost);
        handler.removeCallbacks(changeThetaPost);
        handler.removeCallbacks(postFaro);
        handler.removeCallbacks(changeStandPost);
        mNManager.cancelAll();
        // Cleared flags and counters let the next startPost reload every list from the database.
        stateTheta = 0;
        stateChangeTheta = 0;
        stateFaro = 0;
        stateCamera = 0;
        stateDeleteStand = 0;
        stateChangeStand = 0;
        cameraPosition = 0;
        thetaPosition = 0;
        faroPosition = 0;
        standPosition = 0;
        changeStandPosition = 0;
        changeThetaPosition = 0;
    }

    /**
     * Always works on allThetaList.get(0); thetaPosition is never used as an index, only as the
     * stop condition.
     */
    private void getImgData() {
        if (allThetaList.size() > 0) {
            //上传theta图片到OSS
            final ImageRow img = allThetaList.get(0);//取集合的第一个上传
            // The original name is kept both for the file lookup and as the tail of the new save
            // name.
            String originalFileName = img.getOriginalFileName();
            // New save names follow yyyyMMdd_HHmmss, then an underscore and the original name,
            // giving an OSS path of project name, then /theta/, then that save name; Locale.CHINA
            // fixes the digit style.
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA);
            // A theta already in OSS keeps the save name it was stored under, so a retry sends
            // the path of that object.
            final String saveFileName = img.isOssUpdate() ? img.getSaveFileName() : dateFormat.format(System.currentTimeMillis()) + "_" + originalFileName;
            //OSS路径 projectName/theta/时间戳_originalFileName
            final String OSSPath = img.getProjectName() + "/theta/" + saveFileName;
            //upLoad to OSS or not
            if (img.isOssUpdate()) {//已上传到OSS，直接上传信息
                // OSS already holds the bytes, so only the metadata is posted.
                postThetaImg(img, OSSPath, originalFileName, saveFileName);
            } else {
                //直接从原图中拿
                File file = new File(GetFileImg.PROJECT_PATH + img.getProjectName() + "/thetas/" + img.getOriginalFileName());
                // The file is read on the IO thread. A missing or unreadable file emits 1 instead
                // of the bytes. Nothing is uploaded, and it counts as a failed attempt before
                // postTheta is posted again.
                final int generation = postGeneration;
                // A one-slot array lets the subscriber lambda reach its own Disposable, which is
                // stored there once subscribe returns.
                final Disposable[] readDisposable = new Disposable[1];
                readDisposable[0] = Observable
                        .create((ObservableEmitter<Object> emitter) -> {
                            // Runs on an IO thread; the marker value 1 fails the byte[] test below
                            // and takes the failure branch.
                            if (GetFileImg.readFile4Bytes(file) != null)
                                emitter.onNext(GetFileImg.readFile4Bytes(file));
                            else
                                emitter.onNext(1);
                        })
                        .subscribeOn(Schedulers.io())//IO线程加载数据
                        .observeOn(AndroidSchedulers.mainThread())//回调到主线程
                        .subscribe(o -> {
                            // The check against the generation captured before the read drops
                            // results that arrive after a pause.
                            if (generation == postGeneration && o instanceof byte[]) {
                                uploadPicture((byte[]) o, img, OSSPath, originalFileName, saveFileName);
                            } else if (generation == postGeneration) {
                                thetaPosition++;
                                handler.post(postTheta);
                            }
                            // This read's own subscription is disposed here once the result has
                            // been handled.
                            readDisposable[0].dispose();
                        });
                addDispose(readDisposable[0]);
            }
        } else {
            // Reached only if the list emptied between the runnable's size check and this call.
            handler.removeCallbacks(postTheta);
            KLog.e("size=0");
        }
    }

    /**
     * 上传图片
     */
    private void uploadPicture(byte[] bytes, ImageRow img, String OSSPath, String originalFileName, String saveFileName) {
        // The upload goes through the shared OssService instance and reports back through the
        // callback.
        OssService mOssService = OssService.getInstance();
        final int generation = postGeneration;
        mOssService.asyncPutImageByBytes(OSSPath, bytes, new OSSUploadCallback() {
            @Override
            public void onStart() {
                KLog.e("theta start up");
            }

            @Override
            public void onSuccess() {
                KLog.e("上传oss成功");
                // OSS state is saved before the generation check, so even after a pause the next
                // attempt skips the byte upload and reuses this save name.
                img.setOssUpdate(true);
                img.setSaveFileName(saveFileName);
                mThetaDao.uploadTheta(img);//更新本地[已上传到OSS]的状态
                if (generation == postGeneration) {
                    postThetaImg(img, OSSPath, originalFileName, saveFileName);//上传信息和接口到服务器
                }
            }

            @Override
            public void onFailure(String error) {
                KLog.e("上传失败 " + error + " " + img.getStandingPositionId());
                // On the special Wi-Fi a failed OSS upload neither counts nor reposts, so the loop
                // waits with stateTheta still 1 until pausePost resets it.
                if (generation == postGeneration && !WifiUtils.isSpecialWifi(getApplicationContext())) {
                    thetaPosition++;
                    handler.post(postTheta);
                }
            }

            @Override
            public void onProgress(long progress, long max, int position) {

            }
        });
    }

    /**
     * 上传信息和接口
     */
    private synchronized void postThetaImg(ImageRow img, String OSSPath, String originalFileName, String saveFileName) {
        // Builds a multipart form of text/plain parts; a null text value other than iso, exposure
        // and shutter goes straight to RequestBody.create.
        Map<String, RequestBody> map = new HashMap<>();
        KLog.e(img.getFilePath());
        final int generation = postGeneration;
        // Uploader fields come from the logged-in user here, while changeTheta sends the row's
        // stored uploader.
        map.put("uploaderId", RequestBody.create(MediaType.parse("text/plain"), String.valueOf(mConstant.userId)));
        map.put("uploaderName", RequestBody.create(MediaType.parse("text/plain"), mConstant.userName));
        map.put("originalFileName", RequestBody.create(MediaType.parse("text/plain"), originalFileName));
        map.put("saveFileName", RequestBody.create(MediaType.parse("text/plain"), saveFileName));
        // New thetas are posted with isBindFls fixed at 0.
        map.put("isBindFls", RequestBody.create(MediaType.parse("text/plain"), String.valueOf(0)));
        // Missing iso, exposure and shutter are sent as the string 0.
        map.put("iso", RequestBody.create(MediaType.parse("text/plain"), img.getIso() == null ? "0" : img.getIso()));
        // standingPositionId and locationId both carry the row's locationId.
        map.put("standingPositionId", RequestBody.create(MediaType.parse("text/plain"), String.valueOf(img.getLocationId())));
        map.put("standingPositionUUID", RequestBody.create(MediaType.parse("text/plain"), img.getStandingPositionUUID()));
        map.put("locationId", RequestBody.create(MediaType.parse("text/plain"), String.valueOf(img.getLocationId())));
        // captureTime and captureDate both carry the row's capture date.
        map.put("captureTime", RequestBody.create(MediaType.parse("text/plain"), img.getCaptureDate()));
        map.put("captureDate", RequestBody.create(MediaType.parse("text/plain"), img.getCaptureDate()));
        map.put("standingPositionCreateTime", RequestBody.create(MediaType.parse("text/plain"), img.getCreateTime() + ""));
        map.put("exposure", RequestBody.create(MediaType.parse("text/plain"), img.getExposure() == null ? "0" : img.getExposure()));
        map.put("shutter", RequestBody.create(MediaType.parse("text/plain"), img.getShutter() == null ? "0" : img.getShutter()));
        map.put("isHdr", RequestBody.create(MediaType.parse("text/plain"), String.valueOf(img.isHdr())));
        map.put("OSSPath", RequestBody.create(MediaType.parse("text/plain"), OSSPath));
        map.put("projectName", RequestBody.create(MediaType.parse("text/plain"), img.getProjectName()));
        map.put("projectId", RequestBody.create(MediaType.parse("text/plain"), img.getProjectId() + ""));
        map.put("floorPlanPictureId", RequestBody.create(MediaType.parse("text/plain"), img.getFloorPlanPictureId() + ""));
        mScanApi.postTheta(map)
                .subscribeOn(Schedulers.io()) //请求在io线程进行
                .observeOn(AndroidSchedulers.mainThread()) //请求结果回调切换为主线程进行
                .subscribe(bean -> {
                    KLog.e(bean);
                    // Results of requests sent before a pause are discarded.
                    if (generation != postGeneration) return;
                    if (bean.getCode() == BaseResponse.SUCCESS) {
                        // Marks the current list head as the sent row and saves the
                        // server-uploaded flag for it.
                        ImageRow theta = allThetaList.get(0);//存数据库
                        theta.setUpload(true);
                        mThetaDao.uploadTheta(theta);//更新本地[已上传到服务器]的状态
                        // Removing the head moves the loop to the next row without touching
                        // thetaPosition.
                        allThetaList.remove(0);
                        handler.post(postTheta);//开始下一个上传
                        KLog.e("上传成功 " + theta.getStandingPositionId());
                        ThetaChangeEvent event = new ThetaChangeEvent(true);
                        event.standUuid = theta.getStandingPositionUUID();
                        EventBus.getDefault().post(event);
                    } else if (bean.code == NetResponse.FAIL) {//标点信息不存在。直接删除该信息
                        KLog.e("上传失败，站点不存在，删除theta " + img.getOriginalFileName());
                        // The row is deleted from the local database and dropped from the list, so
                        // it is not sent again.
                        mThetaDao.deleteTheta(img);
                        allThetaList.remove(0);
                        handler.post(postTheta);//开始下一个上传
                    } else {
                        // Any other code keeps the row at the head, so it is sent again next step
                        // while thetaPosition stays below the list size.
                        thetaPosition++;
                        handler.post(postTheta);
                    }
                }, e -> {
                    KLog.e("上传失败 " + e + " " + img.getStandingPositionId());
                    // Network errors count as failures only when not on the special Wi-Fi.
                    if (generation == postGeneration && !WifiUtils.isSpecialWifi(getApplicationContext())) {
                        thetaPosition++;
                        handler.post(postTheta);
                    }
                });
    }

    /**
     * Posts metadata only, through the same postTheta endpoint, for thetas whose bytes are already
     * in OSS under their saved name.
     */
    private synchronized void changeTheta() {
        if (changeThetaList.size() > 0) {
            //取到第一个change的theta
            final ImageRow img = changeThetaList.get(0);
            KLog.e(img.getFilePath());
            Map<String, RequestBody> map = new HashMap<>();
            final String OSSPath = img.getProjectName() + "/theta/" + img.getSaveFileName();
            final int generation = postGeneration;
            // Unlike postThetaImg, the form includes thetaInfoId and the row's own uploaderId,
            // uploaderName and isBindFls.
            map.put("thetaInfoId", RequestBody.create(MediaType.parse("text/plain"), String.valueOf(img.getThetaInfoId())));
            map.put("uploaderId", RequestBody.create(MediaType.parse("text/plain"), String.valueOf(img.getUploaderId())));
            map.put("uploaderName", RequestBody.create(MediaType.parse("text/plain"), img.getUploaderName()));
            map.put("originalFileName", RequestBody.create(MediaType.parse("text/plain"), img.getOriginalFileName()));
            map.put("saveFileName", RequestBody.create(MediaType.parse("text/plain"), img.getSaveFileName()));
            map.put("isBindFls", RequestBody.create(MediaType.parse("text/plain"), String.valueOf(img.getIsBindFls())));
            map.put("iso", RequestBody.create(MediaType.parse("text/plain"), img.getIso() == null ? "0" : img.getIso()));
            map.put("standingPositionId", RequestBody.create(MediaType.parse("text/plain"), String.valueOf(img.getLocationId())));
            map.put("standingPositionUUID", RequestBody.create(MediaType.parse("text/plain"), img.getStandingPositionUUID()));
            map.put("locationId", RequestBody.create(MediaType.parse("text/plain"), String.valueOf(img.getLocationId())));
            map.put("captureTime", RequestBody.create(MediaType.parse("text/plain"), img.getCaptureDate()));
            map.put("captureDate", RequestBody.create(MediaType.parse("text/plain"), img.getCaptureDate()));
            map.put("standingPositionCreateTime", RequestBody.create(MediaType.parse("text/plain"), img.getCreateTime() + ""));
            map.put("exposure", RequestBody.create(MediaType.parse("text/plain"), img.getExposure() == null ? "0" : img.getExposure()));
            map.put("shutter", RequestBody.create(MediaType.parse("text/plain"), img.getShutter() == null ? "0" : img.getShutter()));
            map.put("isHdr", RequestBody.create(MediaType.parse("text/plain"), String.valueOf(img.isHdr())));
            map.put("OSSPath", RequestBody.create(MediaType.parse("text/plain"), OSSPath));
            map.put("projectName", RequestBody.create(MediaType.parse("text/plain"), img.getProjectName()));
            map.put("projectId", RequestBody.create(MediaType.parse("text/plain"), img.getProjectId() + ""));
            map.put("floorPlanPictureId", RequestBody.create(MediaType.parse("text/plain"), img.getFloorPlanPictureId() + ""));
            mScanApi.postTheta(map)
                    .subscribeOn(Schedulers.io()) //请求在io线程进行
                    .observeOn(AndroidSchedulers.mainThread()) //请求结果回调切换为主线程进行
                    .subscribe(bean -> {
                        KLog.e(bean);
                        if (generation != postGeneration) return;
                        if (bean.getCode() == BaseResponse.SUCCESS) {
                            // Clearing the changed flag in the database keeps the row out of the
                            // next getAllChange.
                            img.setIsChanged(false);
                            mThetaDao.updateTheta(img);//更新本地[已上传到服务器]的状态
                            changeThetaList.remove(0);
                            handler.post(changeThetaPost);//开始下一个上传
                            KLog.e("更新成功 " + img.getOriginalFileName());
                            ThetaChangeEvent event = new ThetaChangeEvent(true);
                            event.standUuid = img.getStandingPositionUUID();
                            EventBus.getDefault().post(event);
                        } else {
                            changeThetaPosition++;
                            handler.post(changeThetaPost);
                        }
                    }, e -> {
                        KLog.e("上传失败 " + e + " " + img.getStandingPositionId());
                        // Network errors off the special Wi-Fi count as failures; on it the loop
                        // waits.
                        if (generation == postGeneration && !WifiUtils.isSpecialWifi(getApplicationContext())) {
                            changeThetaPosition++;
                            handler.post(changeThetaPost);
                        }
                    });
        } else {
            handler.removeCallbacks(changeThetaPost);
            KLog.e("size=0");
        }
    }

    /**
     * Posts camera metadata only; no image bytes are sent from this method.
     */
    private synchronized void postCameraImg() {
        if (allCameraList.size() > 0) {
            final CameraEntity img = allCameraList.get(0);
            final int generation = postGeneration;
            Map<String, RequestBody> map = new HashMap<>();
            map.put("uploaderId", RequestBody.create(MediaType.parse("text/plain"), String.valueOf(mConstant.userId)));
            map.put("uploaderName", RequestBody.create(MediaType.parse("text/plain"), mConstant.userName));
            map.put("standingPositionUUID", RequestBody.create(MediaType.parse("text/plain"), img.getStandingPositionUUID()));
            map.put("originalFileName", RequestBody.create(MediaType.parse("text/plain"), img.getOriginalFileName()));
            map.put("captureTime", RequestBody.create(MediaType.parse("text/plain"), img.getCaptureTime() + ""));
            map.put("uploadTime", RequestBody.create(MediaType.parse("text/plain"), img.getCreateTime() + ""));
            // floorPlanPictureId is read through the getter name as it stands on CameraEntity.
            map.put("floorPlanPictureId", RequestBody.create(MediaType.parse("text/plain"), img.getFloorPlanOictureId() + ""));
            map.put("projectName", RequestBody.create(MediaType.parse("text/plain"), img.getProjectName()));
            map.put("wifiName", RequestBody.create(MediaType.parse("text/plain"), img.getWifiName()));
            mScanApi.postCamera(map)
                    .subscribeOn(Schedulers.io()) //请求在io线程进行
                    .observeOn(AndroidSchedulers.mainThread()) //请求结果回调切换为主线程进行
                    .subscribe(bean -> {
                        if (generation != postGeneration) return;
                        if (bean.getCode() == BaseResponse.SUCCESS) {
                            // Starts from the server's returned entity, which keeps server fields
                            // such as cameraId, then copies the local id and the local file and
                            // download fields so uploadCamera updates the same row.
                            CameraEntity entity = bean.data;
                            entity.setFileNameUpload(true);
                            entity.setId(img.getId());//赋主键值
                            entity.setFloorPlanOictureId(img.getFloorPlanOictureId());
                            entity.setDownSize(img.getDownSize());
                            entity.setAllDownSize(img.getAllDownSize());
                            entity.setDownload(img.getIsDownload());
                            entity.setFilePath(img.getFilePath());
                            entity.setSaveFileName(img.getSaveFileName());
                            mCameraDao.uploadCamera(entity);//更新本地[已上传到服务器]的状态
                            allCameraList.remove(0);
                            handler.post(postCamera);//开始下一个上传
                            KLog.e("上传成功 " + entity.getId() + "  " + entity.getCameraId() + "  " + img.getOriginalFileName() + "  " + entity.getSaveFileName());
                            // Tells listeners that camera upload state changed, with true as its
                            // flag.
                            EventBus.getDefault().post(new CameraChangeEvent(true));
                        } else {
                            cameraPosition++;
                            handler.post(postCamera);
                        }
                    }, e -> {
                        KLog.e("上传失败 " + e + " " + img.getStandingPositionId());
                        // Network errors off the special Wi-Fi count as failures and move the loop
                        // on.
                        if (generation == postGeneration && !WifiUtils.isSpecialWifi(getApplicationContext())) {
                            cameraPosition++;
                            handler.post(postCamera);
                        }
                    });
        } else {
            handler.removeCallbacks(postCamera);
            KLog.e("size=0");
        }
    }

    /**
     * The server delete is keyed only by the standing point's UUID.
     */
    private synchronized void deleteStand() {
        if (deleteStandList.size() > 0) {
            final StandingEntity img = deleteStandList.get(0);
            final int generation = postGeneration;
            mDisposable = mScanApi.deleteStandingPosition(img.getStandingPositionUUID())
                    .subscribeOn(Schedulers.io()) //请求在io线程进行
                    .observeOn(AndroidSchedulers.mainThread()) //请求结果回调切换为主线程进行
                    .subscribe(bean -> {
                        if (generation != postGeneration) return;
                        if (bean.getCode() == BaseResponse.SUCCESS) {
                            KLog.e("删除站点成功");
                            // The local row is removed only after the server confirms, so a failed
                            // delete stays flagged for the next startPost.
                            mStandingsDao.deleteStandByUUID(img.getStandingPositionUUID());
                            deleteStandList.remove(0);
                            handler.post(deleteStandPost);//开始下一个
                        } else {
                            // A refused delete keeps the row at the head and raises standPosition.
                            standPosition++;
                            handler.post(deleteStandPost);
                        }
                    }, e -> {
                        KLog.e("上传失败 " + e + " " + img.getStandingPositionId());
                        if (generation == postGeneration && !WifiUtils.isSpecialWifi(getApplicationContext())) {
                            standPosition++;
                            handler.post(deleteStandPost);
                        }
                    });
            addDispose(mDisposable);
        } else {
            handler.removeCallbacks(deleteStandPost);
            KLog.e("size=0");
        }
    }

    /**
     * Sends the moved point as a JSON body instead of a form.
     */
    private synchronized void changeStand() {
        if (changeStandList.size() > 0) {
            final StandingEntity img = changeStandList.get(0);
            final int generation = postGeneration;
            // An empty Parcel is used just to reach the StandingPointEntity constructor; the four
            // fields sent are set explicitly below.
            Parcel parcel = Parcel.obtain();
            StandingPointEntity mPoint = new StandingPointEntity(parcel);
            mPoint.pointX = img.getPointX();
            mPoint.pointY = img.getPointY();
            mPoint.floorPlanPictureId = img.getFloorPlanPictureId();
            mPoint.standingPositionUUID = img.getStandingPositionUUID();
            // Gson writes every non-transient field of the point, including fields left at their
            // defaults.
            String param = new Gson().toJson(mPoint);
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), param);
            mDisposable = mScanApi.updateStandingPosition(requestBody)
                    .subscribeOn(Schedulers.io()) //请求在io线程进行
                    .observeOn(AndroidSchedulers.mainThread()) //请求结果回调切换为主线程进行
                    .subscribe(bean -> {
                        if (generation != postGeneration) return;
                        if (bean.getCode() == BaseResponse.SUCCESS) {
                            KLog.e("修改站点成功");
                            // Clearing the local-change flag keeps the row out of the next
                            // getAllStandingLocalChange.
                            img.setIsLocalChange(false);
                            mStandingsDao.updateStandingEntity(img);
                            changeStandList.remove(0);
                            handler.post(changeStandPost);//开始下一个上传
                        } else {
                            changeStandPosition++;
                            handler.post(changeStandPost);
                        }
                    }, e -> {
                        KLog.e("上传失败 " + e + " " + img.getStandingPositionId());
                        if (generation == postGeneration && !WifiUtils.isSpecialWifi(getApplicationContext())) {
                            changeStandPosition++;
                            handler.post(changeStandPost);
                        }
                    });
            addDispose(mDisposable);
        } else {
            handler.removeCallbacks(changeStandPost);
            KLog.e("size=0");
        }
    }

    /**
     * The faro loop keeps no index into the list; progress comes only from removing the head in
     * postFaro's callback.
     */
    private synchronized void postFirstFaro() {
        KLog.e("allFaroList.size():" + allFaroList.size());
        if (allFaroList.size() > 0) {
            postFaro(allFaroList.get(0));
        } else {
            handler.removeCallbacks(postFaro);
        }
    }

    private void postFaro(FaroEntity fileEntity) {
        KLog.e("postfaro:" + fileEntity.getFileName());
        final int generation = postGeneration;

        // A fresh entity carries only these eight fields, so the request body holds nothing else
        // from the stored row.
        FaroEntity faroEntity = new FaroEntity();
        faroEntity.setProjectName(fileEntity.getProjectName());
        faroEntity.setProjectId(fileEntity.getProjectId());
        faroEntity.setUploaderId(fileEntity.getUploaderId());
        faroEntity.setUploaderName(fileEntity.getUploaderName());
        faroEntity.setStandingPositionUUID(fileEntity.getStandingPositionUUID());
        faroEntity.setFloorPlanPictureId(fileEntity.getFloorPlanPictureId());
        faroEntity.setFaroFileCreateTime(fileEntity.getFaroFileCreateTime());
        faroEntity.setOriginalFileName(fileEntity.getOriginalFileName());

        mScanApi.uploadFaroFileInfo(faroEntity)
                .subscribeOn(Schedulers.io()) //请求在io线程进行
                .observeOn(AndroidSchedulers.mainThread()) //请求结果回调切换为主线程进行
                .subscribe(bean -> {
                    KLog.e(bean.toString());
                    if (generation != postGeneration) return;
                    if (bean.getCode() == BaseResponse.SUCCESS) {
                        // The server answer supplies faroInfoId, the file names and the directory
                        // name, which are written onto the local head row before saving it as
                        // uploaded.
                        FaroEntity entity = bean.data;
                        FaroEntity oldFaro = allFaroList.get(0);
                        oldFaro.setFaroInfoId(entity.getFaroInfoId());
                        oldFaro.setOriginalFileName(entity.getOriginalFileName());
                        oldFaro.setSaveFileName(entity.getSaveFileName());
                        oldFaro.setFileDirName(entity.getFileDirName());

                        oldFaro.setIsFileNameUpload(true);//已上传
                        mFaroDao.uploadFaro(oldFaro);
                        KLog.e("更新：" + oldFaro.getId() + "  " + oldFaro.getFaroInfoId() + "  " + oldFaro.getOriginalFileName() + " " + oldFaro.getFileName());

                        // Only the first fls row of the standing point gets the new faroInfoId;
                        // with none found the link is skipped.
                        List<FlsEntity> flsList = mFaroFlsDao.findFlsByStandUUID(oldFaro.getStandingPositionUUID());
                        KLog.e(flsList.size());
                        if (flsList.size() > 0) {
                            FlsEntity firstFls = flsList.get(0);
                            firstFls.setFaroInfoId(entity.getFaroInfoId());
                            mFaroFlsDao.updateFls(firstFls);
                        }

                        // Listeners get the standing point's UUID so they can refresh that point's
                        // upload state.
                        FaroChangeEvent event = new FaroChangeEvent(FaroChangeEvent.UPLOAD_STATE);
                        event.isUploadOk = true;
                        event.standUuid = oldFaro.getStandingPositionUUID();
                        EventBus.getDefault().post(event);

                        // The head is removed only after the database writes and the event, then
                        // the next step is queued.
                        allFaroList.remove(0);
                        handler.post(postFaro);
                    } else if (bean.code == NetResponse.FAIL) {
                        // A FAIL code drops the faro record and its file-download record
                        // locally. Such an item is not retried.
                        mFaroDao.deleteFaro(allFaroList.get(0));
                        // The file-download records are found by the standing point UUID of the
                        // dropped row.
                        mFileDao.deleteFileByUUid(allFaroList.get(0).getStandingPositionUUID());
                        allFaroList.remove(0);
                        handler.post(postFaro);
                    } else {
                        // Other codes keep the row at the head and count one failure.
                        faroPosition++;
                        handler.post(postFaro);
                    }
                }, e -> {
                    KLog.e(e);
                    e.printStackTrace();
                    // Network errors and codes other than FAIL count toward faroPosition. A FAIL
                    // code removes the item instead.
                    if (generation == postGeneration && !WifiUtils.isSpecialWifi(getApplicationContext())) {
                        faroPosition++;
                        handler.post(postFaro);
                    }
                });
    }

    @Override
    public void onDestroy() {
        // Queued steps are removed after the base cleanup; a null token removes every callback and
        // message on this handler.
        super.onDestroy();
        //移除所有消息，保证资源被释放
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY asks the system to restart the service after it is killed; the intent,
        // flags and startId are not read.
        return START_STICKY;
    }
}
