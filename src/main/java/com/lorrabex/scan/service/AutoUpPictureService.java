/*
 * Uploads locally stored floor-plan pictures one at a time, first the single album pictures and
 * then the merged composites, and replaces the local ids with the ones the server assigns. Each
 * pass is a message on a background HandlerThread: it checks the network, picks the first pending
 * row, sends the file to OSS, then posts the picture's metadata to ScanApi and rewrites the local
 * database on an io thread. Success schedules the next pass after a short delay, and a rejected or
 * failed request schedules one after 5 s, so the chain runs until both queues are empty and an
 * UploadStandingPositionEvent is posted. AutoUpPicEvent START and STOP begin and halt the chain,
 * and isUploading keeps a START from restarting a chain that is running.
 */
package com.lorrabex.scan.service;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Message;
import android.util.Log;

import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.lorrabex.scan.di.component.DaggerServiceComponent;
import com.lorrabex.scan.event.AutoUpPicEvent;
import com.lorrabex.scan.event.RefreshPicDataEvent;
import com.lorrabex.scan.event.UploadStandingPositionEvent;
import com.lorrabex.scan.greendao.CameraDao;
import com.lorrabex.scan.greendao.DbService;
import com.lorrabex.scan.greendao.FaroDao;
import com.lorrabex.scan.greendao.FaroFlsDao;
import com.lorrabex.scan.greendao.StandingsDao;
import com.lorrabex.scan.greendao.ThetaDao;
import com.lorrabex.scan.greendao.entity.CameraEntity;
import com.lorrabex.scan.greendao.entity.FaroEntity;
import com.lorrabex.scan.greendao.entity.FloorPlanPicture;
import com.lorrabex.scan.greendao.entity.FlsEntity;
import com.lorrabex.scan.greendao.entity.PictureMatrix;
import com.lorrabex.scan.greendao.entity.StandingEntity;
import com.lorrabex.scan.listen.OSSUploadCallback;
import com.lorrabex.scan.oss.OssService;
import com.lorrabex.scan.retrofit.ScanApi;
import com.lorrabex.scan.retrofit.response.BaseResponse;
import com.lorrabex.scan.retrofit.response.NetResponse;
import com.jess.arms.base.App;
import com.jess.arms.base.BaseService;
import com.jess.arms.utils.NetworkType;
import com.jess.arms.utils.WifiUtils;
import com.socks.library.KLog;
import com.jalnevo.bean.ImageRow;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

/**
 * 自动上传散图和合成图
 */
public class AutoUpPictureService extends BaseService {
    /**
     * Bound to a dedicated HandlerThread; every upload pass starts as a message on it, and the
     * delay given to each message sets the pause between passes.
     */
    private Handler handler;
    /**
     * True from the moment a row is handed to OSS until its request ends; onReceive reads it to
     * ignore START while a pass is running.
     */
    private boolean isUploading;
    private DbService mDbService;

    private StandingsDao standingsDao;
    private ThetaDao mThetaDao;
    private FaroDao mFaroDao;
    private FaroFlsDao mFaroFlsDao;
    private CameraDao mCameraDao;
    /**
     * Holds only the most recent ScanApi request, which STOP disposes.
     */
    private Disposable mDisposable;
    /**
     * Most recent OSS transfer, which STOP cancels.
     */
    private OSSAsyncTask ossAsyncTask;

    @Inject
    ScanApi mScanApi;

    @Override
    public void init() {
        // Injection has to run first: mScanApi is null until then and every upload pass calls it.
        DaggerServiceComponent.builder()
                .appComponent(((App) getApplication()).getAppComponent())
                .build().inject(this);

        mDbService = DbService.getInstance();
        standingsDao = new StandingsDao();
        mThetaDao = new ThetaDao();
        mFaroDao = new FaroDao();
        mCameraDao = new CameraDao();
        mFaroFlsDao = new FaroFlsDao();

        // One looper runs passes one after another, so two handleMessage calls never overlap.
        HandlerThread thread = new HandlerThread("上传站点");
        thread.start();
        handler = new Handler(thread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                NetworkType networkType = WifiUtils.getNetworkType(AutoUpPictureService.this);
                // This return and the hotspot one below send no new message, so the chain stays
                // halted until the next START event.
                if (networkType == NetworkType.NETWORK_NO || networkType == NetworkType.NETWORK_UNKNOWN) {
                    Log.i(TAG, "handleMessage:无网络 ");
                    return;
                }
                //若是相机WiFi热点 或者flash热点  不上传
                if (WifiUtils.isTheta(AutoUpPictureService.this) || WifiUtils.isFlashAir(AutoUpPictureService.this)) {
                    Log.e(TAG, "handleMessage:isTheta isFlashAir 此类网络下不上传 ");
                    return;
                }

                uploadPicture();

            }
        };

    }

    /**
     * Merged pictures are looked at only once findAlbumLocalPicture returns an empty list, so
     * album pictures always go first; each pass uploads only the first row of the list.
     */
    private void uploadPicture() {
        List<FloorPlanPicture> localPictures = mDbService.findAlbumLocalPicture();
        if (localPictures.size() == 0) {
            KLog.e("本地的散图已上传完成");
            uploadMergePic();
        } else {
            KLog.e("开始上传散图");
            // Set only when a row is actually sent, so an empty queue leaves isUploading false.
            isUploading = true;
            uploadPic(localPictures.get(0));
        }
    }

    private void uploadMergePic() {
        List<FloorPlanPicture> localPictures = mDbService.findLocalMergePicture();
        if (localPictures.size() == 0) {
            KLog.e("本地的合成图已上传完成");
            // Reached when both queues are empty; no further message is sent, so the chain ends
            // here.
            EventBus.getDefault().post(new UploadStandingPositionEvent(UploadStandingPositionEvent.ADD));
        } else {
            KLog.e("开始上传合成图");
            isUploading = true;
            uploadPic(localPictures.get(0));
        }
    }

    /**
     * Two steps: the file goes to OSS first, and only in its onSuccess is the metadata posted to
     * ScanApi, through uploadMergeData for composites and uploadAlbumData for the rest.
     */
    private void uploadPic(FloorPlanPicture floorPlanPicture) {
        KLog.e("uploadPic:" + floorPlanPicture.getDownloadName() + "  " + floorPlanPicture.getFilePath());
        if (floorPlanPicture.getFilePath() != null) {
            KLog.e("length:" + new File(floorPlanPicture.getFilePath()).length());
        }
        // The OSS object key is the picture's download name; the same value is sent below as
        // OSSPath.
        ossAsyncTask = OssService.getInstance().asyncPutImageByFile(floorPlanPicture.getDownloadName(), floorPlanPicture.getFilePath(), new OSSUploadCallback() {
            @Override
            public void onSuccess() {
                // With inJustDecodeBounds set, decodeFile reads only the header and fills outWidth
                // and outHeight without loading pixels; a file that cannot be decoded gives -1 for
                // both.
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(floorPlanPicture.getFilePath(), options);

                // Every field goes as a text/plain multipart part; numbers become strings by
                // concatenation with "", so a projectId of 12 is sent as the text 12.
                RequestBody projectId = RequestBody.create(MediaType.parse("text/plain"), floorPlanPicture.getProjectId() + "");
                RequestBody originalFileName = RequestBody.create(MediaType.parse("text/plain"), floorPlanPicture.getOriginalFileName());
                RequestBody saveFileName = RequestBody.create(MediaType.parse("text/plain"), floorPlanPicture.getSaveFileName());
                RequestBody fileSize = RequestBody.create(MediaType.parse("text/plain"), floorPlanPicture.getFileSize() + "");
                RequestBody pxEachMeter = RequestBody.create(MediaType.parse("text/plain"), floorPlanPicture.pxEachMeter);
                RequestBody uploaderId = RequestBody.create(MediaType.parse("text/plain"), floorPlanPicture.getUploaderId() + "");
                RequestBody uploaderName = RequestBody.create(MediaType.parse("text/plain"), floorPlanPicture.getUploaderName());
                RequestBody uploadTime = RequestBody.create(MediaType.parse("text/plain"), floorPlanPicture.getUploadTime() + "");
                RequestBody OSSPath = RequestBody.create(MediaType.parse("text/plain"), floorPlanPicture.getDownloadName());
                RequestBody width = RequestBody.create(MediaType.parse("text/plain"), options.outWidth + "");
                RequestBody height = RequestBody.create(MediaType.parse("text/plain"), options.outHeight + "");

                Map<String, RequestBody> body = new HashMap<>();
                body.put("projectId", projectId);
                body.put("originalFileName", originalFileName);
                body.put("saveFileName", saveFileName);
                body.put("fileSize", fileSize);
                body.put("pxEachMeter", pxEachMeter);
                body.put("uploaderId", uploaderId);
                body.put("uploaderName", uploaderName);
                body.put("uploadTime", uploadTime);
                body.put("OSSPath", OSSPath);
                body.put("width", width);
                body.put("height", height);
                // complete marks a composite: it carries the placement of each sub-picture as well
                // as the fields above.
                if (floorPlanPicture.complete) {
                    // Each matrix row links a sub-picture id to its leftTopMatrix string; a
                    // composite with two sub-pictures yields a JSON array of two objects with
                    // floorPlanPictureId and leftTopMatrix keys.
                    List<PictureMatrix> pictureMatrices = mDbService.getPictureMatrixListByCompositePictureId(floorPlanPicture.floorPlanPictureId);
                    KLog.e("service pictureMatrices:" + pictureMatrices.size());

                    JSONArray jsonArray = new JSONArray();
                    for (PictureMatrix pictureMatrix : pictureMatrices) {
                        String leftTopMatrix = pictureMatrix.leftTopMatrix;
                        JSONObject jsonObject = new JSONObject();
                        // A failed put is only logged and the object is still added, possibly
                        // missing a key.
                        try {
                            jsonObject.put("floorPlanPictureId", pictureMatrix.floorPlanPictureId);
                            jsonObject.put("leftTopMatrix", leftTopMatrix);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        jsonArray.put(jsonObject);
                    }
                    RequestBody matrixList = RequestBody.create(MediaType.parse("text/plain"), jsonArray.toString());
                    KLog.e("pictureMatrices:" + pictureMatrices.toString());
                    KLog.e("jsonArray:" + jsonArray.toString());
                    body.put("matrixList", matrixList);

                    // After the first merge the picture already exists on the server, so its id is
                    // sent for uploadMergeData's update call.
                    if (!floorPlanPicture.firstMerge) {
                        RequestBody floorPlanPictureId = RequestBody.create(MediaType.parse("text/plain"), floorPlanPicture.floorPlanPictureId + "");
                        body.put("floorPlanPictureId", floorPlanPictureId);
                    }
                    uploadMergeData(body, floorPlanPicture);
                } else {
                    uploadAlbumData(body, floorPlanPicture);
                }
            }

            @Override
            public void onProgress(long currentSize, long totalSize, int progress) {

            }

            @Override
            public void onFailure(String message) {
                // isUploading is cleared but no message is sent, so a failed OSS upload halts the
                // chain until the next START.
                Log.e(TAG, "onFailure: " + message);
                isUploading = false;
            }

            @Override
            public void onStart() {

            }
        });
    }

    /**
     * Posts an album picture's metadata; on success the server's id replaces the local one in the
     * picture row and in every matrix, standing, Theta, FARO, FLS and camera row that pointed to
     * it.
     */
    private void uploadAlbumData(Map<String, RequestBody> body, FloorPlanPicture floorPlanPicture) {
        mDisposable = mScanApi.uploadFloorPlanPictureToOSS(false, false, body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // The database rewrite runs inside its own Observable subscribed on an io
                    // thread, keeping it off the main thread where the response arrives; its
                    // result comes back to the main thread to schedule the next pass.
                    Observable.create(e -> {
                        // Any non-zero code leaves the row local and goes to the error path below,
                        // which backs off for 5 s before the next attempt.
                        if (response.code == BaseResponse.SUCCESS) {
                            // The old id is read before the picture is overwritten, because every
                            // lookup below searches by it; with a local id of 7 and a server id of
                            // 1024, each standing, image row and entity holding 7 is rewritten to
                            // 1024.
                            long oldFloorPicId = floorPlanPicture.floorPlanPictureId;
                            long newFloorPicId = response.data.floorPlanPictureId;
                            KLog.e("oldFloorPicId:" + oldFloorPicId + " newFloorPicId:" + newFloorPicId);

                            floorPlanPicture.floorPlanPictureId = newFloorPicId;
                            floorPlanPicture.isLocal = false;
                            mDbService.saveFloorPlanPicture(floorPlanPicture);

                            //同时替换分图中的 floorPlanPictureId
                            List<PictureMatrix> pictureMatrices = mDbService.getPictureMatrixListByFloorPlanPictureId(oldFloorPicId);
                            KLog.e("找到 pictureMatrices：" + pictureMatrices.size());
                            for (PictureMatrix pictureMatrix : pictureMatrices) {
                                pictureMatrix.floorPlanPictureId = newFloorPicId;
                            }
                            mDbService.savePictureMatrixList(pictureMatrices);

                            //替换站点 floorPlanPictureId
                            List<StandingEntity> standings = standingsDao.getStandingsByPictureId(oldFloorPicId);
                            for (int i = 0; i < standings.size(); i++) {
                                KLog.e("替换站点PicId 前 picId:" + standings.get(i).getFloorPlanPictureId() + " uuid:" + standings.get(i).getStandingPositionUUID());
                            }
                            for (StandingEntity standing : standings) {
                                standing.setFloorPlanPictureId(newFloorPicId);
                            }
                            standingsDao.insertStands(standings);
                            for (int i = 0; i < standings.size(); i++) {
                                KLog.e("替换站点PicId 后 picId:" + standings.get(i).getFloorPlanPictureId() + " uuid:" + standings.get(i).getStandingPositionUUID());
                            }

                            //替换全景图 floorPlanPictureId
                            List<ImageRow> imageRows = mThetaDao.findDataByFloorPicId(oldFloorPicId);
                            for (ImageRow imageRow : imageRows) {
                                imageRow.setFloorPlanPictureId(newFloorPicId);
                            }
                            mThetaDao.saveThetas(imageRows);

                            //替换 FARO floorPlanPictureId
                            List<FaroEntity> faroEntities = mFaroDao.findFaroByFloorId(oldFloorPicId);
                            for (FaroEntity faroEntity : faroEntities) {
                                faroEntity.setFloorPlanPictureId(newFloorPicId);
                            }
                            mFaroDao.insertDatas(faroEntities);

                            List<FlsEntity> flsEntities = mFaroFlsDao.findFlsByFloorId(oldFloorPicId);
                            for (FlsEntity faroEntity : flsEntities) {
                                faroEntity.setFloorPlanPictureId(newFloorPicId);
                            }
                            mFaroFlsDao.updateFlss(flsEntities);

                            //替换 CAMERA floorPlanPictureId
                            List<CameraEntity> cameraEntities = mCameraDao.findCameraByFloorId(oldFloorPicId);
                            for (CameraEntity cameraEntity : cameraEntities) {
                                cameraEntity.setFloorPlanOictureId(newFloorPicId);
                            }
                            mCameraDao.saveCameraList(cameraEntities);

                            // Carries both the old and the new id.
                            EventBus.getDefault().post(new RefreshPicDataEvent(RefreshPicDataEvent.REFRESH, oldFloorPicId, newFloorPicId));
                        } else {
                            e.onError(new IllegalStateException("code:" + response.code));
                            return;
                        }
                        // Emitted once the server has accepted the picture.
                        e.onNext(1);
                    })
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribeOn(Schedulers.io())
                            .subscribe(o -> {
                                // Success: the next pass runs 100 ms later; this row has been
                                // saved with isLocal false.
                                isUploading = false;
                                Message message = Message.obtain();
                                handler.sendMessageDelayed(message, 100);
                            }, throwable -> {
                                // Reached on a rejected code or an exception during the rewrite;
                                // the next pass runs after 5 s.
                                KLog.e(throwable);
                                isUploading = false;
                                Message message = Message.obtain();
                                handler.sendMessageDelayed(message, 5000);
                            });

                }, throwable -> {
                    // Network or HTTP failure of the request itself; same 5 s back-off.
                    KLog.e(throwable);
                    isUploading = false;
                    Message message = Message.obtain();
                    handler.sendMessageDelayed(message, 5000);
                });
        // Passes the request to addDispose from BaseService.
        addDispose(mDisposable);
    }

    /**
     * Posts a composite's metadata, creating the server record on the first merge and updating it
     * afterwards, then stores the id, file name and matrix list the server returns.
     */
    private void uploadMergeData(Map<String, RequestBody> body, FloorPlanPicture floorPlanPicture) {
        Flowable<NetResponse<FloorPlanPicture>> observable;
        // firstMerge picks the create call; later merges of the same picture use the update call,
        // which also receives floorPlanPictureId from uploadPic.
        if (floorPlanPicture.firstMerge) {
            observable = mScanApi.uploadFloorPlanPictureToOSS(true, true, body);
        } else {
            observable = mScanApi.updateFloorPlanPictureToOSS(true, true, body);
        }
        mDisposable = observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    Observable.create(e -> {
                        // A rejected call goes to the error path, which backs off for 5 s.
                        if (response.code != BaseResponse.SUCCESS) {
                            e.onError(new IllegalStateException("code:" + response.code));
                            return;
                        }
                        long oldFloorPicId = floorPlanPicture.floorPlanPictureId;
                        long newFloorPicId = response.data.floorPlanPictureId;
                        floorPlanPicture.floorPlanPictureId = newFloorPicId;
                        floorPlanPicture.isLocal = false;
                        // Cleared so the next upload of this composite goes through the update
                        // call.
                        floorPlanPicture.firstMerge = false;
                        floorPlanPicture.originalFileName = response.data.originalFileName;
                        mDbService.saveFloorPlanPicture(floorPlanPicture);

                        // The server's matrix list is saved as returned, in place of rewriting
                        // local rows by hand as the album path does.
                        mDbService.savePictureMatrixList(response.data.pictureMatrixList);

                        EventBus.getDefault().post(new RefreshPicDataEvent(RefreshPicDataEvent.REFRESH, oldFloorPicId, newFloorPicId));
                        e.onNext(1);
                    })
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribeOn(Schedulers.io())
                            .subscribe(o -> {
                                isUploading = false;
                                Message message = Message.obtain();
                                // Success: the next pass runs 10 ms later.
                                handler.sendMessageDelayed(message, 10);
                            }, throwable -> {
                                KLog.e(throwable);
                                isUploading = false;
                                Message message = Message.obtain();
                                handler.sendMessageDelayed(message, 5000);
                            });

                }, throwable -> {
                    KLog.e(throwable);
                    isUploading = false;
                    Message message = Message.obtain();
                    handler.sendMessageDelayed(message, 5000);
                });
        addDispose(mDisposable);
    }

    /**
     * Runs on the main thread; START and STOP both act on the handler queue.
     */
    @Subscriber(mode = ThreadMode.MAIN)
    public void onReceive(AutoUpPicEvent event) {
        switch (event.type) {
            case AutoUpPicEvent.START://收到上传图片
                KLog.e("收到上传图片 isUploading:" + isUploading);
                // A pass is already in flight; its own callbacks will schedule the next one.
                if (isUploading) {
                    return;
                }
                // Clears any pending pass first, so a queued 5 s retry is replaced by this
                // immediate one and only one chain runs.
                handler.removeCallbacksAndMessages(null);
                Message message = Message.obtain();
                handler.sendMessage(message);

                break;
            case AutoUpPicEvent.STOP:
                KLog.e("收到停止上传");

                // Clearing the queue stops the chain. isUploading is reset here, because a
                // disposed request never runs its callback.
                handler.removeCallbacksAndMessages(null);
                isUploading = false;
                // Cancels an OSS transfer that is still in flight.
                if (ossAsyncTask != null) {
                    ossAsyncTask.cancel();
                }
                if (mDisposable != null) {
                    mDisposable.dispose();
                }
                break;
        }

    }

    /**
     * START_STICKY asks the system to recreate the service after it is killed; the intent itself
     * is not read, since uploading is driven by AutoUpPicEvent.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        throw new UnsupportedOperationException("Not yet implemented");
    }

}
