/*
 * Drives the device-connection screen by sending HTTP GET and POST requests to a server at
 * BaseUrl.wifiIp on port 8080 and passing the parsed replies to the injected view. Every request
 * is tagged with the presenter, so onDestroy can cancel them all at once. Each callback parses the
 * raw body with Gson, then clears the view's loading state and shows data or a message. Retry and
 * delete reload the error list afterward, and edit reloads the history list, so the view always
 * refreshes from the server rather than patching its own list. A separate RxJava interval polls
 * the phone's WiFi scan results and sends a deduplicated SSID list to the view until cancelScan
 * disposes it.
 */
package com.lorrabex.scan.mvp.presenter;

import android.app.Application;
import android.net.wifi.ScanResult;

import com.lorrabex.scan.base.BaseUrl;
import com.lorrabex.scan.greendao.entity.WifiBean;
import com.lorrabex.scan.mvp.contract.DeviceConnectContract;
import com.lorrabex.scan.mvp.ui.adapter.FaroErrorAdapter;
import com.lorrabex.scan.retrofit.response.FaroInfoListRespone;
import com.lorrabex.scan.retrofit.response.FaroInfoResponse;
import com.lorrabex.scan.utils.WiFiUtil;
import com.google.gson.Gson;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.utils.CustomUtils;
import com.jess.arms.widget.imageloader.ImageLoader;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.Response;
import com.socks.library.KLog;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Activity-scoped, so one instance lives with the hosting screen; the model and view arrive from
 * the Dagger graph through the constructor.
 */
@ActivityScope
public class DeviceConnectPresenter extends BasePresenter<DeviceConnectContract.Model, DeviceConnectContract.View> {

  /**
   * Injected collaborators; mApplication is the context handed to WiFiUtil. All four are set to
   * null in onDestroy, so no method that uses them may run after destruction.
   */
  private RxErrorHandler mErrorHandler;
  private Application mApplication;
  private ImageLoader mImageLoader;
  private AppManager mAppManager;

  @Inject
  public DeviceConnectPresenter(DeviceConnectContract.Model model, DeviceConnectContract.View rootView
      , RxErrorHandler handler, Application application
      , ImageLoader imageLoader, AppManager appManager) {
    super(model, rootView);
    this.mErrorHandler = handler;
    this.mApplication = application;
    this.mImageLoader = imageLoader;
    this.mAppManager = appManager;
  }


  @Override
  public void onDestroy() {
    super.onDestroy();
    // Cancels every in-flight request tagged with this presenter, so no callback reaches the view
    // after the screen is gone; it runs before the fields are cleared.
    OkGo.getInstance().cancelTag(this);
    this.mErrorHandler = null;
    this.mAppManager = null;
    this.mImageLoader = null;
    this.mApplication = null;
  }

  /**
   * Fetches the failed jobs and hands their data list to showErrorList; reTry and deleteFaroInfo
   * also call it as their refresh step after success.
   */
  public void getErrorList() {
    mRootView.showLoading();
    // The host is read from BaseUrl.wifiIp on each call, so changing that value redirects later
    // requests without rebuilding the presenter.
    OkGo.<FaroInfoListRespone>get("http://" + BaseUrl.wifiIp + ":8080/server/file/getErrorList")
        .tag(this)
        .execute(new AbsCallback<FaroInfoListRespone>() {
          @Override
          public FaroInfoListRespone convertResponse(okhttp3.Response response) throws Throwable {
            Gson gson = new Gson();
            String str = response.body().string();
            return gson.fromJson(str, FaroInfoListRespone.class);
          }

          @Override
          public void onSuccess(Response<FaroInfoListRespone> response) {
            mRootView.hideLoading();
            mRootView.showErrorList(response.body().getData());
            KLog.e(response.body());
          }

          @Override
          public void onError(Response<FaroInfoListRespone> response) {
            super.onError(response);
            mRootView.hideLoading();
            // The exception message is both logged and shown, so on a network failure the user
            // sees the raw exception text.
            KLog.e(response.getException().getMessage());
            mRootView.showMessage(response.getException().getMessage());
          }
        });
  }


  public void reTry(FaroInfoListRespone.DataBean dataBean) {

    String baseUrl = BaseUrl.wifiIp;
    String url = "";

    // Each FaroErrorAdapter constant maps to exactly one server retry action, so a new error code
    // needs its own case here.
    switch (dataBean.getCommonErrorCode()) {
      case FaroErrorAdapter.ERROR_ZIPPING:
        url = "http://" + baseUrl + ":8080/server/file/retryZipping?standingPositionUUID=" + dataBean.getStandingPositionUUID();
        break;
      case FaroErrorAdapter.ERROR_UPLOADING:
        url = "http://" + baseUrl + ":8080/server/file/retryUploadToOSS?standingPositionUUID=" + dataBean.getStandingPositionUUID();
        break;
      case FaroErrorAdapter.ERROR_PLY:
        url = "http://" + baseUrl + ":8080/server/file/retryPly?standingPositionUUID=" + dataBean.getStandingPositionUUID();
        break;
      case FaroErrorAdapter.ERROR_POINT_CLOUD:
        url = "http://" + baseUrl + ":8080/server/file/retryPointCloud?standingPositionUUID=" + dataBean.getStandingPositionUUID();
        break;
      case FaroErrorAdapter.ERROR_PLY_OR_POINT_CLOUD:
        url = "http://" + baseUrl + ":8080/server/file/retryProducePlyAndPointCloud?standingPositionUUID=" + dataBean.getStandingPositionUUID();
        break;
      case FaroErrorAdapter.ERROR_POINT_CLOUD_UPLOADING:
        url = "http://" + baseUrl + ":8080/server/file/retryPointCloudToOss?standingPositionUUID=" + dataBean.getStandingPositionUUID();
        break;
      case FaroErrorAdapter.ERROR_COLOR_POINT_CLOUD:
        url = "http://" + baseUrl + ":8080/server/file/retryProduceColorPointCloud?standingPositionUUID=" + dataBean.getStandingPositionUUID();
        break;
    }

    OkGo.<FaroInfoListRespone>get(url)
        .tag(this)
        .execute(new AbsCallback<FaroInfoListRespone>() {
          @Override
          public FaroInfoListRespone convertResponse(okhttp3.Response response) throws Throwable {
            Gson gson = new Gson();
            String str = response.body().string();
            return gson.fromJson(str, FaroInfoListRespone.class);
          }

          @Override
          public void onSuccess(Response<FaroInfoListRespone> response) {
            mRootView.hideLoading();
            mRootView.showMessage(response.body().getMessage());
            // Reloads the error list so the retried item's new state comes from the server;
            // getErrorList shows its own loading indicator while it runs.
            getErrorList();
            KLog.e(response.body());
          }

          @Override
          public void onError(Response<FaroInfoListRespone> response) {
            super.onError(response);
            mRootView.hideLoading();
            KLog.e(response);
          }
        });
  }

  /**
   * Shows a blocking dialog rather than the loading state, so both completion paths close it with
   * dismissDialog; success then reloads the error list.
   */
  public void deleteFaroInfo(FaroInfoListRespone.DataBean dataBean) {
    mRootView.showDialog("正在删除");
    OkGo.<FaroInfoListRespone>get("http://" + BaseUrl.wifiIp + ":8080/server/file/deleteFaroInfo?standingPositionUUID=" + dataBean.getStandingPositionUUID())
        .tag(this)
        .execute(new AbsCallback<FaroInfoListRespone>() {
          @Override
          public FaroInfoListRespone convertResponse(okhttp3.Response response) throws Throwable {
            Gson gson = new Gson();
            String str = response.body().string();
            return gson.fromJson(str, FaroInfoListRespone.class);
          }

          @Override
          public void onSuccess(Response<FaroInfoListRespone> response) {
            mRootView.dismissDialog();
            mRootView.showMessage(response.body().getMessage());
            getErrorList();
            KLog.e(response.body());
          }

          @Override
          public void onError(Response<FaroInfoListRespone> response) {
            super.onError(response);
            mRootView.dismissDialog();
            KLog.e(response);
          }
        });
  }

  /**
   * Follows the same request pattern as getErrorList but targets jobs still being processed and
   * routes the data to showRunningList.
   */
  public void getAllProcessingFile() {
    mRootView.showLoading();
    OkGo.<FaroInfoListRespone>get("http://" + BaseUrl.wifiIp + ":8080/server/file/getAllProcessingFile")
        .tag(this)
        .execute(new AbsCallback<FaroInfoListRespone>() {
          @Override
          public FaroInfoListRespone convertResponse(okhttp3.Response response) throws Throwable {
            Gson gson = new Gson();
            String str = response.body().string();
            return gson.fromJson(str, FaroInfoListRespone.class);
          }

          @Override
          public void onSuccess(Response<FaroInfoListRespone> response) {
            mRootView.hideLoading();
            mRootView.showRunningList(response.body().getData());
          }

          @Override
          public void onError(Response<FaroInfoListRespone> response) {
            super.onError(response);
            mRootView.hideLoading();
            mRootView.showMessage(response.getException().getMessage());
            KLog.e(response.getException().getMessage());
          }
        });
  }

  /**
   * Asks the server machine, not the phone, to join the given network; the name and password go as
   * query parameters on a GET. Any failure, whatever its cause, is reported with the same fixed
   * message.
   */
  public void serverConnectToWifi(String wifiName, String password) {
    mRootView.showMessage("请求电脑连接wifi");
    OkGo.<FaroInfoListRespone>get("http://" + BaseUrl.wifiIp + ":8080/server/file/connectToWifi")
        .params("wifiName", wifiName)
        .params("password", password)
        .tag(this)
        .execute(new AbsCallback<FaroInfoListRespone>() {
          @Override
          public FaroInfoListRespone convertResponse(okhttp3.Response response) throws Throwable {
            Gson gson = new Gson();
            String str = response.body().string();
            return gson.fromJson(str, FaroInfoListRespone.class);
          }

          @Override
          public void onSuccess(Response<FaroInfoListRespone> response) {
            mRootView.hideLoading();
            mRootView.showMessage(response.body().getMessage());
            KLog.e(response.body());
          }

          @Override
          public void onError(Response<FaroInfoListRespone> response) {
            super.onError(response);
            mRootView.showMessage("连接超时");
            mRootView.hideLoading();
            KLog.e(response);
          }
        });
  }

  /**
   * Subscription of the running scan poll; it is null until the first startScan and is replaced on
   * each later call.
   */
  Disposable mDisposable;

  /**
   * Turns WiFi on and stops any earlier poll, then emits at once and every 2500 ms after that.
   * observeOn moves each tick to the main thread, where both the scan and the view update run.
   */
  public void startScan(long delayMillis) {
    WiFiUtil mWifiUtil = WiFiUtil.getInstance(mApplication);
    mWifiUtil.openWifi();
    //每间隔2.5秒执行一次
    cancelScan();
    mDisposable = Observable.interval(0, 2500, TimeUnit.MILLISECONDS)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Consumer<Long>() {
          @Override
          public void accept(Long aLong) throws Exception {
            WiFiUtil mWifiUtil = WiFiUtil.getInstance(mApplication);
            mWifiUtil.startScan();
            List<ScanResult> scanResults = mWifiUtil.getScanResults();
            KLog.e("scanResults:" + scanResults.size() + "  " + Thread.currentThread().getName());
            // A fresh list is built on every tick, so the view always receives the full current
            // set, not just additions.
            List<WifiBean> wifiBeans = new ArrayList<>();
            WifiBean wifiBean;
            for (ScanResult scanResult : scanResults) {
              KLog.e(scanResult.SSID);
              // Blank SSIDs start as already present, so hidden networks never enter the list. The
              // inner loop drops repeats and keeps the first occurrence, so scan results A, "", A,
              // B produce the list A, B.
              boolean isIn = scanResult.SSID.isEmpty();
              for (WifiBean bean : wifiBeans) {
                if (bean.wifiName.equals(scanResult.SSID) || scanResult.SSID.isEmpty()) {
                  isIn = true;
                  break;
                }
              }
              if (!isIn) {
                wifiBean = new WifiBean();
                wifiBean.wifiName = scanResult.SSID;
                wifiBeans.add(wifiBean);
              }
            }

            mRootView.showWifiList(wifiBeans);
          }
        });
  }

  /**
   * Does nothing before the first scan. The reference is kept after disposal, and disposing it
   * again has no further effect.
   */
  public void cancelScan() {
    if (mDisposable != null) {
      mDisposable.dispose();
    }
  }

  /**
   * Accepts only networks whose name contains THET; for any other name it shows a message and
   * sends nothing. The password sent to the server is whatever CustomUtils.strNum derives from the
   * network name, so the user types none on this path.
   */
  public void connectToWifi(WifiBean wifiBean) {
    if (!wifiBean.wifiName.contains("THET")) {
      mRootView.showMessage("这不是THETA的WiFi!请重选");
      return;
    }
    serverConnectToWifi(wifiBean.wifiName, CustomUtils.strNum(wifiBean.wifiName));
  }

  /**
   * Manual path: the caller supplies the password, and no name check is applied.
   */
  public void connectToWifi(String wifiName, String password) {
    serverConnectToWifi(wifiName, password);
  }

  /**
   * Loads every record for the history view; editFaroInfo calls it again after a successful edit.
   */
  public void getHistoryList() {
    mRootView.showLoading();
    OkGo.<FaroInfoListRespone>get("http://" + BaseUrl.wifiIp + ":8080/server/file/getAllFaroInfoList")
        .tag(this)
        .execute(new AbsCallback<FaroInfoListRespone>() {
          @Override
          public FaroInfoListRespone convertResponse(okhttp3.Response response) throws Throwable {
            Gson gson = new Gson();
            String str = response.body().string();
            return gson.fromJson(str, FaroInfoListRespone.class);
          }

          @Override
          public void onSuccess(Response<FaroInfoListRespone> response) {
            mRootView.hideLoading();
            mRootView.showHistoryList(response.body().getData());
            KLog.e(response.body());
          }

          @Override
          public void onError(Response<FaroInfoListRespone> response) {
            super.onError(response);
            mRootView.hideLoading();
            KLog.e(response.getException().getMessage());
            mRootView.showMessage(response.getException().getMessage());
          }
        });
  }

  /**
   * Serializes the edited DataBean with Gson and POSTs it as the JSON body. The reply is parsed as
   * a FaroInfoResponse and is only logged before the history list is reloaded.
   */
  public void editFaroInfo(FaroInfoListRespone.DataBean dataBean) {
    mRootView.showLoading();
    Gson gson = new Gson();
    String json = gson.toJson(dataBean);
    OkGo.<FaroInfoResponse>post("http://" + BaseUrl.wifiIp + ":8080/server/file/editFaroInfo")
        .tag(this)
        .upJson(json)
        .execute(new AbsCallback<FaroInfoResponse>() {
          @Override
          public FaroInfoResponse convertResponse(okhttp3.Response response) throws Throwable {
            Gson gson = new Gson();
            String str = response.body().string();
            return gson.fromJson(str, FaroInfoResponse.class);
          }

          @Override
          public void onSuccess(Response<FaroInfoResponse> response) {
            mRootView.hideLoading();
            KLog.e(response.body());
            getHistoryList();
          }

          @Override
          public void onError(Response<FaroInfoResponse> response) {
            super.onError(response);
            mRootView.hideLoading();
            KLog.e(response.getException().getMessage());
            mRootView.showMessage(response.getException().getMessage());
          }
        });
  }


  /**
   * Sends isShutdown=true as a query parameter. On success the reply's message field is shown, and
   * any failure shows the same fixed text as serverConnectToWifi.
   */
  public void shutdownMachine() {
    OkGo.<FaroInfoResponse>get("http://" + BaseUrl.wifiIp + ":8080/server/file/shutdownMachine")
        .params("isShutdown", true)
        .tag(this)
        .execute(new AbsCallback<FaroInfoResponse>() {
          @Override
          public FaroInfoResponse convertResponse(okhttp3.Response response) throws Throwable {
            Gson gson = new Gson();
            String str = response.body().string();
            return gson.fromJson(str, FaroInfoResponse.class);
          }

          @Override
          public void onSuccess(Response<FaroInfoResponse> response) {
            mRootView.hideLoading();
            mRootView.showMessage(response.body().message);
            KLog.e(response.body());
          }

          @Override
          public void onError(Response<FaroInfoResponse> response) {
            super.onError(response);
            mRootView.showMessage("连接超时");
            mRootView.hideLoading();
            KLog.e(response);
          }
        });

  }

  /**
   * Handled the same way as shutdownMachine, but sent with no parameters.
   */
  public void rebootMachine() {
    OkGo.<FaroInfoResponse>get("http://" + BaseUrl.wifiIp + ":8080/server/file/rebootMachine")
        .tag(this)
        .execute(new AbsCallback<FaroInfoResponse>() {
          @Override
          public FaroInfoResponse convertResponse(okhttp3.Response response) throws Throwable {
            Gson gson = new Gson();
            String str = response.body().string();
            return gson.fromJson(str, FaroInfoResponse.class);
          }

          @Override
          public void onSuccess(Response<FaroInfoResponse> response) {
            mRootView.hideLoading();
            mRootView.showMessage(response.body().message);
            KLog.e(response.body());
          }

          @Override
          public void onError(Response<FaroInfoResponse> response) {
            super.onError(response);
            mRootView.showMessage("连接超时");
            mRootView.hideLoading();
            KLog.e(response);
          }
        });
  }

}
