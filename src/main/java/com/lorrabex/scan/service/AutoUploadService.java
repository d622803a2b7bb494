/*
 * Uploads locally recorded standing positions to the server one at a time on a dedicated
 * background thread. An ADD event arrives from the event bus on the main thread and queues a
 * message. The handler thread then checks for a network and calls uploadOneStandingPosition, which
 * first defers to floor-plan upload, then sends the first listed local standing and queues the
 * next pass after a SUCCESS or FAIL reply. The isUploading flag is set before a request and
 * cleared in both callbacks, and while it is set, further ADD events queue nothing. When no
 * standing is left, it posts an event that starts the theta and faro uploads.
 */
package com.lorrabex.scan.service;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.os.Parcel;
import android.util.Log;

import com.lorrabex.scan.di.component.DaggerServiceComponent;
import com.lorrabex.scan.event.AutoUpPicEvent;
import com.lorrabex.scan.event.RefreshStandEvent;
import com.lorrabex.scan.event.StandEvent;
import com.lorrabex.scan.event.UploadStandingPositionEvent;
import com.lorrabex.scan.greendao.CameraDao;
import com.lorrabex.scan.greendao.DbService;
import com.lorrabex.scan.greendao.FaroDao;
import com.lorrabex.scan.greendao.FaroFlsDao;
import com.lorrabex.scan.greendao.StandingsDao;
import com.lorrabex.scan.greendao.ThetaDao;
import com.lorrabex.scan.greendao.entity.StandingEntity;
import com.lorrabex.scan.mvp.model.entity.StandingPointEntity;
import com.lorrabex.scan.retrofit.ScanApi;
import com.lorrabex.scan.retrofit.response.NetResponse;
import com.lorrabex.scan.retrofit.response.StandingPosition;
import com.google.gson.Gson;
import com.jess.arms.base.App;
import com.jess.arms.base.BaseService;
import com.jess.arms.utils.NetworkType;
import com.jess.arms.utils.WifiUtils;
import com.socks.library.KLog;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

public class AutoUploadService extends BaseService {
    /**
     * Bound to the looper of the HandlerThread started in init, so passes run one after another
     * off the main thread; onReceive, onDestroy and the reply callback all use it, so init has to
     * run before any of them.
     */
    private Handler handler;
    /**
     * 当前是否正处于上传中
     */
    private boolean isUploading;

    /**
     * Left package-visible so the generated members injector can assign it directly; it is filled
     * by the inject call in init.
     */
    @Inject
    ScanApi mScanApi;

    @Override
    public void init() {
        // Injection has to come first, because uploadOneStandingPosition calls mScanApi and it
        // stays null until this inject runs.
        DaggerServiceComponent.builder().appComponent(((App) this.getApplication()).getAppComponent())
                .build().inject(this);
        mNManager = (NotificationManager) this.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        standingsDao = new StandingsDao();
        mThetaDao = new ThetaDao();
        mFaroDao = new FaroDao();
        mCameraDao = new CameraDao();
        mDbService = DbService.getInstance();
        mFaroFlsDao = new FaroFlsDao();

        HandlerThread handlerThread = new HandlerThread("上传站点");
        handlerThread.start();
        handler = new Handler(handlerThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // Runs on the handler thread for each queued message; with no network or an
                // unknown network type the pass is dropped and nothing is rescheduled, so
                // uploading resumes only when another message arrives.
                NetworkType networkType = WifiUtils.getNetworkType(AutoUploadService.this);
                if (networkType == NetworkType.NETWORK_NO || networkType == NetworkType.NETWORK_UNKNOWN) {
                    Log.i(TAG, "handleMessage:无网络 ");
                    return;
                }

                uploadOneStandingPosition();
            }
        };
    }

    private StandingsDao standingsDao;
    private DbService mDbService;
    private ThetaDao mThetaDao;
    private FaroDao mFaroDao;
    private CameraDao mCameraDao;
    private NotificationManager mNManager;
    private FaroFlsDao mFaroFlsDao;
    private Disposable mDisposable;

    /**
     * Delivered on the main thread by the event bus; only the ADD and STOP types are acted on, and
     * any other type is ignored.
     */
    @Subscriber(mode = ThreadMode.MAIN)
    public void onReceive(UploadStandingPositionEvent event) {
        switch (event.type) {
            case UploadStandingPositionEvent.ADD:
                //有新的自动上传事件
                if (isUploading) {
                    return;
                }
                // Clearing first leaves at most one pending pass: for example, a continuation
                // still waiting out its 100 ms delay is replaced by this immediate message instead
                // of producing a second pass.
                handler.removeCallbacksAndMessages(null);
                handler.sendMessage(Message.obtain());
                break;
            // STOP only drops queued passes; a request already in flight still completes, and a
            // SUCCESS or FAIL reply then queues a new pass.
            case UploadStandingPositionEvent.STOP:
                //停止上传
                handler.removeCallbacksAndMessages(null);
                break;
        }
    }

    /**
     * 1、本地还有未上传的平面图时，先通知上传平面图
     * 2、查询本地站点列表，如果为空，通知开始上传theta 和 faro
     * 3、上传第一条站点，成功则记录服务器站点ID并标记为已上传；
     * 失败则删除本地站点以及关联的faro、fls、theta、相机数据
     * 4、收到结果后继续上传下一站点
     */
    public synchronized void uploadOneStandingPosition() {
        // While any local floor-plan record exists, this pass only posts the picture-upload start
        // event and returns, leaving standings and the isUploading flag untouched.
        if (mDbService.findLocalData().size() > 0) {
            KLog.e("先上传完平面图");
            EventBus.getDefault().post(new AutoUpPicEvent(AutoUpPicEvent.START));
            return;
        }

        List<StandingEntity> allLocalStandingList = standingsDao.getAllLocalStandingList();
        for (int i = 0; i < allLocalStandingList.size(); i++) {
            KLog.e(TAG, "上传站点  uuid:" + allLocalStandingList.get(i).getStandingPositionUUID() + " floorId:" + allLocalStandingList.get(i).getFloorPlanPictureId());
        }
        // An empty list ends the standing chain and hands over to the theta and faro upload
        // through the AUTO_START event; no further pass is scheduled here.
        if (allLocalStandingList.size() == 0) {
            KLog.e(TAG, "tryUploadAll:站点已上传完，开始上传theta 和 faro");
            EventBus.getDefault().post(new StandEvent(StandEvent.AUTO_START));
            return;
        }
        // Set before the request, so ADD events that arrive during the network call return early
        // in onReceive.
        isUploading = true;
        //平面图已完成
        final StandingEntity standingEntity = allLocalStandingList.get(0);
        // Only the first listed record is sent per pass, copied field by field into an entity
        // built from a freshly obtained Parcel; each following pass queries the list again and
        // again takes index 0.
        StandingPointEntity standingPointEntity = new StandingPointEntity(Parcel.obtain());
        //序列化传输数据
        standingPointEntity.picX = standingEntity.getPicX();
        standingPointEntity.picY = standingEntity.getPicY();
        standingPointEntity.pointX = standingEntity.getPointX();
        standingPointEntity.pointY = standingEntity.getPointY();
        standingPointEntity.projectName = standingEntity.getProjectName();
        standingPointEntity.projectId = standingEntity.getProjectId();
        standingPointEntity.uploaderId = standingEntity.getUploaderId();
        standingPointEntity.uploaderName = standingEntity.getUploaderName();
        standingPointEntity.floorPlanPictureId = standingEntity.getFloorPlanPictureId();
        standingPointEntity.standingPositionCreateTime = standingEntity.getStandingPositionCreateTime();
        standingPointEntity.standingPositionUUID = standingEntity.getStandingPositionUUID();
        standingPointEntity.standAddIdNum = standingEntity.getStandAddIdNum();
        standingPointEntity.userSetViewId = standingEntity.getUserSetViewId();
        // The album UUID is copied only when it is present and non-empty; otherwise the field
        // keeps whatever the constructor gave it.
        if (standingEntity.getAlbumUUID() != null && !standingEntity.getAlbumUUID().isEmpty()) {
            standingPointEntity.albumUUID = standingEntity.getAlbumUUID();
        }

        // Gson serialises the copied fields, and the text is sent as an application/json request
        // body.
        String postData = new Gson().toJson(standingPointEntity);
        RequestBody requestBody = RequestBody.create(MediaType.
                parse("application/json"), postData);

        // Both subscribe and observe use the IO scheduler, so the reply callbacks, including the
        // DAO writes below, run on an IO thread rather than on the handler thread.
        mDisposable = mScanApi.addStandingPosition(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new Consumer<NetResponse<StandingPosition>>() {
                    @Override
                    public void accept(NetResponse<StandingPosition> standingPositionNetResponse) throws Exception {
                        // SUCCESS stores the server id and clears the local-only flag, and FAIL
                        // deletes the standing together with its faro, FLS, theta and camera rows,
                        // all keyed by the same UUID. EXISTS changes nothing, so that record is
                        // still local when a later pass queries the list.
                        if (standingPositionNetResponse.code == NetResponse.SUCCESS) {
                            StandingPosition standingPosition = standingPositionNetResponse.data;
                            //上传成功，记录服务器站点ID并标记为已上传
                            standingEntity.setStandingPositionId(standingPosition.standingPositionId);
                            standingEntity.setIsLocalOnly(false);
                            standingsDao.updateStandingEntity(standingEntity);
                            // The refresh event carries the id of the floor plan this standing
                            // belongs to.
                            EventBus.getDefault().post(new RefreshStandEvent(standingEntity.getFloorPlanPictureId()));
                        } else if (standingPositionNetResponse.code == NetResponse.FAIL) {
                            //上传失败，删除站点
                            standingsDao.deleteStandByUUID(standingEntity.getStandingPositionUUID());
                            //根据站位UUID 删掉对应的Faro 以及FLS
                            mFaroDao.deleteFaroByUUID(standingEntity.getStandingPositionUUID());
                            mFaroFlsDao.deleteFls(standingEntity.getStandingPositionUUID());
                            mThetaDao.deleteAllThetaByUUId(standingEntity.getStandingPositionUUID());
                            mCameraDao.deleteCameraByUUID(standingEntity.getStandingPositionUUID());
                        } else if (standingPositionNetResponse.code == NetResponse.EXISTS) {
                        }
                        // SUCCESS and FAIL continue the chain after 100 ms; other codes end it
                        // until the next type 0 event.
                        isUploading = false;

                        KLog.e("上传结果 " + (standingPositionNetResponse.code == NetResponse.SUCCESS));

                        if (standingPositionNetResponse.code == NetResponse.SUCCESS
                                || standingPositionNetResponse.code == NetResponse.FAIL) {
                            Message message = Message.obtain();
                            // The message goes back to the handler thread, which repeats the
                            // network check before the next pass.
                            handler.sendMessageDelayed(message, 100);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // A transport error only clears the flag: no pass is queued, the record
                        // stays local, and the next ADD event retries the same first record.
                        KLog.e("站点上传失败 " + throwable + " ");
                        isUploading = false;
                    }
                });

    }

    /**
     * 停止定时
     */
    @Override
    public void onDestroy() {
        // Drops any queued pass after the base teardown.
        super.onDestroy();
        //停止handler 任务
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY asks the system to recreate the service after it is killed; the intent is
        // not read here.
        return START_STICKY;
    }

}
