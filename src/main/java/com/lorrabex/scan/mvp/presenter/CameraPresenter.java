/*
 * Pulls new photos off a camera's Wi-Fi SD card, records them in the local database under a
 * standing position, and keeps a list adapter in step with that database. A listing of /DCIM from
 * the card leads to its newest folder, whose listing is filtered to files created in the minute
 * before a given time and saved as new entities. refreshData merges entities passed in with local
 * rows, and the clear methods remove a station's rows locally or through the server. Database and
 * network work runs on RxJava background schedulers, while adapter and view updates go back to the
 * main thread. setActivity, initAdapter and setUUid must run before the other methods, because
 * those read the DAO, the adapter's backing list and the station UUID that these three set.
 */
package com.lorrabex.scan.mvp.presenter;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;

import com.lorrabex.scan.base.BaseUrl;
import com.lorrabex.scan.R;
import com.lorrabex.scan.base.Constant;
import com.lorrabex.scan.greendao.CameraDao;
import com.lorrabex.scan.greendao.entity.CameraEntity;
import com.lorrabex.scan.greendao.entity.FaroFile;
import com.lorrabex.scan.mvp.contract.CameraContract;
import com.lorrabex.scan.mvp.ui.activity.CameraPhotoActivity;
import com.lorrabex.scan.mvp.ui.activity.DownloadActivity;
import com.lorrabex.scan.mvp.ui.adapter.CameraAdapter;
import com.lorrabex.scan.retrofit.ScanApi;
import com.lorrabex.scan.retrofit.response.BaseResponse;
import com.lorrabex.scan.utils.SpfManager;
import com.lorrabex.scan.utils.Util;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.utils.DateTimeUtil;
import com.jess.arms.utils.NetworkType;
import com.jess.arms.utils.WifiUtils;
import com.jess.arms.widget.imageloader.ImageLoader;
import com.socks.library.KLog;
import com.jalnevo.utils.GetFileImg;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

@ActivityScope
public class CameraPresenter extends BasePresenter<CameraContract.Model, CameraContract.View> {
  private RxErrorHandler mErrorHandler;
  private Application mApplication;
  private ImageLoader mImageLoader;
  private AppManager mAppManager;
  /**
   * Replaced on every getPhotoFiles response with the parsed listing of the newest card folder.
   */
  private ArrayList<FaroFile> cameraFileList;
  /**
   * Backing list shared with mCameraAdapter; it is created once in initAdapter and changed in
   * place by getDbData, refreshData and clearNetCameraNext, so it is null until initAdapter runs.
   */
  private List<CameraEntity> mCameraEntityList;
  private CameraAdapter mCameraAdapter;
  private CameraDao mCameraDao;
  private Activity mActivity;
  private Constant mConstant;
  /**
   * Holds only the most recent request from getFileList or getPhotoFiles; each request is also
   * registered through addDispose.
   */
  private Disposable mDisposable;
  private String standingPositionUUID;//对应站位UUID
  private ScanApi mScanApi;
  private ScanApi stringApi;
  private String projectName;//项目名当成文件夹名
  private long projectId;
  private long floorPlanPictureId;

  @Inject
  public CameraPresenter(CameraContract.Model model, CameraContract.View rootView, RxErrorHandler handler, Application application
          , ImageLoader imageLoader, AppManager appManager, ScanApi scanApi, Retrofit.Builder stringBuliderProvider, OkHttpClient client) {
    super(model, rootView);
    this.mErrorHandler = handler;
    this.mApplication = application;
    this.mImageLoader = imageLoader;
    this.mAppManager = appManager;
    this.mScanApi = scanApi;
    // A second ScanApi aimed at the FlashAir base URL with a scalars converter, used only for the
    // card's file listings, while mScanApi is used for the server delete.
    stringApi = stringBuliderProvider
            .baseUrl(BaseUrl.FLASHAIR + "/")
            .client(client)
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(ScalarsConverterFactory.create())//请求接口定义:字符串格式，返回值类型String
            .build().create(ScanApi.class);
  }

  public void setActivity(Activity mActivity) {
    this.mActivity = mActivity;
    // The DAO is created here, so any method that reads mCameraDao needs setActivity to have run
    // first.
    mCameraDao = new CameraDao();
    try {
      // User details come from the stored "USER" object; if deserialization throws, the stack
      // trace is printed and mConstant stays null.
      mConstant = (Constant) SpfManager.deSerialization(SpfManager.getObject(mActivity, "USER"));
    } catch (IOException | ClassNotFoundException e) {
      e.printStackTrace();
    }
  }

  public void refreshFloorId(long id) {
    this.floorPlanPictureId = id;
  }

  public void initAdapter() {
    // The null guard builds the adapter and its list once; repeat calls leave both untouched and
    // do not call setAdapter again.
    if (mCameraAdapter == null) {
      mCameraEntityList = new ArrayList<>();
      mCameraAdapter = new CameraAdapter(mCameraEntityList);
      mCameraAdapter.setOnItemClickListener((view, viewType, data, position) -> {
        // The PublishSubject only moves the file-existence checks onto the io scheduler; it is
        // subscribed before onNext(1) below, so that single emission is received.
        Subject<Integer> integerSubject = PublishSubject.create();
        integerSubject.observeOn(Schedulers.io())
                .compose(mRootView.life())
                .subscribe(o -> {
                  List<CameraEntity> list = new ArrayList<>();
                  // Keeps only entities whose image exists at
                  // PROJECT_PATH/<projectName>/cameras/<originalFileName>; with three rows and two
                  // files present, list gets two entries and "out" is false.
                  for(CameraEntity entity : mCameraEntityList) {
                    File file = new File(GetFileImg.PROJECT_PATH + "/" + entity.getProjectName() + "/cameras/" + entity.getOriginalFileName());
                    if(file.exists()) {
                      list.add(entity);
                    }
                  }
                  if(list.size() > 0) {
                    Intent intent = new Intent(mActivity, CameraPhotoActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putParcelableArrayList("list", (ArrayList<CameraEntity>) list);
                    bundle.putBoolean("out", list.size() == mCameraEntityList.size()); // 查看照片的来源
                    // If the tapped row has no local file, "index" is -1 rather than a position in
                    // list.
                    if(list.contains(mCameraEntityList.get(position))) {
                      bundle.putInt("index", list.indexOf(mCameraEntityList.get(position)));
                    }else {
                      bundle.putInt("index", -1);
                    }

                    intent.putExtra("bundle", bundle);
                    mActivity.startActivity(intent);
                  }else {
                    // This callback runs on the io thread, so the message is posted back to the UI
                    // thread.
                    mActivity.runOnUiThread(() -> mRootView.showMessage(mApplication.getString(R.string.no_local_files)));
                  }
                }, e -> KLog.e(e));
        integerSubject.onNext(1);
      });

      mRootView.setAdapter(mCameraAdapter);//设置适配器
    }
  }

  /**
   * 设置站位的UUID，设置当前项目名，用来区分项目的文件夹名
   * @param uuidName
   * @param projectName
   */
  public void setUUid(String uuidName, String projectName, long pProjectId, long fpPictureId) {
    this.standingPositionUUID = uuidName;
    this.projectName = projectName;
    this.projectId = pProjectId;
    this.floorPlanPictureId = fpPictureId;
  }


  /**
   * 获取flash上传的图片文件列表名
   * @param nowTime 当前系统时间
   */
  public void getFileList(String nowTime) {
    // The /DCIM listing is read only to find the most recent folder; an empty or unparsable
    // listing ends the chain without any message.
    mDisposable = stringApi.getFlashFile("/DCIM")
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(response -> {
              String string = response.string();
              BufferedReader reader = new BufferedReader(new StringReader(string));
              List<FaroFile> fileList = new ArrayList<>();
              String line = null;
              try {
                while ((line = reader.readLine()) != null) {
                  // A line equal to this header is skipped rather than parsed, and lines that
                  // Util.FlashariData returns null for are dropped.
                  if (line.equals("WLANSD_FILELIST"))
                    continue;
                  FaroFile faroFile = Util.FlashariData(line);
                  if (faroFile != null) {
                    fileList.add(faroFile);
                  }
                }
              } catch (IOException e) {
                e.printStackTrace();
              }
              if (fileList.size() == 0) {
                return;
              }
              FaroFile faroFile = new FaroFile();
              // Picks the entry with the largest createTime; the comparison is strict, so on a tie
              // the earlier entry is kept, and an entry must beat the default createTime of a
              // fresh FaroFile to be chosen.
              for (FaroFile fl : fileList) {
                if (fl.createTime > faroFile.createTime)
                  faroFile = fl;
              }
              getPhotoFiles(faroFile, nowTime);
            }, e -> KLog.e(e));
    addDispose(mDisposable);
  }


  /**
   * 获取这个拍照文件中的图片
   * @param faroFile
   * @param nowTime
   */
  private void getPhotoFiles(FaroFile faroFile, String nowTime) {
    mDisposable = stringApi.getFlashFile(faroFile.parent + "/" + faroFile.fileName)
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .subscribe(response -> {
              String string = response.string();
              BufferedReader reader = new BufferedReader(new StringReader(string));
              cameraFileList = new ArrayList<>();
              String line = null;
              try {
                while ((line = reader.readLine()) != null) {
                  if (line.equals("WLANSD_FILELIST"))
                    continue;
                  FaroFile listedFile = Util.FlashariData(line);
                  if (listedFile != null) {
                    cameraFileList.add(listedFile);
                  }
                }
              } catch (IOException e) {
                e.printStackTrace();
              }
              newCamera(cameraFileList, nowTime);
            }, e -> KLog.e(e));
    addDispose(mDisposable);
  }

  /**
   * 筛选出当前时间前1分钟内产生的相机文件
   */
  public void newCamera(List<FaroFile> faroFiles, String nowTime) {
    List<FaroFile> newFaroFiles = new ArrayList<>();
    // The window is 60 * 1000 = 60000 ms: if nowTime parses to T, a file with createTime T - 30000
    // is kept and one with T - 61000 is dropped; files stamped after T also pass, since only a
    // lower bound is checked.
    long nowLongTime = DateTimeUtil.getTimeMillis(nowTime, "yyyy-MM-dd HH:mm:ss");
    for (int ff = 0; ff < faroFiles.size(); ff++) {
      // Logs each candidate's time, the cutoff, whether it passes and its name, at error level.
      KLog.e(faroFiles.get(ff).createTime + "  " + DateTimeUtil.getTimeFromMillisecond(Long.valueOf(faroFiles.get(ff).createTime), "yyyy-MM-dd HH:mm:ss") + "  "
              + (nowLongTime - 60 * 1000) + "  " + DateTimeUtil.getTimeFromMillisecond(Long.valueOf(nowLongTime - 60 * 1000), "yyyy-MM-dd HH:mm:ss") + "  " + (faroFiles.get(ff).createTime >= (nowLongTime - 60 * 1000)) + "  " + faroFiles.get(ff).fileName);
      if (faroFiles.get(ff).createTime >= (nowLongTime - 60 * 1000)) {//取对方与当前系统时间的1分钟内所产生作为搜索依据
        newFaroFiles.add(faroFiles.get(ff));
      }
    }

    saveDb(newFaroFiles);
  }

  /**
   * 保存数据库
   * @param cameraFiles
   */
  private void saveDb(List<FaroFile> cameraFiles) {
    Observable.create(emitter -> {
      List<CameraEntity> list = new ArrayList<>();
      for (FaroFile faroFile : cameraFiles) {
        // Two duplicate checks by file name: already recorded for this standing position, or
        // already present anywhere in the project; either one skips the file.
        if (mCameraDao.findCameraByUuidName(standingPositionUUID, faroFile.fileName).size() > 0) {//原文件名，先判断名字是否已经存在当前站位里，存在则跳过
          continue;
        } else {
          List<CameraEntity> downFileList = mCameraDao.findCameraByNameInProject(faroFile.fileName, projectName);
          if (downFileList.size() > 0) {
            continue;
          } else {//没有重名在保存名为uuid的位置里，位置名，文件创建时间
            CameraEntity cameraEntity = new CameraEntity(Parcel.obtain());
            // Slashes are removed from the card's file name before it is stored.
            cameraEntity.setOriginalFileName(faroFile.fileName.replace("/", ""));
            cameraEntity.setFloorPlanOictureId(floorPlanPictureId);//设置平面图id
            cameraEntity.setProjectName(projectName);
            cameraEntity.setUploaderName(mConstant.userName);
            cameraEntity.setUploaderId(mConstant.userId);
            cameraEntity.setStandingPositionUUID(standingPositionUUID);
            cameraEntity.setWifiName(WifiUtils.getConnectWifiSsid(mApplication).replace("\"", ""));//设置当前相机链接的wifi的ssid设置成拍照设备（用来区别设备等）
            cameraEntity.setIsFileNameUpload(false);
            cameraEntity.setIsDataUpload(false);
            cameraEntity.setIsDownload(false);
            cameraEntity.setCreateTime(Long.valueOf(DateTimeUtil.getStampTime()));//保存图片时间
            cameraEntity.setCaptureTime(faroFile.createTime);//设置相机本地文件时间
            cameraEntity.setProjectId(projectId);
            // The save name is the current time, an underscore, and the original name with ".JPG"
            // removed, then ".JPG" appended; IMG_0001.JPG becomes <yyyyMMdd_HHmmss>_IMG_0001.JPG,
            // while a name ending in lowercase .jpg keeps that suffix and also gains ".JPG".
            cameraEntity.setSaveFileName(DateTimeUtil.getNowTime("yyyyMMdd_HHmmss") + "_" + cameraEntity.getOriginalFileName().replace(".JPG", "") + ".JPG");
            list.add(cameraEntity);
          }
        }
      }
      // Emits 1 when at least one new entity was saved, and 2 when every file was skipped or the
      // input list was empty.
      if (list.size() > 0) {
        mCameraDao.saveCameraList(list);
        emitter.onNext(1);
      } else {
        emitter.onNext(2);
      }
    }).observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .compose(mRootView.life())
            .doOnNext(integer -> {
              if ((int) integer == 1) {
                mRootView.showMessage(mApplication.getString(R.string.has_save_name));
                Intent intent = new Intent(mActivity, DownloadActivity.class);
                intent.putExtra("floorPlanPictureId", floorPlanPictureId);
                intent.putExtra("projectName", projectName);
                mActivity.startActivity(intent);
              } else {
                mRootView.showMessage(mApplication.getString(R.string.no_file_name));
              }
            })
            .observeOn(Schedulers.io())
            .map(o -> mCameraDao.findCameraByUUID(standingPositionUUID))//查询最新的本地站位的相机照片数据结果返给acitivy列表刷新
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(strings -> {
              mRootView.dataChange();
              mCameraAdapter.clearData();
              mCameraAdapter.setData(strings);
            }, e -> KLog.e(e));
  }

  /**
   * 获取本地UUID站位的文件列表数据
   */
  public void getDbData() {
    // Reads every row for the station on io; an empty result leaves the current list as it is, but
    // loading is hidden either way.
    Observable.<List<CameraEntity>>create(emitter -> emitter.onNext(mCameraDao.findCameraByUUID(standingPositionUUID))).observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .compose(mRootView.life())
            .subscribe(cameraEntities -> {
              if (cameraEntities.size() > 0) {
                mRootView.setViewVisible();
                mCameraEntityList.clear();
                mCameraAdapter.notifyDataSetChanged();
                mCameraEntityList.addAll(cameraEntities);
                mCameraAdapter.notifyDataSetChanged();
              }
              mRootView.hideLoading();
            });

  }


  /**
   * 刷新本地列表数据
   * @param cameraEntities
   */
  public void refreshData(List<CameraEntity> cameraEntities) {
    mRootView.setViewVisible();
    // This runs on a single background thread, one refresh at a time, and hands the new rows to the
    // main thread, which changes the adapter's list; the first onNext(0) pushes the cleared list to the adapter straight away.
    List<CameraEntity> newList = new ArrayList<>();
    Observable.create(emitter -> {
      emitter.onNext(0);
      // Rows already uploaded are deleted first, so the name lookup below can only match rows that
      // survive that delete.
      mCameraDao.deleteAllUploadedCameraByUUID(standingPositionUUID);//先删除已上传的数据在本地
      for (CameraEntity cameraEntity : cameraEntities) {//然后循环网络的数据进行判断
        List<CameraEntity> list = mCameraDao.findCameraLocalByUUID(standingPositionUUID, cameraEntity.getOriginalFileName());
        // A local row with the same original name is updated and reused, and the incoming entity
        // is not saved.
        if (list.size() > 0) {
          CameraEntity localEntity = list.get(0);
          localEntity.setFileNameUpload(true);
          localEntity.setFloorPlanOictureId(floorPlanPictureId);//设置平面图id
          mCameraDao.uploadCamera(localEntity);
          newList.add(localEntity);
        } else {
          // An entity with a non-empty osspath is marked as uploaded and downloaded, with all four
          // size fields set to 100.
          if (cameraEntity.getOsspath()!=null&&!cameraEntity.getOsspath().isEmpty()){
            cameraEntity.setIsDataUpload(true);
            cameraEntity.setIsDownload(true);
            cameraEntity.setAllDownSize(100L);
            cameraEntity.setDownSize(100L);
            cameraEntity.setUpSize(100L);
            cameraEntity.setAllUpSize(100L);
          }
          cameraEntity.setFileNameUpload(true);
          cameraEntity.setFloorPlanOictureId(floorPlanPictureId);//设置平面图id
          mCameraDao.saveCamera(cameraEntity);
          newList.add(cameraEntity);
        }
      }
      emitter.onNext(1);
    }).observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.single())
            .compose(mRootView.life())
            .subscribe(o -> {
              mCameraEntityList.clear();
              // Only emission 1, sent after the loop, fills the list from newList and hides
              // loading.
              if ((int) o == 1) {
                mCameraEntityList.addAll(newList);
              }
              mCameraAdapter.setData(mCameraEntityList);
              if ((int) o == 1)
                mRootView.hideLoading();
            });

  }

  /**
   * 存在本地未上传的数据时清空本地站位数据
   */
  public void clearDbFiles() {
    Observable.create(emitter -> {
      // Deletes every row of the station, but only when at least one of them is not uploaded;
      // emits 1 after deleting and 0 when no such row exists.
      if (mCameraDao.findCameraNoUpByUUID(standingPositionUUID).size() > 0) {
        mCameraDao.deleteCameraByUUID(standingPositionUUID);
        emitter.onNext(1);
      } else {
        emitter.onNext(0);
      }
    }).observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .compose(mRootView.life())
            .subscribe(integer -> {
              if ((int) integer == 0) {
                mRootView.showMessage(mApplication.getString(R.string.no_can_clear_photo));
              } else {
                mCameraAdapter.clearData();
                mRootView.showMessage(mApplication.getString(R.string.clear_photo));
              }
            }, e -> KLog.e(e));
  }

  /**
   * 清空存在的数据
   */
  public void clearNetCamera() {
    // When the phone is on a camera network (Theta or FlashAir), Wi-Fi is switched off and the
    // connection is checked after 1500 ms; the server delete runs only if some other network is
    // active by then.
    if (WifiUtils.isTheta(mApplication) || WifiUtils.isFlashAir(mApplication)) {//说明链接的是相机wifi
      WifiUtils.toggleWiFi(mApplication, false);//关闭网络链接
      addDispose(Flowable.timer(1500, TimeUnit.MILLISECONDS)
              .subscribeOn(Schedulers.newThread())
              .observeOn(AndroidSchedulers.mainThread())
              .subscribe(aLong -> {
                NetworkType networkType = WifiUtils.getNetworkType(mApplication);
                // No network or an unknown one gives no_net, and still being on a camera network
                // gives net_error; both stop without deleting.
                if (networkType == NetworkType.NETWORK_NO || networkType == NetworkType.NETWORK_UNKNOWN) {
                  mRootView.showMessage(mApplication.getString(R.string.no_net));
                } else if (WifiUtils.isTheta(mApplication) || WifiUtils.isFlashAir(mApplication)) {
                  mRootView.showMessage(mApplication.getString(R.string.net_error));
                } else {
                  clearNetCameraNext();
                }
              }));
    } else {
      clearNetCameraNext();
    }
  }

  /**
   * 网络删除操作
   */
  public void clearNetCameraNext() {
    // The subject is subscribed before the request starts, so the response pushed to it later
    // shows the server message and refreshes the adapter.
    Subject subject = PublishSubject.create();
    subject.observeOn(AndroidSchedulers.mainThread())
            .compose(mRootView.life())
            .subscribe(o -> {
              BaseResponse res = (BaseResponse) o;
              mRootView.showMessage(res.getMsg());
              mCameraAdapter.notifyDataSetChanged();
            });
    mScanApi.deleteCameras(standingPositionUUID)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(mRootView.life())
            .subscribe(response -> {
              // Local rows and the list are cleared only on SUCCESS, but the server message is
              // shown for any code; request errors are only logged.
              if (response.getCode() == BaseResponse.SUCCESS) {//删除本地该uuid站位下的相机照片数据并将数据源清空了
                mCameraDao.deleteCameraByUUID(standingPositionUUID);
                mCameraEntityList.clear();
              }
              subject.onNext(response);
            }, e -> KLog.e(e));
  }

  /**
   * 清空，判断本地是否存在已上传的数据，再进行对应的操作
   */
  public void clearCamera() {
    // This query runs on the caller's thread. Any uploaded row for the station sends the clear
    // through the server; otherwise only local rows are cleared, and only if some are not
    // uploaded.
    if (mCameraDao.findCameraByUUIDAndUp(standingPositionUUID, true).size() > 0) {
      clearNetCamera();
    } else {
      clearDbFiles();
    }
  }


  @Override
  public void onDestroy() {
    // References are dropped only after the base teardown has run.
    super.onDestroy();
    this.mErrorHandler = null;
    this.mAppManager = null;
    this.mImageLoader = null;
    this.mApplication = null;
  }
}
