/*
 * Uploads panorama (Theta) images recorded in the local database to OSS one at a time, driven by
 * StandEvent messages. startPost loads the rows not yet uploaded into allThetaList and posts
 * postTheta on the handler. Each run uploads the head of the list, first its JPEG and then its DNG
 * if it has one, and each success removes the head and posts postTheta again so the next row
 * follows. stateTheta lets only one batch run at a time; a start request that arrives mid-batch is
 * remembered in hasIgnoredEvent and replayed when the batch ends. Progress and completion are
 * broadcast as UploadThetaEvent, and pausePost stops the chain and pauses the in-flight multipart
 * task.
 */
package com.lorrabex.scan.service;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.lorrabex.scan.di.component.DaggerServiceComponent;
import com.lorrabex.scan.event.FactoryAutoUploadEvent;
import com.lorrabex.scan.event.StandEvent;
import com.lorrabex.scan.event.UploadThetaEvent;
import com.lorrabex.scan.greendao.FactoryProjectDb;
import com.lorrabex.scan.greendao.ThetaDao;
import com.lorrabex.scan.greendao.entity.FactoryProject;
import com.lorrabex.scan.listen.OSSUploadCallback;
import com.lorrabex.scan.oss.OssService;
import com.lorrabex.scan.oss.PauseableUploadRequest;
import com.lorrabex.scan.oss.PauseableUploadResult;
import com.lorrabex.scan.oss.PauseableUploadTask;
import com.lorrabex.scan.retrofit.ScanApi;
import com.jess.arms.base.App;
import com.jess.arms.base.BaseService;
import com.jess.arms.utils.WifiUtils;
import com.socks.library.KLog;
import com.jalnevo.bean.ImageRow;
import com.jalnevo.utils.GetFileImg;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.List;

import javax.inject.Inject;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

public class UploadService extends BaseService {
    /**
     * Filled by the Dagger component built in init.
     */
    @Inject
    ScanApi mScanApi;
    private NotificationManager mNManager;

    private ThetaDao mThetaDao;
    /**
     * Work queue for the current batch, loaded in startPost. The head (index 0) is always the row
     * being uploaded, and each success or skipped row removes it.
     */
    private List<ImageRow> allThetaList;
    /**
     * Counts failed upload attempts in the current batch rather than indexing the list. postTheta
     * ends the batch once this count reaches the number of rows still queued, and both the batch
     * end and pausePost reset it to 0.
     */
    private int thetaPosition = 0;
    /**
     * Created in init with no looper argument, so it runs postTheta on the looper of the thread
     * that called init. Upload callbacks post here to move the next step onto that thread.
     */
    private Handler handler;
    /**
     * 0 when idle, 1 while a batch is running; startPost checks it so only one batch runs at a
     * time.
     */
    private int stateTheta = 0;
    /**
     * Set when a start request arrives during a batch, so the batch end calls startPost again and
     * picks up rows saved in the meantime.
     */
    private boolean hasIgnoredEvent = false;
    /**
     * The in-flight multipart upload. It is replaced at each JPEG or DNG start, so pausePost
     * pauses whichever one is current.
     */
    private PauseableUploadTask mUploadTask;

    /**
     * One step of the upload chain: while the failure count stays below the number of queued rows
     * it uploads the head row, otherwise it ends the batch. Example: with 3 rows queued and the
     * head failing every time, attempts run with thetaPosition at 0, 1 and 2, and the fourth run,
     * at 3, ends the batch.
     */
    Runnable postTheta = new Runnable() {
        @Override
        public void run() {
            KLog.e(thetaPosition);
            if (thetaPosition < allThetaList.size()) {
                multiPartUploadPicture();
            }else{
                //当不存在的时候线程停止
                mNManager.cancelAll();
                handler.removeCallbacks(postTheta);
                // Resetting both counters returns the service to idle, so the startPost call
                // below, or a later one, can load a new batch.
                stateTheta = 0;
                thetaPosition = 0;
                // A start request ignored mid-batch is replayed now with START; only when there
                // was none is FactoryAutoUploadEvent START broadcast, so the two never happen
                // together.
                if (hasIgnoredEvent) {
                    hasIgnoredEvent = false;
                    startPost(StandEvent.START);
                } else {
                    EventBus.getDefault().post(new FactoryAutoUploadEvent(FactoryAutoUploadEvent.START));
                }
            }
        }
    };

    @Override
    public void init() {
        DaggerServiceComponent.builder().appComponent(((App)getApplication()).getAppComponent())
                .build()
                .inject(this);
        mNManager = (NotificationManager)getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        handler = new Handler();
        mThetaDao = new ThetaDao();

        KLog.e("zachary test factory upload service init");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;//Service被异常终止后，Android会重新启动它。如果之后没有start命令，intent会被传回null
    }

    /**
     * Runs on the main thread. AUTO_START and START both call startPost the same way, STOP pauses,
     * and any other type is ignored.
     */
    @Subscriber(mode = ThreadMode.MAIN)
    public void onReceive(StandEvent standEvent){
        KLog.d(standEvent.type);
        switch (standEvent.type)
        {
            case StandEvent.AUTO_START://上传全景图
                startPost(StandEvent.AUTO_START);
                break;

            case StandEvent.START://上传全景图
                startPost(StandEvent.START);
                break;

            case StandEvent.STOP://暂停上传全景图
                pausePost();
                break;
        }
    }

    //获取数据库并启动上传线程（Theta）
    public void startPost(int type){
        // Only an idle service loads a batch. If the query returns no rows, the state drops back
        // to 0 at once and nothing is posted.
        if(stateTheta == 0) {
            stateTheta = 1;
            allThetaList = mThetaDao.findOSSNoUpload();
            KLog.e("theta:" + allThetaList.size());
            if(allThetaList.size()>0) {
                handler.post(postTheta);
            }else{
                stateTheta = 0;
            }
        }else{
            hasIgnoredEvent = true;
        }
    }

    //暂停上传线程（Theta）
    public void pausePost(){
        handler.removeCallbacks(postTheta);
        mNManager.cancelAll();
        stateTheta = 0;
        // allThetaList is left as it is; the next startPost replaces it with a fresh query.
        thetaPosition = 0;

        // The reference is dropped after pausing, so a later pausePost with no new upload in
        // between skips this step.
        if (mUploadTask != null) {
            mUploadTask.pause();
            mUploadTask = null;
        }
    }

    /**
     * Starts the upload for the head row. A row whose JPEG is already marked uploaded and that has
     * a DNG path goes straight to the DNG stage. Otherwise the JPEG goes to the project's panorama
     * origin OSS path followed by the row's save file name, e.g. prefix "p/origin/" and name
     * "A.JPG" give "p/origin/A.JPG".
     */
    private void multiPartUploadPicture() {
        if (allThetaList.size() > 0) {
            ImageRow img = allThetaList.get(0);
            if (img.getIsJpegUploaded() && img.getDngFilePath() != null) {
                multiPartUploadDngPicture(img);
            } else {
                FactoryProjectDb factoryProjectDb = new FactoryProjectDb();
                FactoryProject mProject = factoryProjectDb.findProjectByUid(img.getProjectUid());
                // A picture of an older-flow standing position has no factory project:
                // StandPostService uploads it.
                if (mProject == null) {
                    allThetaList.remove(0);
                    handler.post(postTheta);
                    return;
                }
                final String ossUrl = mProject.getPanoramaOriginOssUrl() + img.getSaveFileName();
                String filePath = img.getFilePath();
                KLog.e("开始上传Theta");
                // Progress is reset to 0 and UPLOAD_START is broadcast before the request, so
                // listeners show the row as started.
                img.setUploadProgress(0);
                UploadThetaEvent uploadThetaEvent = new UploadThetaEvent(UploadThetaEvent.UPLOAD_START);
                uploadThetaEvent.setImageRow(img);
                EventBus.getDefault().post(uploadThetaEvent);

                mUploadTask = OssService.getInstance().asyncMultiPartUpload(ossUrl, filePath, new OSSCompletedCallback<PauseableUploadRequest, PauseableUploadResult>() {
                    @Override
                    public void onSuccess(PauseableUploadRequest request, PauseableUploadResult result) {
                        KLog.e("上传Theta成功");
                        // The JPEG flag and the project's profile-update flag are set first; the
                        // row itself is written to the database only in the branches below.
                        img.setIsJpegUploaded(true);
                        mProject.setIsProfileNeedUpdate(true);
                        new FactoryProjectDb().saveProject(mProject);

                        // With a DNG still to send, the row is saved now with its JPEG flag, so a
                        // row reloaded later goes straight to the DNG stage. The DNG upload then
                        // starts directly, without passing through postTheta.
                        if (img.getDngFilePath() != null) {
                            mThetaDao.updateTheta(img);
                            multiPartUploadDngPicture(img);
                        } else {
                            // With no DNG, the row is marked fully uploaded, saved, announced with
                            // UPLOAD_DONE and dequeued, and then the next step is posted.
                            img.setIsOssUpdate(true);
                            mThetaDao.updateTheta(img);
                            UploadThetaEvent uploadThetaEvent = new UploadThetaEvent(UploadThetaEvent.UPLOAD_DONE);
                            uploadThetaEvent.setImageRow(img);
                            EventBus.getDefault().post(uploadThetaEvent);

                            allThetaList.remove(0);
                            handler.post(postTheta);
                        }
                    }

                    @Override
                    public void onFailure(PauseableUploadRequest request, ClientException clientException, ServiceException serviceException) {
                        KLog.e("uploading fail: " + img.getOriginalFileName()
                                + ((clientException != null) ? ", ClientException:" + clientException.getMessage() : "")
                                + ((serviceException != null) ? ", ServiceException:" + serviceException.getMessage() : ""));

                        // A failure re-posts postTheta with the failure count raised, which
                        // retries the same head row. On a network that WifiUtils.isSpecialWifi
                        // recognises nothing is posted, so the chain halts with stateTheta still
                        // at 1 until pausePost resets it.
                        if (!WifiUtils.isSpecialWifi(getApplicationContext())) {
                            thetaPosition++;
                            handler.post(postTheta);
                        }
                    }
                }, (request, currentSize, totalSize) -> {
                    // The percentage is computed in long arithmetic before the int cast, e.g. 512
                    // of 2048 bytes gives 51200 / 2048 = 25.
                    img.setUploadProgress((int) ((100 * currentSize) / totalSize));
                    UploadThetaEvent progressEvent = new UploadThetaEvent(UploadThetaEvent.UPLOAD_UPDATE_PROGRESS);
                    progressEvent.setImageRow(img);
                    EventBus.getDefault().post(progressEvent);
                });
            }
        } else {
            handler.removeCallbacks(postTheta);
            KLog.e("size=0");
        }
    }


    /**
     * Second stage for a row whose JPEG is done. It uploads the DNG file to the JPEG's key with
     * the part after the last dot replaced, e.g. "p/origin/A.JPG" becomes "p/origin/A.DNG". A row
     * whose project is missing is dequeued and skipped, as in the JPEG stage.
     */
    private void multiPartUploadDngPicture(ImageRow img) {
        FactoryProjectDb factoryProjectDb = new FactoryProjectDb();
        FactoryProject mProject = factoryProjectDb.findProjectByUid(img.getProjectUid());
        if (mProject == null) {
            allThetaList.remove(0);
            handler.post(postTheta);
            return;
        }
        String ossUrlTemp = mProject.getPanoramaOriginOssUrl() + img.getSaveFileName();
        final String ossUrl = ossUrlTemp.substring(0, ossUrlTemp.lastIndexOf(".")) + ".DNG";
        String filePath = img.getDngFilePath();
        KLog.e("开始上传Theta dng");
        img.setUploadProgress(0);
        UploadThetaEvent uploadThetaEvent = new UploadThetaEvent(UploadThetaEvent.UPLOAD_START);
        uploadThetaEvent.setImageRow(img);
        EventBus.getDefault().post(uploadThetaEvent);

        mUploadTask = OssService.getInstance().asyncMultiPartUpload(ossUrl, filePath, new OSSCompletedCallback<PauseableUploadRequest, PauseableUploadResult>() {
            @Override
            public void onSuccess(PauseableUploadRequest request, PauseableUploadResult result) {
                KLog.e("上传Theta dng成功");
                // Success marks the whole row uploaded, saves it, dequeues it and posts the next
                // step. It does not touch the project flags, which the JPEG stage set.
                img.setOssUpdate(true);
                mThetaDao.updateTheta(img);

                UploadThetaEvent uploadThetaEvent = new UploadThetaEvent(UploadThetaEvent.UPLOAD_DONE);
                uploadThetaEvent.setImageRow(img);
                EventBus.getDefault().post(uploadThetaEvent);

                allThetaList.remove(0);
                handler.post(postTheta);
            }

            @Override
            public void onFailure(PauseableUploadRequest request, ClientException clientException, ServiceException serviceException) {
                // 请求异常。
                KLog.e("上传失败"
                        + ((clientException != null) ? ", ClientException:" + clientException.getMessage() : "")
                        + ((serviceException != null) ? ", ServiceException:" + serviceException.getMessage() : "")
                        + " " + img.getOriginalFileName());

                // Same failure rule as the JPEG stage. The retry goes back through
                // multiPartUploadPicture, which sends the row straight to this DNG stage because
                // its in-memory JPEG flag is already true.
                if (!WifiUtils.isSpecialWifi(getApplicationContext())) {
                    thetaPosition++;
                    handler.post(postTheta);
                }
            }
        }, (request, currentSize, totalSize) -> {
            img.setUploadProgress((int) ((100 * currentSize) / totalSize));
            UploadThetaEvent progressEvent = new UploadThetaEvent(UploadThetaEvent.UPLOAD_UPDATE_PROGRESS);
            progressEvent.setImageRow(img);
            EventBus.getDefault().post(progressEvent);
        });
    }

    /**
     * Holds the file-read subscription so the subscriber can dispose of it after its single item.
     */
    private Disposable mDisposable;
    /**
     * Single-request path. It reads the head row's original file from the project's thetas folder
     * on the io scheduler, then uploads the bytes with uploadPicture on the main thread. A null
     * read emits the Integer 1 instead, which the subscriber ignores, so no upload starts and
     * nothing posts the next step.
     */
    private void getImgDataAndUpload() {
        if (allThetaList.size() > 0){
            final ImageRow finalImg = allThetaList.get(0);
            FactoryProjectDb factoryProjectDb = new FactoryProjectDb();
            FactoryProject mProject = factoryProjectDb.findProjectByUid(finalImg.getProjectUid());
            final String ossUrl = mProject.getPanoramaOriginOssUrl()+finalImg.getSaveFileName();
            File imgfile = new File(GetFileImg.PROJECT_PATH+finalImg.getProjectUid()+"/thetas/" + finalImg.getOriginalFileName());
            mDisposable = Observable.create(e -> {
                if (GetFileImg.readFile4Bytes(imgfile) != null) {
                    e.onNext(GetFileImg.readFile4Bytes(imgfile));
                } else {
                    e.onNext(1);
                }
            }).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(o -> {
                        if(o instanceof byte[]){
                            uploadPicture((byte[]) o, finalImg, ossUrl);
                        }
                        mDisposable.dispose();
                    });
            addDispose(mDisposable);
        }else{
            handler.removeCallbacks(postTheta);
            KLog.e("size=0");
        }
    }

    /**
     * Sends the whole image as one OSS put from memory and is not stored in mUploadTask, so
     * pausePost cannot pause it. Its callbacks follow the same start, progress, done and failure
     * rules as the multipart path, except that success sets only the uploaded flag.
     */
    private void uploadPicture(byte[] bytes,final ImageRow finalImg, String ossUrl){

        KLog.e("zachary test oss path:"+ossUrl);

        OssService.getInstance().asyncPutImageByBytes(ossUrl, bytes, new OSSUploadCallback() {
            @Override
            public void onStart() {
                KLog.e("开始上传Theta");
                finalImg.setUploadProgress(0);
                UploadThetaEvent uploadThetaEvent = new UploadThetaEvent(UploadThetaEvent.UPLOAD_START);
                uploadThetaEvent.setImageRow(finalImg);
                EventBus.getDefault().post(uploadThetaEvent);
            }

            @Override
            public void onProgress(long currentSize, long totalSize, int progress) {
                // Here the percentage comes ready from the callback instead of being computed from
                // the sizes.
                finalImg.setUploadProgress(progress);
                UploadThetaEvent uploadThetaEvent = new UploadThetaEvent(UploadThetaEvent.UPLOAD_UPDATE_PROGRESS);
                uploadThetaEvent.setImageRow(finalImg);
                EventBus.getDefault().post(uploadThetaEvent);
            }

            @Override
            public void onSuccess() {
                KLog.e("上传Theta成功");
                finalImg.setOssUpdate(true);
                mThetaDao.updateTheta(finalImg);

                UploadThetaEvent uploadThetaEvent = new UploadThetaEvent(UploadThetaEvent.UPLOAD_DONE);
                uploadThetaEvent.setImageRow(finalImg);
                EventBus.getDefault().post(uploadThetaEvent);

                allThetaList.remove(0);
                handler.post(postTheta);
            }

            @Override
            public void onFailure(String failMessage) {
                KLog.e("上传失败 "+failMessage+" "+finalImg.getStandingPositionId());
                if (!WifiUtils.isSpecialWifi(getApplicationContext())) {
                    thetaPosition++;
                    handler.post(postTheta);
                }
            }
        });
    }

}
