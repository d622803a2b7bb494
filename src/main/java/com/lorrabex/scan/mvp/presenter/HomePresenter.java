/*
 * Drives the home screen. It fetches the user's projects from the server, merges them into locally
 * stored project records, and fills a list adapter that it shares with the view. It also starts
 * and stops lease billing, registers and fetches the photographic equipment bound to this phone,
 * handles taps on list items, builds a share image and switches the app language. On the first
 * showProjectList call the lease order is synced before projects are fetched; later calls fetch
 * projects directly, and mInitialized records which path applies. Network calls run on the io
 * scheduler and deliver on the main thread, and each subscription is registered with addDispose so
 * terminateRunningTask can cancel it.
 */
package com.lorrabex.scan.mvp.presenter;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.blankj.utilcode.util.ToastUtils;
import com.lorrabex.scan.R;
import com.lorrabex.scan.base.AlpcerLoginManager;
import com.lorrabex.scan.base.BaseAlpcerResponse;
import com.lorrabex.scan.custom.MyAlertDialog;
import com.lorrabex.scan.dialog.AlpcerDialogs;
import com.lorrabex.scan.dialog.ShareDialog;
import com.lorrabex.scan.event.RealtimeBillingEvent;
import com.lorrabex.scan.greendao.FactoryProjectDb;
import com.lorrabex.scan.greendao.entity.FactoryProject;
import com.lorrabex.scan.mvp.contract.HomeContract;
import com.lorrabex.scan.mvp.model.entity.DeviceInfo;
import com.lorrabex.scan.mvp.ui.activity.LoginActivity;
import com.lorrabex.scan.mvp.ui.activity.PictureShareActivity;
import com.lorrabex.scan.mvp.ui.activity.TakePhoto2Activity;
import com.lorrabex.scan.mvp.ui.activity.WebViewActivity;
import com.lorrabex.scan.mvp.ui.adapter.FactoryProjectListAdapter;
import com.lorrabex.scan.mvp2.base.AlpcerNetListener;
import com.lorrabex.scan.mvp2.base.AlpcerSubscriber;
import com.lorrabex.scan.retrofit.AlpcerApi;
import com.lorrabex.scan.retrofit.response.BaseResponse;
import com.lorrabex.scan.retrofit.response.FactoryProjectBean;
import com.lorrabex.scan.retrofit.response.LeaseOrderInteractor;
import com.lorrabex.scan.retrofit.response.PhotographicEquipmentBean;
import com.lorrabex.scan.retrofit.response.PhotographicEquipmentInteractor;
import com.lorrabex.scan.service.RealtimeBillingService;
import com.lorrabex.scan.utils.DeviceStateManager;
import com.lorrabex.scan.utils.DeviceUtils;
import com.lorrabex.scan.utils.SpfManager;
import com.lorrabex.scan.utils.ToolUtils;
import com.lorrabex.scan.utils.Util;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.utils.AppLanguageUtils;
import com.jess.arms.utils.SDCardHelper;
import com.jess.arms.widget.imageloader.ImageLoader;
import com.socks.library.KLog;
import com.jalnevo.listener.DialogListener;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.yzq.zxinglibrary.encode.CodeCreator;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import org.simple.eventbus.EventBus;

/**
 * Also acts as the adapter's click listener, so every tap inside a project row is routed to
 * onItemClick.
 */
@ActivityScope
public class HomePresenter extends BasePresenter<HomeContract.Model, HomeContract.View>
    implements FactoryProjectListAdapter.OnItemClickListener {
  /**
   * Compared against SDCardHelper.getSDCardFreeSize() in checkFreeSpace; 1024*2 evaluates to 2048,
   * in whatever unit that helper reports.
   */
  private static final long WARNING_FREESPACE_SIZE = 1024*2;

  private Application mApplication;
  private ImageLoader mImageLoader;
  private AppManager mAppManager;
  private RxErrorHandler mErrorHandler;
  private AlpcerApi mAlpcerApi;

  /**
   * Shared by initLeaseOrderInfo and getProjectList, so it only holds the most recent of the two
   * requests; each request is also handed to addDispose.
   */
  private Disposable disposableGetList;
  private Disposable disposableReleaseSpace;
  private Disposable disposableReleaseSpace2;

  private FactoryProjectListAdapter mAdapter;
  /**
   * The adapter's backing list. It is created once and only mutated in place (clear, addAll, add),
   * so the adapter keeps pointing at the same instance; assigning a new list here would detach it
   * from the adapter.
   */
  private final List<FactoryProject> mList = new ArrayList<>();
  private FactoryProjectDb mFactoryProjectDb;
  /*key为projectUid, value为projectName*/
  private final HashMap<String, String> projectsInServerMap = new HashMap<>();
  /**
   * Stays false until a lease-order sync returns code 0 or -3; showProjectList reads it to decide
   * whether to sync first.
   */
  private boolean mInitialized = false;
  /**
   * True from the share start callback until a finishing callback clears it; onShareResume uses it
   * to hide a loading indicator that no callback has cleared.
   */
  private boolean mSharing;
  /**
   * Changed only through setIsInTheBilling, which also updates the view and the adapter.
   */
  private boolean mInTheBilling;
  /**
   * Holds whichever of billingStart or billingEnd ran last.
   */
  private Disposable mBillingDisposable;
  /**
   * Kept as a field so the item-click lambda in chooseLanguage can dismiss the same dialog it is
   * attached to; a local variable being assigned from that call could not be referenced inside the
   * lambda.
   */
  private AlertDialog alertDialog;

  @Inject
  public HomePresenter(HomeContract.Model model, HomeContract.View rootView,
      RxErrorHandler handler, Application application, ImageLoader imageLoader, AppManager appManager,
      AlpcerApi alpcerApi) {
    super(model, rootView);
    this.mErrorHandler = handler;
    this.mApplication = application;
    this.mImageLoader = imageLoader;
    this.mAppManager = appManager;
    this.mAlpcerApi = alpcerApi;
    // Used on the io thread inside getProjectList's map step and on the main thread in
    // addProjectToList.
    mFactoryProjectDb = new FactoryProjectDb();
  }

  /**
   * Drops the injected references and disposes each tracked handle, nulling it so that a repeated
   * call skips it.
   */
  @Override
  public void onDestroy() {
    super.onDestroy();
    this.mErrorHandler = null;
    this.mAppManager = null;
    this.mImageLoader = null;
    this.mApplication = null;
    if(disposableGetList != null) {
      disposableGetList.dispose();
      disposableGetList = null;
    }
    if(disposableReleaseSpace != null){
      disposableReleaseSpace.dispose();
      disposableReleaseSpace = null;
    }
    if(disposableReleaseSpace2 != null){
      disposableReleaseSpace2.dispose();
      disposableReleaseSpace2 = null;
    }
  }

  /**
   * Creates the adapter lazily on the first call, binding it to mList with this presenter as
   * listener, then loads data. For example, the first call goes to initLeaseOrderInfo, which on
   * code 0 calls getProjectList; a later call, such as the one after a delete, goes straight to
   * getProjectList. This must run before anything reaches setIsInTheBilling or addProjectToList,
   * because both use mAdapter.
   */
  public void showProjectList() {
    if(mAdapter == null) {
      mAdapter = new FactoryProjectListAdapter(mList,this);
      mRootView.setAdapter(mAdapter);
    }

    //首次先同步租赁订单状态，再获取项目列表
    if(mInitialized) getProjectList();
    else initLeaseOrderInfo();
  }

  public boolean getIsInitialized() {
    return mInitialized;
  }

  /**
   * 从数据库查找项目，加入列表并进入该项目
   * @param uid
   */
  public void addProjectToList(long uid) {
    // Nothing happens when no local record matches uid. A match is appended to the end without
    // re-sorting, so it stays last until the next fetch sorts the list by id, descending.
    FactoryProject project =  mFactoryProjectDb.findProjectByUid(uid);
    if(project != null) {
      mList.add(project);
      projectsInServerMap.put(String.valueOf(project.getUid()), project.getProjectName());
      mAdapter.notifyDataSetChanged();
      mRootView.enterProject(project);
    }
  }

  /**
   * Fetches the user's lease order. Billing resumes only when the order exists, its timing-end
   * flag is false, remaining time is positive, and the phoneDeviceUid in default preferences
   * equals the order's mobile device uuid. For example, 60000 ms remaining on this phone posts a
   * RealtimeBillingEvent carrying 6100, 60000 and the order uid, switches the billing display on
   * and enables project operations. Code -3 skips billing but still marks the presenter
   * initialized and fetches projects. Any other code shows a failure and leaves mInitialized
   * false, so the next showProjectList repeats the sync.
   */
  public void initLeaseOrderInfo() {
    disposableGetList = mAlpcerApi.getLeaseOrder(
        AlpcerLoginManager.getInstance().getPersonalInfo().getUid())
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .compose(mRootView.life())
        .subscribe((response) ->  {
          if(response.code == 0) {
            LeaseOrderInteractor orderInfo = response.data;
            if(orderInfo != null && !orderInfo.timingEndSign && orderInfo.remainingTimeMillis > 0) {
              SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(mApplication);
              // A null default means a phone that never stored a uid cannot match any order;
              // billingStart uses "default" instead.
              String phoneDeviceUid = defaultSharedPreferences.getString("phoneDeviceUid", null);
              if(phoneDeviceUid != null && phoneDeviceUid.equals(orderInfo.mobileDeviceUuid)) {
                EventBus.getDefault().post(new RealtimeBillingEvent(6100,
                        orderInfo.remainingTimeMillis, orderInfo.uid));
                mRootView.setBillingSwitchDispStatus(true);
                setIsInTheBilling(true);
              }
            }
            mInitialized = true;
            getProjectList();
          }
          else if(response.code == -3) {
            mInitialized = true;
            getProjectList();
          }
          else
            mRootView.showMessage(mApplication.getString(R.string.get_project_list_fail));
        }, (throwable -> {
          KLog.e(throwable);
          throwableStr((Activity)mRootView, throwable);
        }));
    addDispose(disposableGetList);
  }

  /**
   * 从服务端获取项目列表，并用服务端信息更新本地数据库中的项目
   */
  private void getProjectList() {
    // Both collections are built off the main thread inside map and are only copied into mList and
    // projectsInServerMap on the main thread after success, so the adapter never sees a partially
    // built list.
    final List<FactoryProject> newList = new ArrayList<>();
    final HashMap<String, String> newMap = new HashMap<>();
    disposableGetList = mAlpcerApi.getFactoryProjectListByUserId(AlpcerLoginManager.getInstance().getPersonalInfo().getUid())
        .map((response) -> {
          if(response.code == BaseResponse.SUCCESS) {
            if(response.data != null) {
              List<FactoryProjectBean> result = response.data;
              // Only projects that already have a local record are updated and listed. A server
              // project without one still goes into newMap but not newList, so the uid map can
              // hold more entries than the list shows.
              for (FactoryProjectBean projectBean : result) {
                newMap.put(String.valueOf(projectBean.uid), projectBean.modelName);
                FactoryProject dbProject = mFactoryProjectDb.findProjectByUid(projectBean.uid);
                if (dbProject != null) {
                  dbProject.setProjectName(projectBean.modelName);
                  dbProject.setScanLocation(projectBean.address);
                  dbProject.setCoverUrl(projectBean.coverUrl);
                  dbProject.setProjectDescription(projectBean.desc);
                  dbProject.setIsOpened(projectBean.opened);
                  dbProject.setIsOnline(projectBean.onLined);
                  dbProject.finished = projectBean.finished;
                  // finished is a nullable Boolean; null counts as not finished.
                  if (projectBean.finished != null && projectBean.finished) dbProject.setIsSolverFinished(true);
                  else dbProject.setIsSolverFinished(false);
                  // The panorama url is copied only for finished projects, so an unfinished
                  // project keeps whatever url was stored before.
                  if(dbProject.getIsSolverFinished())
                    dbProject.setPanoramaUrl(projectBean.panoramaUrl);
                  mFactoryProjectDb.saveProject(dbProject);
                  newList.add(dbProject);
                }
              }
            }
            // Sorts by local id, descending: ids 3, 7, 5 become 7, 5, 3.
            Collections.sort(newList, (project1, project2) -> (int)(project2.getId() - project1.getId()));
          }
          return response;
        })
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .compose(mRootView.life())
        .subscribe((response) ->  {
          // The refresh indicator is cleared on success, on failure and again in the error
          // handler.
          mRootView.showRefreshing(false);
          if(response.code == BaseResponse.SUCCESS) {
            // On a failure code the branches below run instead, so the previous list and map stay
            // unchanged.
            mList.clear();
            mList.addAll(newList);
            projectsInServerMap.clear();
            projectsInServerMap.putAll(newMap);
            mAdapter.notifyDataSetChanged();
          }
          else if(response.getMsg() != null) {
            mRootView.showMessage(response.getMsg());
          }
          else
            mRootView.showMessage(mApplication.getString(R.string.get_project_list_fail));
        }, (throwable -> {
          mRootView.showRefreshing(false);
          KLog.e(throwable);
          throwableStr(mApplication, throwable);
        }));
    addDispose(disposableGetList);
  }

  /**
   * Shows a confirm dialog whose message includes the name of the project at position, so position
   * must be a valid index into mList.
   */
  public void deleteProject(int position) {
    MyAlertDialog.chooseDialog((Activity) mRootView, R.string.delete_project,
            mApplication.getString(R.string.delete_project_tip,
            mList.get(position).getProjectName()), new DialogListener() {
              @Override
              public void cancelListener() {

              }

              @Override
              public void okListener() {

              }
            });
  }

  /**
   * Registers this phone's equipment using the names and MACs cached in DeviceUtils plus the
   * logged-in user's uid. Code 0 with data is reported as added, and code 0 with null data as a
   * repeated device. A server message takes precedence over the generic failure text.
   */
  public void addPhotographicDevice() {
    PhotographicEquipmentInteractor interactor = new PhotographicEquipmentInteractor();
    interactor.equipmentName = DeviceUtils.getInstance().getDeviceName();
    interactor.imei = DeviceUtils.getInstance().getImei();
    interactor.equipmentMac = DeviceUtils.getInstance().getBluetoothDevice().mac;
    interactor.spareEquipmentMac = DeviceUtils.getInstance().getSpareBluetoothDevice().mac;
    DeviceInfo thetaDevice = DeviceUtils.getInstance().getThetaDevice();
    interactor.cameraSerialNumber = thetaDevice.username;
    interactor.cameraMac = thetaDevice.mac;
    interactor.clientUid = AlpcerLoginManager.getInstance().getPersonalInfo().getUid();
    addDispose(mAlpcerApi.addPhotographicEquipment(interactor)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe((response -> {
          if(response.code == 0) {
            if(response.data != null)
              mRootView.showMessage(mApplication.getString(R.string.add_device_success));
            else
              mRootView.showMessage(mApplication.getString(R.string.repeated_device));
          }
          else if(response.getMsg() != null) {
            mRootView.showMessage(response.getMsg());
          }
          else
            mRootView.showMessage(mApplication.getString(R.string.add_device_fail));
        }), (throwable -> {
          KLog.e(throwable);
          throwableStr(mApplication, throwable);
        })));
  }

  /**
   * Builds the same payload as addPhotographicDevice, adds the cached device uid, and calls the
   * update endpoint instead.
   */
  private void updatePhotographicDevice() {
    PhotographicEquipmentInteractor interactor = new PhotographicEquipmentInteractor();
    interactor.equipmentName = DeviceUtils.getInstance().getDeviceName();
    interactor.imei = DeviceUtils.getInstance().getImei();
    interactor.equipmentMac = DeviceUtils.getInstance().getBluetoothDevice().mac;
    interactor.spareEquipmentMac = DeviceUtils.getInstance().getSpareBluetoothDevice().mac;
    DeviceInfo thetaDevice = DeviceUtils.getInstance().getThetaDevice();
    interactor.cameraSerialNumber = thetaDevice.username;
    interactor.cameraMac = thetaDevice.mac;
    interactor.uid = DeviceUtils.getInstance().getDeviceUid();
    interactor.clientUid = AlpcerLoginManager.getInstance().getPersonalInfo().getUid();
    addDispose(mAlpcerApi.updatePhotographicEquipment(interactor)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe((response -> {
          if(response.code == 0) {
              mRootView.showMessage(mApplication.getString(R.string.refresh_device_success));
          }
          else if(response.getMsg() != null) {
            mRootView.showMessage(response.getMsg());
          }
          else
            mRootView.showMessage(mApplication.getString(R.string.refresh_device_fail));
        }), (throwable -> {
          KLog.e(throwable);
          throwableStr(mApplication, throwable);
        })));
  }

  /**
   * Dispatches on the id of the tapped view. The row body and the picture-management button both
   * warn on low space and then enter the project. Delete asks for confirmation and, if a network
   * is available, deletes on the server and reloads the list.
   */
  @Override
  public void onItemClick(FactoryProject project, View view) {
    if (view.getId() == R.id.item || view.getId() == R.id.ll_pic_mgt) {
      checkFreeSpace();
      mRootView.enterProject(project);
    }

    // Kept separate from the check above, so the row and picture-management ids still pass through
    // this chain and match none of its branches.
    if (view.getId() == R.id.ll_view) {
      String url = project.getPanoramaUrl();
      if (url != null) {
        Intent intent = new Intent((Activity) mRootView, WebViewActivity.class);
        intent.putExtra("url", url);
        mRootView.launchActivity(intent);
      } else {
        mRootView.showMessage(mApplication.getString(R.string.none_panorama_link));
      }
    } else if (view.getId() == R.id.ll_share) {
      //分享功能
      ShareDialog.of((Activity) mRootView).shareInfo(project.getPanoramaUrl(),
              project.getCoverUrl(), project.getProjectName(), project.getProjectDescription())
              .shareListener(new UMShareListener() {
                @Override
                public void onStart(SHARE_MEDIA share_media) {
                  ToolUtils.showLoadingCanCancel((Activity) mRootView);
                  mSharing = true;
                }

                @Override
                public void onResult(SHARE_MEDIA share_media) {
                  ToolUtils.hideLoadingCanCancel();
                  mSharing = false;
                }

                @Override
                public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                  ToolUtils.hideLoadingCanCancel();
                  mSharing = false;
                  if (throwable != null) {
                    ToastUtils.showShort(throwable.getMessage());
                  }
                }

                @Override
                public void onCancel(SHARE_MEDIA share_media) {
                  ToolUtils.hideLoadingCanCancel();
                  mSharing = false;
                }
              })
              .show();
    } else if (view.getId() == R.id.btn_take_photo_xhw) {
      // The project uid travels to the camera screen as the "projectUid" extra.
      checkFreeSpace();
      Intent intent = new Intent((Activity) mRootView, TakePhoto2Activity.class);
      intent.putExtra("projectUid", project.getUid());
      mRootView.launchActivity(intent);
    } else if (view.getId() == R.id.ll_edit) {
      mRootView.gotoProjectSettings(project);
    } else if(view.getId() == R.id.ll_delete) {
      AlpcerDialogs.showConfirmDialogSingleton((Activity) mRootView, "是否确认删除", null,
          null, () -> {
            // Without a network, confirming does nothing and shows no message.
            if (Util.checkNetwork(mApplication)) {
              ToolUtils.showLoadingCanCancel((Activity) mRootView);
              addDispose(mAlpcerApi.deleteProject(project.getUid())
                  .subscribeOn(Schedulers.io())
                  .observeOn(AndroidSchedulers.mainThread())
                  .subscribe((response) -> {
                    ToolUtils.hideLoadingCanCancel();
                    if (response.code == 0) {
                      // Because mInitialized is normally already true here, showProjectList goes
                      // straight to getProjectList, which turns the refresh indicator off again.
                      mRootView.showRefreshing(true);
                      showProjectList();
                    } else {
                      mRootView.showMessage(response.getMsg());
                    }
                  }, (throwable -> {
                    ToolUtils.hideLoadingCanCancel();
                    KLog.e(throwable);
                    throwableStr((Activity) mRootView, throwable);
                  })));
            }
          });
    } else if (view.getId() == R.id.iv_more) {
      mRootView.showProjectMoreDialog(project);
    }
  }

  /**
   * Runs on the io thread. It decodes the share image asset and copies it to a mutable ARGB_8888
   * bitmap, because a Canvas can only draw on a mutable bitmap. It then draws two 512x512 QR codes
   * at (312, 590) and (312, 1514), encodes the result as PNG, and passes the bytes to
   * PictureShareActivity as the "bytes" extra. The second code spans y 1514 to 2026, so the asset
   * must be at least that tall for it to appear in full.
   */
  public void shareApp() {
    addDispose(Single.just(1).map(i -> {
      InputStream inputStream = ((Activity) mRootView).getAssets().open("app_share_img.png");
      Bitmap bmp = BitmapFactory.decodeStream(inputStream);
      Bitmap bitmapCopy = bmp.copy(Bitmap.Config.ARGB_8888, true);
      Canvas canvas = new Canvas(bitmapCopy);
      Log.e("test","w:" + bitmapCopy.getWidth() + ",h:" + bitmapCopy.getHeight());
      Bitmap newBmp1 = CodeCreator.createQRCode("https://api.vendor.example/h5/zpDownLoad.do",
              512, 512, null);
      Bitmap newBmp2 = CodeCreator.createQRCode("https://api.vendor.example/h5/downLoad.do",
              512, 512, null);

      canvas.drawBitmap(newBmp1, 312f, 590f, null);
      canvas.drawBitmap(newBmp2, 312f, 1514f, null);

      return bitmapToByte(bitmapCopy);
    }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(bytes -> {
      mRootView.launchActivity(new Intent(mApplication, PictureShareActivity.class)
              .putExtra("bytes", bytes));
    }));
  }

  /**
   * PNG is lossless, so the quality argument of 100 is ignored by compress; the output holds the
   * full encoded image.
   */
  public byte[] bitmapToByte(Bitmap bitmap) {
    ByteArrayOutputStream output = new ByteArrayOutputStream();
    bitmap.compress(Bitmap.CompressFormat.PNG, 100, output);
    return  output.toByteArray();
  }

  /**
   * Meant to be called when the view resumes; clears a share loading indicator that was left
   * showing because no share callback finished.
   */
  public void onShareResume() {
    if(mSharing) {
      ToolUtils.hideLoadingCanCancel();
      mSharing = false;
    }
  }

  /**
   * Disposes the current lease or list request, logging when it does, then calls unDispose for
   * everything registered through addDispose; mInitialized is left unchanged.
   */
  public void terminateRunningTask() {
    if(disposableGetList != null) {
      KLog.e("running task is terminated!");
      disposableGetList.dispose();
    }
    unDispose();
  }

  /**
   * 获取计费状态
   * @return
   */
  public boolean getIsInTheBilling() {
    return mInTheBilling;
  }

  /**
   * 设置项目操作状态，
   * 当计费状态下，项目可操作，非计费状态下，项目不可操作
   * @param inTheBilling  true 计费， false 非计费
   */
  public void setIsInTheBilling(boolean inTheBilling) {
    mInTheBilling = inTheBilling;
    mRootView.setProjectOperationEnable(inTheBilling);
    mAdapter.setIsViewEnable(inTheBilling);
    mAdapter.notifyDataSetChanged();
  }

  /**
   * 开始计费
   */
  public void billingStart() {
    // Falls back to "default" when no phoneDeviceUid is stored. Code 0 with an order and positive
    // remaining time starts billing; zero or negative time turns the switch off and reports
    // insufficient balance. Code -2 resyncs an existing order only when its device uuid matches
    // this phone, appending the order's start time to the message. Every other outcome, including
    // errors, turns the switch back off.
    SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(mApplication);
    String phoneDeviceUid = defaultSharedPreferences.getString("phoneDeviceUid", "default");
    mRootView.showLoading();
    mBillingDisposable = mAlpcerApi.leaseStart(DeviceUtils.getInstance().getDeviceOwnerUid(),
        AlpcerLoginManager.getInstance().getPersonalInfo().getUid(), phoneDeviceUid)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .compose(mRootView.life())
        .subscribe((response) -> {
          mRootView.hideLoading();
          LeaseOrderInteractor leaseOrderInteractor = response.data;
          if(response.code == 0 && leaseOrderInteractor != null) {
            if(leaseOrderInteractor.remainingTimeMillis > 0) {
              EventBus.getDefault().post(new RealtimeBillingEvent(6100,
                  leaseOrderInteractor.remainingTimeMillis, leaseOrderInteractor.uid));
              setIsInTheBilling(true);
              mRootView.showMessage(mApplication.getString(R.string.start_billing));
            }
            else {
              mRootView.setBillingSwitchDispStatus(false);
              mRootView.showMessage(mApplication.getString(R.string.balance_insufficient));
            }
          }
          else if(response.code == -2 && leaseOrderInteractor != null && phoneDeviceUid.equals(leaseOrderInteractor.mobileDeviceUuid)) {
            if(leaseOrderInteractor.remainingTimeMillis > 0) {
              EventBus.getDefault().post(new RealtimeBillingEvent(6100,
                      leaseOrderInteractor.remainingTimeMillis, leaseOrderInteractor.uid));
              setIsInTheBilling(true);
              mRootView.showMessage(mApplication.getString(R.string.sync_lease_status_success) + leaseOrderInteractor.startTime);
            }
            else {
              mRootView.setBillingSwitchDispStatus(false);
              mRootView.showMessage(mApplication.getString(R.string.sync_lease_status_fail) + leaseOrderInteractor.startTime);
            }
          }
          else {
            mRootView.setBillingSwitchDispStatus(false);
            mRootView.showMessage(response.getMsg());
          }
        }, (throwable) -> {
          mRootView.hideLoading();
          mRootView.setBillingSwitchDispStatus(false);
          KLog.e(throwable);
          throwableStr(mApplication, throwable);
        });
    addDispose(mBillingDisposable);
  }

  /**
   * 结束计费
   */
  public void billingEnd() {
    // Sends the user uid and the order uid that RealtimeBillingService kept locally. Codes 0 and
    // -1 are both treated as ended: the code posts an event with 6101, disables project operations
    // and hides the counter. Any other code or an error turns the switch back on, since billing is
    // still considered running.
    mRootView.showLoading();
    mBillingDisposable = mAlpcerApi.leaseEnd(AlpcerLoginManager.getInstance().getPersonalInfo().getUid(),
        RealtimeBillingService.getOrderUidFromLocal())
    .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .compose(mRootView.life())
        .subscribe((response)->{
          mRootView.hideLoading();
          if(response.code == 0 || response.code == -1) {
            EventBus.getDefault().post(new RealtimeBillingEvent(6101));
            setIsInTheBilling(false);
            mRootView.setBillingCounterVisible(false);
            mRootView.showMessage(mApplication.getString(R.string.end_billing));
          }
          else {
            mRootView.setBillingSwitchDispStatus(true);
            mRootView.showMessage(response.getMsg());
          }
        }, (throwable -> {
          mRootView.hideLoading();
          mRootView.setBillingSwitchDispStatus(true);
          KLog.e(throwable);
          throwableStr(mApplication, throwable);
        }));
    addDispose(mBillingDisposable);
  }

  /**
   * Only warns; callers go on to enter the project regardless.
   */
  public void checkFreeSpace() {
    if(SDCardHelper.getSDCardFreeSize() < WARNING_FREESPACE_SIZE)
      mRootView.showMessage(mApplication.getString(R.string.out_of_space));
  }

  /**
   * 获取存储容量总大小
   * @return
   */
  public long getStorageTotalSize() {
    return SDCardHelper.getSDCardSize();
  }

  public long getStorageFreeSize() {
    return SDCardHelper.getSDCardFreeSize();
  }

  /**
   * 退出，回到登录界面
   */
  public void logout() {
    SpfManager.clearUser(mApplication);
    DeviceUtils.getInstance().clearCachedDevice();
    AlpcerLoginManager.getInstance().clear();
    mRootView.launchActivity(new Intent(mApplication, LoginActivity.class));
    mRootView.killMyself();
  }

  /**
   * Looks up equipment by the owner's phone number. When it is found and not disabled, the code
   * caches its uid, name, imei, both Bluetooth MACs, camera MAC and serial, and the owner's uid
   * and phone. The camera num is the serial without its first two characters, so "AB12345" yields
   * "12345". Missing or disabled equipment clears the cache and blanks the displayed phone. Any
   * code-0 reply resets the camera connection state.
   */
  public void getPhotographicEquipment(String ownerPhoneNumber) {
    mRootView.showLoading();
    addDispose(mAlpcerApi.getPhotographicEquipmentByOwnerPN(ownerPhoneNumber)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(response -> {
          mRootView.hideLoading();
          if(response.code == 0) {
            PhotographicEquipmentBean equipment = response.data;
            if(equipment != null && !equipment.disabled) {
              DeviceUtils.getInstance().setDeviceUid(equipment.uid);
              DeviceUtils.getInstance().setDeviceName(equipment.equipmentName);
              DeviceUtils.getInstance().saveImei(equipment.imei);
              DeviceInfo bluetoothDevice = new DeviceInfo();
              bluetoothDevice.mac = equipment.equipmentMac;
              DeviceUtils.getInstance().saveBluetoothDevice(bluetoothDevice);
              bluetoothDevice.mac = equipment.spareEquipmentMac;
              DeviceUtils.getInstance().saveSpareBluetoothDevice(bluetoothDevice);
              DeviceInfo thetaDevice = DeviceUtils.getInstance().getThetaDevice();
              thetaDevice.mac = equipment.cameraMac;
              thetaDevice.username = equipment.cameraSerialNumber;
              if(equipment.cameraSerialNumber != null) {
                thetaDevice.num = equipment.cameraSerialNumber.substring(2);
              }
              DeviceUtils.getInstance().saveThetaDevice(thetaDevice);
              DeviceUtils.getInstance().setDeviceOwnerUid(equipment.clientUid);
              DeviceUtils.getInstance().setDeviceOwnerPN(ownerPhoneNumber);
              mRootView.showPhotographicDeviceOwnerPN(ownerPhoneNumber);
              mRootView.showMessage(mApplication.getString(R.string.get_photographic_device_success));
            }
            else {
              mRootView.showPhotographicDeviceOwnerPN("");
              DeviceUtils.getInstance().clearCachedDevice();
              mRootView.showMessage(mApplication.getString(R.string.get_photographic_device_fail));
            }
            DeviceStateManager.getInstance().clearThetaConnectState();
          }
          else if(response.getMsg() != null) {
            mRootView.showMessage(response.getMsg());
          }
          else
            mRootView.showMessage(mApplication.getString(R.string.get_photographic_device_fail));
        }, throwable -> {
          mRootView.hideLoading();
          KLog.e(throwable);
          throwableStr(mApplication, throwable);
    }));
  }

  /**
   * Works like getPhotographicEquipment but asks for the logged-in user's equipment and takes the
   * owner phone from the personal info. A non-zero code shows the server message directly.
   */
  public void getMyPhotographicEquipment() {
    addDispose(mAlpcerApi.getMyPhotographicEquipment()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(response -> {
              mRootView.hideLoading();
              if(response.code == 0) {
                PhotographicEquipmentBean equipment = response.data;
                if(equipment != null && !equipment.disabled) {
                  DeviceUtils.getInstance().setDeviceUid(equipment.uid);
                  DeviceUtils.getInstance().setDeviceName(equipment.equipmentName);
                  DeviceUtils.getInstance().saveImei(equipment.imei);
                  DeviceInfo bluetoothDevice = new DeviceInfo();
                  bluetoothDevice.mac = equipment.equipmentMac;
                  DeviceUtils.getInstance().saveBluetoothDevice(bluetoothDevice);
                  bluetoothDevice.mac = equipment.spareEquipmentMac;
                  DeviceUtils.getInstance().saveSpareBluetoothDevice(bluetoothDevice);
                  DeviceInfo thetaDevice = DeviceUtils.getInstance().getThetaDevice();
                  thetaDevice.mac = equipment.cameraMac;
                  thetaDevice.username = equipment.cameraSerialNumber;
                  if(equipment.cameraSerialNumber != null) {
                    thetaDevice.num = equipment.cameraSerialNumber.substring(2);
                  }
                  DeviceUtils.getInstance().saveThetaDevice(thetaDevice);
                  DeviceUtils.getInstance().setDeviceOwnerUid(equipment.clientUid);
                  String ownerPhoneNumber = AlpcerLoginManager.getInstance().getPersonalInfo().getPhone();
                  DeviceUtils.getInstance().setDeviceOwnerPN(ownerPhoneNumber);
                  mRootView.showPhotographicDeviceOwnerPN(ownerPhoneNumber);
                  mRootView.showMessage(mApplication.getString(R.string.get_photographic_device_success));
                }
                else {
                  mRootView.showPhotographicDeviceOwnerPN("");
                  DeviceUtils.getInstance().clearCachedDevice();
                  mRootView.showMessage(mApplication.getString(R.string.get_photographic_device_fail));
                }
                DeviceStateManager.getInstance().clearThetaConnectState();
              }
              else
                mRootView.showMessage(response.getMsg());
            }, throwable -> {
              mRootView.hideLoading();
              KLog.e(throwable);
              throwableStr(mApplication, throwable);
            }));
  }

  /**
   * Hands the update payload to the view only on BaseResponse.SUCCESS; otherwise it shows the
   * server message.
   */
  public void getUpdateInfo() {
    addDispose(mAlpcerApi.getUpdateInfo()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(response -> {
              if(response.code == BaseResponse.SUCCESS)
                mRootView.getUpdateInfoRet(response.data);
              else
                mRootView.showMessage(response.getMsg());
            }, throwable -> {
              KLog.e(throwable);
              throwableStr(mApplication, throwable);
            }));
  }

  /**
   * Sends the model uid, the caller's status and the fixed value "f"; every onNext notifies the
   * view. The subscriber receives the view as its Context.
   */
  public void distributeModel(long modelUid, String status) {
    addDispose(mAlpcerApi.distributeModel(modelUid, status, "f")
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribeWith(new AlpcerSubscriber<BaseAlpcerResponse>(new AlpcerNetListener<BaseAlpcerResponse>() {
          @Override
          public void onNext(BaseAlpcerResponse response) {
            mRootView.distributeModelRet();
          }

          @Override
          public void onError(Throwable throwable) {

          }
        }, (Context)mRootView)));
  }

  /**
   * Display names and codes are paired by index: Chinese with "zh", English with "en". The stored
   * code, default "en", preselects index 1 only when it is "en"; any other value preselects
   * Chinese. Choosing a different language saves it, applies it and recreates the activity, while
   * choosing the current one only dismisses the dialog.
   */
  public void chooseLanguage() {
    String[] languages = {mApplication.getString(R.string.language_chinese),
            mApplication.getString(R.string.language_english)};
    String[] iLanguages = {"zh","en"};
    String defaultLanguage = "en";
    SharedPreferences spf = PreferenceManager.getDefaultSharedPreferences(mApplication);
    String currLanguage = spf.getString("choose_language_type", defaultLanguage);
    int defIndex = 0;
    if(iLanguages[1].equals(currLanguage)) {
      defIndex = 1;
    }
    alertDialog = MyAlertDialog.itemDialog((Activity) mRootView, languages, defIndex,(dialogInterface, which) -> {
        if(!iLanguages[which].equals(currLanguage)) {
          PreferenceManager.getDefaultSharedPreferences(mApplication).edit()
                  .putString("choose_language_type",iLanguages[which]).apply();
          AppLanguageUtils.changeAppLanguage(mApplication, iLanguages[which]);
          ((Activity)mRootView).recreate();
        }
        alertDialog.dismiss();
    });
    alertDialog.show();
  }

  /**
   * Returns the string resource id of the display name rather than the code; any stored value
   * other than "en" maps to Chinese, matching how chooseLanguage preselects.
   */
  public int getLocalLanguage() {
    SharedPreferences spf = PreferenceManager.getDefaultSharedPreferences(mApplication);
    String currLanguage = spf.getString("choose_language_type", "en");
    if(currLanguage.equals("en"))
      return R.string.language_english;
    return R.string.language_chinese;
  }

  /**
   * Returns the live map, so callers see later replacements made by getProjectList and additions
   * made by addProjectToList.
   */
  public HashMap<String, String> getProjectsInServerMap() {
    return projectsInServerMap;
  }
}
