/*
 * A background service that works two queues of camera images, driven by DownCameraEvent and
 * UpCameraEvent messages on EventBus. The download queue fetches each image from the /DCIM path
 * under BaseUrl.FLASHAIR into the project's cameras folder. The upload queue sends each local file
 * to OSS as a pausable multipart upload, then posts its metadata to ScanApi. Each queue works only
 * on its head entry, removes it once finished and then calls itself again for the next one. The
 * static serviceState holds the last command accepted; it falls back to NONE when a queue empties
 * or retries run out, and a DownUpError is then posted. Progress is saved through CameraDao and
 * echoed as UI events.
 */
package com.lorrabex.scan.service;

import android.content.Intent;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.lorrabex.scan.base.BaseUrl;
import com.lorrabex.scan.base.Constant;
import com.lorrabex.scan.di.component.DaggerServiceComponent;
import com.lorrabex.scan.event.DownCameraEvent;
import com.lorrabex.scan.event.DownCameraUiEvent;
import com.lorrabex.scan.event.DownUpError;
import com.lorrabex.scan.event.UpCameraEvent;
import com.lorrabex.scan.event.UpCameraUiEvent;
import com.lorrabex.scan.greendao.CameraDao;
import com.lorrabex.scan.greendao.DbService;
import com.lorrabex.scan.greendao.entity.CameraEntity;
import com.lorrabex.scan.oss.OssService;
import com.lorrabex.scan.oss.PauseableUploadRequest;
import com.lorrabex.scan.oss.PauseableUploadResult;
import com.lorrabex.scan.oss.PauseableUploadTask;
import com.lorrabex.scan.retrofit.ScanApi;
import com.lorrabex.scan.retrofit.response.BaseResponse;
import com.lorrabex.scan.utils.PicUtils;
import com.lorrabex.scan.utils.SpfManager;
import com.jess.arms.base.App;
import com.jess.arms.base.BaseService;
import com.jess.arms.utils.CustomUtils;
import com.jess.arms.utils.DateTimeUtil;
import com.jess.arms.utils.WifiUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Progress;
import com.lzy.okserver.OkDownload;
import com.lzy.okserver.download.DownloadListener;
import com.lzy.okserver.download.DownloadTask;
import com.socks.library.KLog;
import com.jalnevo.utils.GetFileImg;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

public class DownLoadCameraService extends BaseService {
  /**
   * Command codes compared against event.state and against serviceState; 12 is NONE.
   */
  private int DOWN_START = 10;
  private int DOWN_PAUSE = 11;
  private int NONE = 12;
  private int DOWN_FINISH = 13;
  private int UP_START = 14;
  private int UP_PAUSE = 15;
  private int UP_FINISH = 16;
  private int DOWN_RESTART = 17;
  private int UP_RESTART = 18;

  @Inject ScanApi mScanApi;

  private CameraDao mCameraDao;
  private DbService mDbService;
  private CameraEntity mCameraDown;
  private int state;
  /**
   * Counts download retries for the current file; it is reset on a new start and after each
   * finished file, and allows at most 10.
   */
  private int downNum;
  private String pauseUrl;
  /**
   * Static so getServiceState can read it without an instance; it starts at 12, which is NONE.
   */
  private static int serviceState = 12;
  private boolean isPauseFinish;
  private Constant mConstant;
  private PauseableUploadTask mUploadTask;
  /**
   * postDataNum counts metadata post retries, and postNum counts OSS upload retries; each allows
   * at most 10.
   */
  private int postDataNum;
  private int postNum;
  private Disposable mDisposable;
  DownloadTask downTask;
  /**
   * Index 0 is the file being downloaded, and it is removed only once its download finishes.
   */
  private List<CameraEntity> allDownCameras = new ArrayList<>();
  private List<CameraEntity> allUpcameras = new ArrayList<>();
  private String url = "";

  /**
   * Injects mScanApi through the Dagger component, which postImgData needs before it can run.
   */
  @Override public void init() {
    DaggerServiceComponent.builder()
        .appComponent(((App) getApplication()).getAppComponent())
        .build()
        .inject(this);
    mCameraDao = new CameraDao();
    mDbService = DbService.getInstance();
  }

  public static int getServiceState() {
    return serviceState;
  }

  /**
   * Reloads the user Constant from preferences on every event, because postImgData reads the
   * uploader's id and name from it. A command equal to the current serviceState is ignored: a
   * second DOWN_START while serviceState is 10 does nothing, but one arriving while it is 12 sets
   * 10, resets retries and enqueues the files.
   */
  @Subscriber(mode = ThreadMode.MAIN) public void onReceive(DownCameraEvent event) {

    // If deserialization fails, mConstant keeps whatever it held before.
    try {
      mConstant = (Constant) SpfManager.deSerialization(SpfManager.getObject(getApplication(), "USER"));
    } catch (IOException | ClassNotFoundException e) {
      e.printStackTrace();
    }
    state = event.state;
    KLog.e("state:"+state+"  serviceState:"+serviceState);
    if (state == DOWN_START && serviceState != DOWN_START) {
      serviceState = DOWN_START;
      KLog.e("down");
      downNum=0;
      downloadCameraData(event.mFaroEntity);
    } else if (state == DOWN_PAUSE && serviceState != DOWN_PAUSE) {
      serviceState = DOWN_PAUSE;
      KLog.e("pause");
      // Relies on mCameraDown and downTask already being set by an earlier down() call.
      pauseUrl = BaseUrl.FLASHAIR + "/DCIM/" + mCameraDown.getParentFile() + "/" + mCameraDown.getOriginalFileName();
      downTask.pause();
    }else if ((state == DOWN_RESTART) && serviceState != DOWN_RESTART) {
      serviceState = DOWN_RESTART;
      KLog.e("restart  " + isPauseFinish +"  "+mCameraDown.getOriginalFileName());
      // Restart builds a fresh task for whatever is now at the head of the queue.
      down();
    }
  }

  /**
   * Entries already queued, as judged by contains and equals, are skipped, so a repeated list does
   * not queue a file twice.
   */
  private void downloadCameraData(List<CameraEntity> entities) {

    for (CameraEntity cameraE : entities) {
      KLog.e(allDownCameras.size()+"  "+cameraE.getOriginalFileName()+"   "+allDownCameras.contains(cameraE));
      if(!allDownCameras.contains(cameraE)){
        allDownCameras.add(cameraE);
      }
    }
    KLog.e(allDownCameras.size());
    down();
  }

  /**
   * When the queue is empty it sets NONE and returns, which ends the chain of calls from onFinish.
   */
  public void down() {
    if(allDownCameras.size()==0){
      serviceState = NONE;
      return;
    }
    mCameraDown=allDownCameras.get(0);
    url = BaseUrl.FLASHAIR + "/DCIM/" + mCameraDown.getParentFile() + "/" + mCameraDown.getOriginalFileName();
    String downFilePath = GetFileImg.PROJECT_PATH + mCameraDown.getProjectName() + "/cameras/";
    GetFileImg.createFolder(mCameraDown.getProjectName(),"cameras");
    KLog.e("down  "+url);

    // Keyed by url; save() records the task and register() attaches the listener before start()
    // runs.
    downTask = OkDownload.request(url, OkGo.<File>get(url))//
        .priority(100)
        .folder(downFilePath)
        .fileName(mCameraDown.getOriginalFileName())
        .save()
        .register(new DownloadListener(url) {
          @Override public void onStart(Progress progress) {
            KLog.e("收到 onStart:   " + progress.url);
            // Fixes the total at 100 so that downSize reads as a percentage.
            mCameraDown.setAllDownSize(100);
          }

          @Override public void onProgress(Progress progress) {
            if (progress.fraction >0) {
              KLog.e("收到 onProgress: " + progress.url+"  "+progress.fraction);

              // Progress fraction runs from 0 to 1, so 0.37 becomes a downSize of 37.
              mCameraDown.setDownSize((int) (progress.fraction * 100));
              EventBus.getDefault().post(new DownCameraUiEvent(mCameraDown));
            }
          }

          @Override public void onError(Progress progress) {
            KLog.e("收到 onError: " + progress.url);
            // Retries only while the device is still on the card's Wi-Fi; down() rebuilds the task
            // for the same head entry. On the eleventh failure it sets NONE and reports "down".
            if (WifiUtils.isFlashAir(getApplicationContext()) && downNum <10) {
              downNum++;
              down();
            } else {
              serviceState = NONE;
              EventBus.getDefault().post(new DownUpError(serviceState, "down"));
            }
          }

          @Override public void onFinish(File file, Progress progress) {
            KLog.e("收到 onFinish: " + progress.url);

            // The database write, the gallery refresh and the dequeue run on an IO thread; only
            // when an item is emitted does down() run on the main thread for the next file.
            Observable.create(e->{
              mCameraDown.setDownload(true);
              mCameraDown.setDownSize(100);
              mCameraDown.setAllDownSize(100);
              String urlPath=GetFileImg.PROJECT_PATH + mCameraDown.getProjectName() + "/cameras/"+mCameraDown.getOriginalFileName();
              mCameraDown.setFilePath(urlPath);
              mCameraDao.uploadCamera(mCameraDown);
              PicUtils.refreshSystemPhotos(getApplicationContext(),new File(urlPath),mCameraDown.getOriginalFileName());
              EventBus.getDefault().post(new DownCameraUiEvent(mCameraDown));
              if(allDownCameras.size()>0){
                allDownCameras.remove(0);
              }
              // If a pause arrived while this file was finishing, nothing is emitted, so the chain
              // stops; mCameraDown points at the new head so that a restart's down() resumes from
              // it.
              if(serviceState==DOWN_PAUSE && allDownCameras.size()>0){
                mCameraDown=allDownCameras.get(0);
                isPauseFinish=true;
              }else{
                // If this was the last file, down() finds the queue empty and sets NONE.
                downNum=0;
                e.onNext(1);
              }
            }).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(t->{
                      down();
                    },KLog::e);
            //下载完成
          }

          @Override public void onRemove(Progress progress) {
            KLog.e("收到 onRemove:"+progress.url);
          }
        });

    downTask.start();
  }

  /**
   * Follows the same rule: a command equal to serviceState is ignored, and files already in
   * allUpcameras are not added again.
   */
  @Subscriber(mode = ThreadMode.MAIN) public void onReceive(UpCameraEvent event) {

    try {
      mConstant = (Constant) SpfManager.deSerialization(SpfManager.getObject(getApplication(), "USER"));
    } catch (IOException | ClassNotFoundException e) {
      e.printStackTrace();
    }
    state = event.state;
    if (state == UP_START && serviceState != UP_START) {
      KLog.e("收到 up start");
      serviceState = UP_START;
      for (CameraEntity cameraE : event.mCameraEntities) {
        KLog.a(allUpcameras.contains(cameraE)+"  "+cameraE.getOriginalFileName());
        if(!allUpcameras.contains(cameraE))
        allUpcameras.add(cameraE);
      }

      uploadCamera();
    } else if (state == UP_PAUSE && serviceState != UP_PAUSE) {
      KLog.e("收到 pause up");
      serviceState = UP_PAUSE;
      // Relies on mUploadTask having been created by an earlier uploadCamera() call.
      mUploadTask.pause();
    }else if(state == UP_RESTART && serviceState != UP_RESTART){
      serviceState = UP_RESTART;
      // Starts a new multipart task for the current head entry.
      uploadCamera();
      KLog.e("收到 restart up");
    }
  }

  /**
   * Reloads the head entry from CameraDao by id to get its latest saved fields, then uploads its
   * file. On success it moves on to postImgData; on failure it retries itself up to 10 times
   * before reporting "up".
   */
  private void uploadCamera() {
    if(allUpcameras.size()==0){
      serviceState = NONE;
      return;
    }
    CameraEntity cameraEntity = mCameraDao.findCameraById(allUpcameras.get(0).getId()).get(0);
    String fileName;
    // Without a saved name, one is built from the current time in the pattern yyyyMMdd_HHmmss plus
    // "_" and the original name; IMG_1.JPG becomes "<timestamp>_IMG_1.JPG".
    if (cameraEntity.getSaveFileName() == null) {
      fileName = DateTimeUtil.getNowTime("yyyyMMdd_HHmmss") + "_" + cameraEntity.getOriginalFileName();
    } else {
      fileName = cameraEntity.getSaveFileName();
    }
    // The OSS object key has the form project/camera/fileName.
    String OSSPath = cameraEntity.getProjectName() + "/camera/" + fileName;
    // A one-element array lets the progress lambda update it, so progress is saved only when the
    // whole percentage rises.
    final int[] lastPercent = { 0 };
    String finalFileName = fileName;
    mUploadTask = OssService.getInstance().asyncMultiPartUpload(OSSPath, cameraEntity.getFilePath(),
        new OSSCompletedCallback<PauseableUploadRequest, PauseableUploadResult>() {
          @Override public void onSuccess(PauseableUploadRequest request, PauseableUploadResult result) {
            KLog.e("上传OSS成功  " + cameraEntity.getOriginalFileName());
            postNum=0;
            postImgData(cameraEntity, OSSPath, cameraEntity.getOriginalFileName(), finalFileName);
          }

          @Override public void onFailure(PauseableUploadRequest request, ClientException clientException,
              ServiceException serviceException) {
            KLog.e("上传OSS失败 " + cameraEntity.getOriginalFileName()+serviceException);
            if(postNum<10){
              postNum++;
              uploadCamera();
            }else{
              serviceState=NONE;
              postNum=0;
              EventBus.getDefault().post(new DownUpError(serviceState, "up"));
            }
          }
        }, (request, currentSize, totalSize) -> {
          // Computed in long arithmetic, so 512 of 2048 bytes gives 25.
          final int percent = (int) (100 * currentSize / totalSize);
          if (percent > lastPercent[0]) {
            lastPercent[0] = percent;
            cameraEntity.setUpSize((int) currentSize);
            cameraEntity.setAllUpSize((int) totalSize);
            // Marks the data as uploaded once every byte has been sent.
            if (cameraEntity.getUpSize() == cameraEntity.getAllUpSize()) {
              cameraEntity.setDataUpload(true);
            }
            mCameraDao.uploadCamera(cameraEntity);
            EventBus.getDefault().post(new UpCameraUiEvent(cameraEntity));
          }
        });
  }

  /**
   * Sends each field as a text/plain part, and sends cameraId only when it is nonzero. Reads the
   * uploader fields from mConstant, so a user Constant must have been loaded.
   */
  public void postImgData(CameraEntity cameraEntity, String OSSPath, String fileName, String saveFileName) {
    Map<String, RequestBody> params = new HashMap<>();
    if (cameraEntity.getCameraId() != 0) {
      params.put("cameraId", RequestBody.create(MediaType.parse("text/plain"), String.valueOf(cameraEntity.getCameraId())));
    }
    params.put("uploaderId", RequestBody.create(MediaType.parse("text/plain"), String.valueOf(mConstant.userId)));
    params.put("uploaderName", RequestBody.create(MediaType.parse("text/plain"), mConstant.userName));
    params.put("standingPositionUUID",
        RequestBody.create(MediaType.parse("text/plain"), cameraEntity.getStandingPositionUUID()));
    params.put("fileName", RequestBody.create(MediaType.parse("text/plain"), cameraEntity.getOriginalFileName()));
    params.put("captureTime", RequestBody.create(MediaType.parse("text/plain"), cameraEntity.getCaptureTime() + ""));
    params.put("uploadTime", RequestBody.create(MediaType.parse("text/plain"), cameraEntity.getCreateTime() + ""));
    params.put("floorPlanOictureId",
        RequestBody.create(MediaType.parse("text/plain"), cameraEntity.getFloorPlanOictureId() + ""));
    params.put("projectName", RequestBody.create(MediaType.parse("text/plain"), cameraEntity.getProjectName()));
    params.put("projectId", RequestBody.create(MediaType.parse("text/plain"), cameraEntity.getProjectId() + ""));
    params.put("OSSPath", RequestBody.create(MediaType.parse("text/plain"), OSSPath));
    params.put("saveFileName", RequestBody.create(MediaType.parse("text/plain"), saveFileName));
    params.put("originalFileName", RequestBody.create(MediaType.parse("text/plain"), fileName));
    params.put("captureTime", RequestBody.create(MediaType.parse("text/plain"), cameraEntity.getCaptureTime() + ""));
    mDisposable = mScanApi.postCamera(params)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(response -> {
          // The server's entity replaces the local one, with its flags forced to complete and its
          // sizes set to 100. The local row id and floor-plan id are copied over so the DAO
          // updates the same row. The local file is then deleted and the head dequeued before the
          // next upload begins.
          if (response.getCode() == BaseResponse.SUCCESS) {
            CameraEntity camera = response.data;
            camera.setDataUpload(true);
            camera.setDownload(true);
            camera.setFileNameUpload(true);
            camera.setDownSize(100);
            camera.setAllDownSize(100);
            camera.setUpSize(100);
            camera.setAllUpSize(100);
            camera.setId(cameraEntity.getId());
            camera.setFloorPlanOictureId(cameraEntity.getFloorPlanOictureId());
            mCameraDao.uploadCamera(camera);
            KLog.e("上传数据成功 " + cameraEntity.getOriginalFileName()+"  准备删除文件 "+cameraEntity.getFilePath());
            CustomUtils.deleteDir(cameraEntity.getFilePath());
            KLog.e(cameraEntity.getOriginalFileName()+"  删除完成");
            allUpcameras.remove(0);
            postDataNum=0;
            uploadCamera();
          } else {
            KLog.e("上传数据失败 "+cameraEntity.getOriginalFileName());
            // A non-success code retries the same post with the same names, up to 10 times.
            if(postDataNum <10){
              postDataNum++;
              postImgData(cameraEntity, OSSPath, fileName, saveFileName);
            }else{
              serviceState = NONE;
              postDataNum=0;
              EventBus.getDefault().post(new DownUpError(serviceState, "up"));
            }
          }
        }, throwable -> {
          // Network errors share the same retry counter as non-success codes.
          if(postDataNum <10){
            postDataNum++;
            postImgData(cameraEntity, OSSPath, fileName, saveFileName);
          }else{
            serviceState = NONE;
            postDataNum=0;
            EventBus.getDefault().post(new DownUpError(serviceState, "up"));
          }
          KLog.e("上传数据失败 " + throwable+" "+cameraEntity.getOriginalFileName());
        });
    // Hands the subscription to BaseService's addDispose.
    addDispose(mDisposable);
  }

  /**
   * START_STICKY asks the system to recreate the service if it is killed. The intent carries no
   * work, because commands arrive through EventBus.
   */
  @Override public int onStartCommand(Intent intent, int flags, int startId) {
    return START_STICKY;
  }
}
