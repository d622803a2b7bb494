/*
 * Watches a laser scanner's shared folder over SMB and uploads finished scans. A GET event starts
 * one background thread that copies each finished scan folder to app storage and zips it. An UP
 * event starts an upload chain that sends one record through OSS, the app server and a final flag,
 * then calls updateFls again for the next. Both flows persist progress flags on each record, so an
 * interrupted record resumes at its first unfinished step. The isDowning and isUpdating flags keep
 * each flow to one active run.
 */
package com.lorrabex.scan.service;

import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.lorrabex.scan.MyAppclication;
import com.lorrabex.scan.R;
import com.lorrabex.scan.base.BaseUrl;
import com.lorrabex.scan.di.component.DaggerServiceComponent;
import com.lorrabex.scan.event.FaroChangeEvent;
import com.lorrabex.scan.event.FlsEvent;
import com.lorrabex.scan.event.FlsListEvent;
import com.lorrabex.scan.event.StandEvent;
import com.lorrabex.scan.event.UploadStandingPositionEvent;
import com.lorrabex.scan.greendao.FaroDao;
import com.lorrabex.scan.greendao.FaroFlsDao;
import com.lorrabex.scan.greendao.StandingsDao;
import com.lorrabex.scan.greendao.entity.FaroEntity;
import com.lorrabex.scan.greendao.entity.FlsEntity;
import com.lorrabex.scan.listen.OSSUploadCallback;
import com.lorrabex.scan.oss.OssService;
import com.lorrabex.scan.retrofit.ScanApi;
import com.lorrabex.scan.retrofit.response.BaseResponse;
import com.lorrabex.scan.utils.DeviceUtils;
import com.lorrabex.scan.utils.FileUtils;
import com.lorrabex.scan.utils.ZipControl;
import com.jess.arms.base.App;
import com.jess.arms.base.BaseService;
import com.socks.library.KLog;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import jcifs.smb.SmbFile;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

public class DownloadFlsService extends BaseService {
  /**
   * Filled by Dagger in init; it stays null until init has run.
   */
  @Inject
  ScanApi mScanApi;
  /**
   * Every subscription of the upload chain is added here so STOP can dispose it; entries are
   * removed only by STOP.
   */
  private List<Disposable> mDisposables = new ArrayList<>();
  /**
   * Resumable OSS uploads, kept so STOP can cancel them.
   */
  private List<OSSAsyncTask> mOSSAsyncTasks = new ArrayList<>();
  private FaroFlsDao mFaroFlsDao;
  private FaroDao mFaroDao;
  private StandingsDao mStandingsDao;
  /**
   * Set by the download thread from the GET event and read again by each recursive startDetect
   * call.
   */
  private long downProjectId;
  /**
   * Set from each UP event; -1 makes updateFls take pending records from every project.
   */
  private long upProjectId;
  String faroSmbIp = BaseUrl.faroIp;
  /**
   * Set before the download thread starts and cleared only when startDetect finds nothing left to
   * download.
   */
  private boolean isDowning;
  /**
   * Cleared on every exit path of the upload chain (nothing left, failure, stop event). If a path
   * forgets to clear it, every later UP event is ignored.
   */
  private boolean isUpdating;
  /**
   * Built in init with the no-argument constructor, so it runs on the looper of the thread that
   * called init; shwMessage posts through it so toasts raised on the download thread are shown
   * there.
   */
  Handler mainHandler;


  @Override public IBinder onBind(Intent intent) {
    Log.e(TAG, "onBind: ");
    // The returned Binder exposes no methods; all work is driven by events, not by bound clients.
    return new Binder();
  }


  @Override public void init() {
    // Injection must come first, since the upload chain calls mScanApi.
    DaggerServiceComponent.builder()
        .appComponent(((App) getApplication()).getAppComponent())
        .build()
        .inject(this);
    mFaroDao = new FaroDao();
    mFaroFlsDao = new FaroFlsDao();
    mStandingsDao = new StandingsDao();
    mainHandler = new Handler() {
      @Override public void handleMessage(Message msg) {
        super.handleMessage(msg);
        Toast.makeText(DownloadFlsService.this, "" + msg.obj, Toast.LENGTH_SHORT).show();
      }
    };
    // A known scanner device overrides the shared BaseUrl.faroIp as well as the local copy used
    // for SMB paths.
    if (DeviceUtils.getInstance().hasFaroDevice()) {
      BaseUrl.faroIp = DeviceUtils.getInstance().getFaroDevice().ip;
      faroSmbIp = BaseUrl.faroIp;
    }
  }

  @Subscriber(mode = ThreadMode.MAIN) public void onReceive(FlsEvent flsEvent) {
    // The IP is reread on every event, so a scanner changed after init is used by the next
    // download.
    if (DeviceUtils.getInstance().hasFaroDevice()) {
      BaseUrl.faroIp = DeviceUtils.getInstance().getFaroDevice().ip;
      faroSmbIp = BaseUrl.faroIp;
    }
    switch (flsEvent.type) {
      case FlsEvent.GET:
        KLog.e("收到 FlsEvent isDowning:" + isDowning);
        // A second GET while the download thread runs is dropped, with an optional toast.
        if (isDowning) {
          if (flsEvent.showMsg) {
            shwMessage(getString(R.string.downloading));
          }
          return;
        }
        // Set on the main thread before the thread starts, so two GETs delivered back to back
        // cannot both start a thread.
        isDowning = true;
        // A plain thread is used because startDetect sleeps and blocks on SMB calls for long
        // periods.
        new Thread(() -> {
          downProjectId = flsEvent.downProjectId;
          // Records returned by this query for the project get downFail reset and saved before
          // detection begins.
          List<FlsEntity> flss = mFaroFlsDao.getFaroFlssByIsDown(downProjectId,true);
          for (FlsEntity flsEntity : flss) {
            flsEntity.downFail = false;
          }
          mFaroFlsDao.updateFlss(flss);
          startDetect(flsEvent.showMsg);
        }).start();

        break;
      case FlsEvent.UP:
        KLog.e("收到上传fls zip文件 isUpdating：" + isUpdating);
        // Only one upload chain runs at a time; the field comment lists where the flag is
        // released.
        if (isUpdating) {
          return;
        }
        // Must be set before updateFls, whose io-thread block reads it.
        upProjectId = flsEvent.upProjectId;
        updateFls();
        break;
      case FlsEvent.STOP:
        KLog.e("DownloadFlsService  收到停止");

        // STOP only stops uploads: it disposes the Rx chains and cancels the OSS tasks. A
        // running download thread is not interrupted, and isDowning is left as it is.
        for (Disposable disposable : mDisposables) {
          if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
          }
        }
        mDisposables.clear();
        for (OSSAsyncTask disposable : mOSSAsyncTasks) {
          if (disposable != null && !disposable.isCanceled()) {
            disposable.cancel();
          }
        }
        mOSSAsyncTasks.clear();
        isUpdating = false;
        break;
    }
  }

  /**
   * 开始检查下载
   */
  private void startDetect(boolean showMsg) {

    // Picks candidates with the false flag first and falls back to getFaroFlssByNoDown; only the
    // first record is handled per call.
    List<FlsEntity> flsEntities = mFaroFlsDao.getFaroFlssByIsDown(downProjectId,false);
    KLog.e("startDetect downProjectId:" + downProjectId + "  flsEntities:" + flsEntities.size());
    if (flsEntities.size() == 0) {
      flsEntities = mFaroFlsDao.getFaroFlssByNoDown(downProjectId);
      KLog.e("getFaroFlssByIsDown size is 0 look for getFaroFlssByNoDown size:" + flsEntities.size());
    }
    // Nothing left to do: this is the only place the download thread ends and releases isDowning.
    if (flsEntities.size() == 0) {
      KLog.e("没有需要下载的Fls");
      isDowning = false;
      if (showMsg) {
        shwMessage(getString(R.string.no_down_fls));
      }
      return;
    }
    if (showMsg) {
      shwMessage(getString(R.string.start_down));
    }
    isDowning = true;
    // Poll budget. Each poll sleeps 5000 ms first, so 20 polls wait at least 100 s before the
    // record is marked failed.
    int error = 20;
    FlsEntity flsEntity = flsEntities.get(0);
    KLog.e("flsEntity:" + flsEntity.toString());
    try {
      while (true) {
        Thread.sleep(5000);
        boolean faroScanning;
        try {
          // Any exception other than the missing-log one leaves the loop for the outer catch,
          // which marks the record failed.
          faroScanning = faroScanning(flsEntity);
        } catch (Exception notReady) {
          if (!"log文件不存在".equals(notReady.getMessage())) {
            throw notReady;
          }
          faroScanning = true;
        }
        // The record is re-read by its standing UUID on every poll; if it was deleted meanwhile,
        // the loop stops without saving anything.
        List<FlsEntity> lsEntities = mFaroFlsDao.findFlsByStandUUID(flsEntity.getStandingPositionUUID());
        KLog.e("正在检测扫描 是否在扫描 " + flsEntity.originalFileName + " " + faroScanning + "  " + lsEntities.size());
        if (lsEntities.size() == 0) {
          KLog.e("该fls已被删除");
          break;
        }
        if (faroScanning) {
          error--;
          if (error == 0) {
            flsEntity.scanning = false;
            flsEntity.startDown = false;
            flsEntity.downFail = true;
            mFaroFlsDao.updateFls(flsEntity);
            EventBus.getDefault().post(new FlsListEvent(FlsListEvent.REFRESH));
            break;
          }
        } else {
          // Scan finished: the record is saved as downloading and the list refreshed before the
          // copy begins.
          flsEntity.scanning = false;
          flsEntity.startDown = true;
          flsEntity.downFail = false;
          mFaroFlsDao.updateFls(flsEntity);
          EventBus.getDefault().post(new FlsListEvent(FlsListEvent.REFRESH));
          //扫描结束，开始下载
          File file = new File(MyAppclication.getInstance().getExternalFilesDir(null).getAbsolutePath()
              + "/AlpcerFactory/flsFiles/" + flsEntity.originalFileName);
          // flsFinished lets a later attempt skip the copy and go straight to zipping.
          if (!flsEntity.getFlsFinished()) {
            shwMessage(flsEntity.originalFileName + " 扫描结束，10秒后准备获取文件");
            Thread.sleep(10000);
            // The trailing slash marks the path as a directory for jcifs, which copyToSDcard then
            // lists.
            SmbFile flsFile = new SmbFile("smb://" + faroSmbIp + "/Scans/Scans/" + flsEntity.originalFileName + "/");
            if (!flsFile.exists()) {
              KLog.e(flsEntity.originalFileName + "  flsFile为空");
              flsEntity.downFail = true;
              flsEntity.scanning = false;
              flsEntity.startDown = false;
              mFaroFlsDao.updateFls(flsEntity);
              EventBus.getDefault().post(new FlsListEvent(FlsListEvent.REFRESH));
              break;
            }
            // An older partial copy is removed so files from two attempts do not mix.
            if (file.exists()) {
              FileUtils.deleteQuietly(file);
            }
            long l = System.currentTimeMillis();
            KLog.e("正在复制到sdcard");
            copyToSDcard(flsFile, file, flsEntity.originalFileName);
            flsEntity.setFlsFinished(true);
            flsEntity.downFail = false;
            KLog.e("复制完毕 耗时：" + (System.currentTimeMillis() - l) / 1000 + " 秒");
            mFaroFlsDao.updateFls(flsEntity);
            EventBus.getDefault().post(new FlsListEvent(FlsListEvent.REFRESH));
          }
          // zipFinished makes this step run once; a record already zipped only ends the loop.
          if (!flsEntity.getZipFinished()) {
            KLog.e(flsEntity.originalFileName + " 正在压缩成zip");
            shwMessage(flsEntity.originalFileName + " 正在压缩成zip");
            // For a name like scan001.fls the zip is scan001.zip, placed in the same flsFiles
            // folder as the copy.
            File targetFile = new File(file.getParentFile(), flsEntity.originalFileName.replaceAll(".fls", ".zip"));
            if (targetFile.exists()) {
              targetFile.delete();
            }
            ZipControl.ZipFolder(file.getAbsolutePath(), targetFile.getAbsolutePath());
            KLog.e(flsEntity.originalFileName + "压缩完成");
            flsEntity.setZipFinished(true);
            // Only the zip is kept once it exists; the unpacked copy is removed.
            FileUtils.deleteQuietly(file);
            // OSS object key built from project and zip name, e.g.
            // fieldFiles/ProjectA/faro/scan001.zip.
            flsEntity.setOSSPath("fieldFiles/" + flsEntity.projectName + "/faro/" + targetFile.getName());
            //fls压缩完成，存储路径  上传任务就不用每次都压缩了
            flsEntity.zipFilePath = targetFile.getAbsolutePath();
            mFaroFlsDao.updateFls(flsEntity);
            EventBus.getDefault().post(new FlsListEvent(FlsListEvent.REFRESH));
            //压缩完成 发通知
            EventBus.getDefault().post(new StandEvent(StandEvent.AUTO_START));
          }
          // A finished record always ends the polling loop here.
          break;
        }
      }
    } catch (Exception exception) {
      KLog.e(exception);
      // A missing log file means the scan has not created its folder yet. It is polled in the loop
      // like a running scan, so it is marked as failed only after the same poll limit.
      if (!"log文件不存在".equals(exception.getMessage())) {
        // Read, copy or zip errors mark the record failed so the list shows it.
        flsEntity.downFail = true;
        flsEntity.startDown = false;
        flsEntity.scanning = false;
        mFaroFlsDao.updateFls(flsEntity);
        EventBus.getDefault().post(new FlsListEvent(FlsListEvent.REFRESH));
      }
    }
    // After each record, whether finished, failed or deleted, the method calls itself without
    // toasts to take the next one; the recursion ends at the empty check above.
    startDetect(false);
  }

  /**
   * 上传zip到oss
   */
  private void updateFls() {
    // Runs the database checks on an io thread and emits at most one record, which the main-thread
    // consumer routes to the next unfinished step.
    Disposable subscribe = Observable.create((ObservableOnSubscribe<FlsEntity>) e -> {
      // Unsent standing positions, then unsent Faro records, take priority; the chain releases
      // isUpdating and posts an event for them instead, so zips wait for a later UP.
      if (mStandingsDao.getAllLocalStandingList().size() != 0) {
        KLog.e(TAG, "startPost:先上传站点 " );
        isUpdating = false;
        EventBus.getDefault().post(new UploadStandingPositionEvent(UploadStandingPositionEvent.ADD));
        return;
      }
      if (mFaroDao.findNoUpload().size() > 0) {
        KLog.e(TAG, "startPost:先上传Faro ");
        isUpdating = false;
        EventBus.getDefault().post(new StandEvent(StandEvent.AUTO_START));
        return;
      }

      KLog.e("updateFls upProjectId:" + upProjectId);
      List<FlsEntity> faroFlss;
      if (upProjectId == -1) {
        faroFlss = mFaroFlsDao.getFaroFlssNoUp();
      }else {
        faroFlss = mFaroFlsDao.getFaroFlssProjectIdAndNoUp(upProjectId);
      }
      KLog.e("需要上传的fsl个数：" + faroFlss.size());
      if (faroFlss.size() > 0) {
        FlsEntity flsEntity = faroFlss.get(0);
        // A record with no zip path cannot be uploaded; it is deleted by UUID and the method
        // restarts to take the next one, adding another subscription.
        if (flsEntity.zipFilePath == null || flsEntity.zipFilePath.isEmpty()) {
          KLog.e(flsEntity.getOriginalFileName() + " flsEntity.zipFilePath 为空 删除");
          mFaroFlsDao.deleteFls(flsEntity.standingPositionUUID);
          updateFls();
          return;
        }
        // Set only when a record is actually emitted; every other branch above leaves it false.
        isUpdating = true;
        e.onNext(flsEntity);
      } else {
        isUpdating = false;
        KLog.e("fls已上传完成");
      }
    }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(flsEntity -> {
      KLog.e("upOssOk:" + flsEntity.getUpOssOk() + "  upDataInfoOk:" + flsEntity.getUpDataInfoOk() + " notifyPointOk"
          + flsEntity.getNotifyPointOk());
      // Resume by flags: not yet in OSS goes to uploadToOss, in OSS without server info goes to
      // updateToAppServer, and both done goes straight to the final step.
      if (flsEntity.getUpOssOk()) {
        if (flsEntity.getUpDataInfoOk()) {
          notifyPointCloudService(flsEntity);
        } else {
          updateToAppServer(flsEntity);
        }
      } else {
        uploadToOss(flsEntity);
      }
    }, throwable -> {
      KLog.e(throwable);
      throwable.printStackTrace();
    });
    mDisposables.add(subscribe);
  }

  private class MyBinder extends Binder {}

  private void shwMessage(String message) {
    // Can be called from the download thread; the toast text is carried in msg.obj.
    Message objMsg = Message.obtain();
    objMsg.obj = message;
    mainHandler.sendMessage(objMsg);
  }

  /**
   * 标记点云通知完成，继续上传下一个
   */
  private void notifyPointCloudService(FlsEntity flsEntity) {

    // Final step of one record: it marks notifyPointOk, saves it and calls updateFls, which closes
    // the loop of updateFls, step, updateFls until no record is left.
    Disposable subscribe = Observable.create((ObservableOnSubscribe<FaroEntity>) e -> {
      FaroEntity faroEntity = new FaroEntity();
      faroEntity.setProjectName(flsEntity.projectName);
      faroEntity.setProjectId(flsEntity.projectId);
      faroEntity.setUploaderId(flsEntity.uploaderId);
      faroEntity.setUploaderName(flsEntity.uploaderName);
      faroEntity.setStandingPositionUUID(flsEntity.standingPositionUUID);
      faroEntity.setFloorPlanPictureId(flsEntity.floorPlanPictureId);
      faroEntity.setFaroFileCreateTime(flsEntity.faroFileCreateTime);
      faroEntity.setOriginalFileName(flsEntity.originalFileName);
      faroEntity.setOsspath(flsEntity.OSSPath);
      faroEntity.setFaroInfoId(flsEntity.faroInfoId);

      // Saved before updateFls runs so the next pass sees this record's new state.
      flsEntity.setNotifyPointOk(true);
      mFaroFlsDao.updateFls(flsEntity);
      EventBus.getDefault().post(new FlsListEvent(FlsListEvent.REFRESH));
      updateFls();
      e.onNext(faroEntity);
    }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(s -> {
    }, throwable -> {
      KLog.e(throwable);
      throwable.printStackTrace();
    });
    mDisposables.add(subscribe);
  }

  /**
   * 上传flsEntity信息到服务器
   */
  private void updateToAppServer(FlsEntity flsEntity) {
    Disposable subscribe = Observable.create((ObservableOnSubscribe<FaroEntity>) e -> {
      FaroEntity faroEntity = new FaroEntity();
      faroEntity.setProjectName(flsEntity.projectName);
      faroEntity.setProjectId(flsEntity.projectId);
      faroEntity.setUploaderId(flsEntity.uploaderId);
      faroEntity.setUploaderName(flsEntity.uploaderName);
      faroEntity.setStandingPositionUUID(flsEntity.standingPositionUUID);
      faroEntity.setFloorPlanPictureId(flsEntity.floorPlanPictureId);
      faroEntity.setFaroFileCreateTime(flsEntity.faroFileCreateTime);
      faroEntity.setOriginalFileName(flsEntity.originalFileName);
      faroEntity.setOsspath(flsEntity.OSSPath);

      // Null and 0 both count as no id. Example: faroInfoId 0 with a Faro record for the same UUID
      // holding id 57 sends 57; with no Faro record the own value is sent as is.
      if (flsEntity.faroInfoId == null || flsEntity.faroInfoId == 0) {
        //判断faro表是否有faro信息 有faro信息赋值id 没有用flsEntity自己的
        FaroEntity found = mFaroDao.findOneByUUID(flsEntity.getStandingPositionUUID());
        if (found != null) {
          faroEntity.setFaroInfoId(found.getFaroInfoId());
        } else {//没有
          //自己的可能null 也可能有值
          faroEntity.setFaroInfoId(flsEntity.faroInfoId);
        }
      } else {
        faroEntity.setFaroInfoId(flsEntity.faroInfoId);
      }
      e.onNext(faroEntity);
    }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(faroEntity -> {
      // The network call is nested in the first consumer and runs on its own io subscription; both
      // disposables are tracked for STOP.
      Disposable uploadDisposable = mScanApi.uploadFaroFileInfo(faroEntity)
          .subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(response -> {
            KLog.e(response.toString());
            // On success the server's ids and file names are copied into the local Faro record,
            // which is marked as uploaded, and listeners are told.
            if (response.code == BaseResponse.SUCCESS) {
              FaroEntity serverFaro = response.data;
              //更新faro表
              FaroEntity localEntity = mFaroDao.findOneByUUID(flsEntity.standingPositionUUID);
              if (localEntity != null) {
                localEntity.setFaroInfoId(serverFaro.getFaroInfoId());
                localEntity.setOriginalFileName(serverFaro.getOriginalFileName());
                localEntity.setSaveFileName(serverFaro.getSaveFileName());
                localEntity.setFileDirName(serverFaro.getFileDirName());
                localEntity.setIsFileNameUpload(true);
                mFaroDao.uploadFaro(localEntity);
                KLog.e("更新：" + localEntity.getId() + " faroInfoId " + localEntity.getFaroInfoId() + " originalFileName "
                    + localEntity.getOriginalFileName());
              }
              FaroChangeEvent faroChangeEvent = new FaroChangeEvent(FaroChangeEvent.UPLOAD_STATE);
              faroChangeEvent.isUploadOk = true;
              EventBus.getDefault().post(faroChangeEvent);

              //上传完成 顺便更新faroid
              flsEntity.faroInfoId = serverFaro.getFaroInfoId();
              flsEntity.setUpDataInfoOk(true);
              mFaroFlsDao.updateFls(flsEntity);
              EventBus.getDefault().post(new FlsListEvent(FlsListEvent.REFRESH));
              notifyPointCloudService(flsEntity);
            } else {
              // The chain stops here with upOssOk still set, so a later UP resumes at this server
              // call without uploading the zip again.
              isUpdating = false;
              KLog.e(response.message);
            }
          }, throwable -> {
            isUpdating = false;
            KLog.e(throwable);
            throwable.printStackTrace();
          });
      mDisposables.add(uploadDisposable);
    }, throwable -> {
      KLog.e(throwable);
      throwable.printStackTrace();
    });
    mDisposables.add(subscribe);
  }

  /**
   * 上传zip到oss
   */
  private void uploadToOss(FlsEntity flsEntity) {

    // Uploads the local zip to the OSS key chosen in startDetect; the returned task is kept so
    // STOP can cancel it.
    OSSAsyncTask task =
        OssService.getInstance().asyncResumableUpload(flsEntity.OSSPath, flsEntity.zipFilePath, new OSSUploadCallback() {
          @Override public void onStart() {
            KLog.e(flsEntity.originalFileName + " 开始上传到oss");
          }

          @Override public void onProgress(long currentSize, long totalSize, int progress) {
            // Every progress callback saves the record and posts a one-record event, so the list
            // updates only that row.
            flsEntity.progress = progress;
            mFaroFlsDao.updateFls(flsEntity);
            FlsListEvent event = new FlsListEvent(FlsListEvent.ONE);
            event.setOne(flsEntity);
            EventBus.getDefault().post(event);
          }

          @Override public void onSuccess() {
            KLog.e(flsEntity.originalFileName + " 上传到oss成功");
            // upOssOk is saved before the server step, so a later failure there does not repeat
            // the upload.
            flsEntity.setUpOssOk(true);
            mFaroFlsDao.updateFls(flsEntity);
            FlsListEvent event = new FlsListEvent(FlsListEvent.ONE);
            event.setOne(flsEntity);
            EventBus.getDefault().post(event);
            //oss上传成功后，更新faro表osspath字段
            FaroEntity faroEntity = mFaroDao.findOneByUUID(flsEntity.standingPositionUUID);
            if (faroEntity != null) {
              faroEntity.setOsspath(flsEntity.OSSPath);
              mFaroDao.saveFaro(faroEntity);
            }
            updateToAppServer(flsEntity);
          }

          @Override public void onFailure(String msg) {
            KLog.e("上传oss onFailure:" + msg);
            // After a failure the chain stops here. It starts again only with a new UP event.
            isUpdating = false;
          }
        });
    mOSSAsyncTasks.add(task);
  }

  /**
   * 是否正在扫描
   */
  private boolean faroScanning(FlsEntity flsEntity) throws Exception {
    // Reads the Log file in subfolder 1 of the scan folder on the share.
    SmbFile file = new SmbFile(
        "smb://" + faroSmbIp + "/Scans/Scans/" + flsEntity.originalFileName + "/Scans/1/Log");
    // The exact message is matched by startDetect to treat a missing log as a scan still running.
    if (!file.exists()) {
      //没有log文件的话不下载
      throw new Exception("log文件不存在");
    }
    BufferedReader reader = null;
    try {
      reader = new BufferedReader(new InputStreamReader(file.getInputStream()));
      //一次读入一行，直到读入null为文件结束
      String line;
      // The first line with the completion marker returns false (scan done); reaching the end
      // without it falls through to true.
      while ((line = reader.readLine()) != null) {
        boolean contains = line.contains("ScanServer::informScanCompleted");
        if (contains) {
          return false;
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
      KLog.e(e);
      // Read errors are logged and rethrown, so startDetect marks the record failed.
      throw e;
    } finally {
      if (reader != null) {
        try {
          reader.close();
        } catch (IOException e) {
        }
      }
    }
    return true;
  }

  private void copyToSDcard(SmbFile flsFile, File sdFile, String fileName) throws Exception {
    // Mirrors a remote folder: creates the local directory, copies each file and recurses into
    // each subfolder.
    try {
      sdFile.mkdirs();
      SmbFile[] files = flsFile.listFiles();
      // Only a folder named 1 gets one recheck. Example: 12 entries found, wait 5 s, list again
      // and copy whatever is there then, even if still under 20.
      if ("1/".equals(flsFile.getName())) {
        KLog.e(files.length);
        //文件夹1中不足20个文件和文件夹时，等待后重新获取
        if (files.length < 20) {
          Thread.sleep(5000);
          files = flsFile.listFiles();
          KLog.e("小于20 重新查找后文件数 " + files.length);
        }
      }
      for (SmbFile file : files) {
        File cacheFile = new File(sdFile.getAbsolutePath(), file.getName());
        KLog.e(cacheFile.getAbsolutePath() + " " + file.isFile() + "  " + file.getName());
        if (file.isFile()) {
          // copy closes both streams, so each file's handles are released before the next file.
          copy(file.getInputStream(), new FileOutputStream(cacheFile));
        } else {
          copyToSDcard(file, cacheFile, fileName);
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
      throw e;
    }
  }

  public void copy(InputStream smbFile, OutputStream outputStream) throws Exception {
    BufferedInputStream inputStream = null;
    BufferedOutputStream bufferedOutput = null;
    try {
      inputStream = new BufferedInputStream(smbFile);
      bufferedOutput = new BufferedOutputStream(outputStream);
      // Copies in 1 KB chunks until read returns -1 at end of stream.
      byte[] bytes = new byte[1024];
      int len = 0;
      while (true) {
        len = inputStream.read(bytes);
        if (len == -1) break;
        bufferedOutput.write(bytes, 0, len);
      }
      // Flushes buffered bytes before the streams are closed in finally.
      bufferedOutput.flush();
    } catch (Exception e) {
      e.printStackTrace();
      throw e;
    } finally {
      try {
        // Close errors are only logged, so a successful copy is not reported as failed; an input
        // close error also skips closing the output.
        if (inputStream != null) {
          inputStream.close();
        }
        if (bufferedOutput != null) {
          bufferedOutput.close();
        }
      } catch (IOException e) {
        e.printStackTrace();
      }
    }
  }

  @Override public int onStartCommand(Intent intent, int flags, int startId) {
    // START_STICKY asks the system to recreate the service after it is killed; the intent itself
    // is not used.
    return START_STICKY;
  }
}
