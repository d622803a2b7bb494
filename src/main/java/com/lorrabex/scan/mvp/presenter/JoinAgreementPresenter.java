/*
 * Makes three remote calls for the view: fetching a retained-parameter list, fetching an agreement
 * for the type "common", and uploading a file as a multipart form together with a "common" text
 * part. Each call runs on the IO scheduler, reports on the main thread and registers its
 * subscription through addDispose. Every callback hides the loading indicator before branching on
 * the response code or logging a failure.
 */
package com.lorrabex.scan.mvp.presenter;

import android.app.Application;

import com.lorrabex.scan.mvp.contract.JoinAgreementContract;
import com.lorrabex.scan.retrofit.AlpcerApi;
import com.lorrabex.scan.retrofit.response.BaseResponse;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.widget.imageloader.ImageLoader;
import com.socks.library.KLog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

@ActivityScope
public class JoinAgreementPresenter extends BasePresenter<JoinAgreementContract.Model, JoinAgreementContract.View> {
    private RxErrorHandler mErrorHandler;
    private Application mApplication;
    private ImageLoader mImageLoader;
    private AppManager mAppManager;
    private AlpcerApi mAlpcerApi;

    /**
     * The base class receives model and view and provides mRootView; the other dependencies are
     * stored in fields.
     */
    @Inject
    public JoinAgreementPresenter(JoinAgreementContract.Model model, JoinAgreementContract.View rootView
            , RxErrorHandler handler, Application application, ImageLoader imageLoader
            , AppManager appManager, AlpcerApi mAlpcerApi) {
        super(model, rootView);
        this.mErrorHandler = handler;
        this.mApplication = application;
        this.mImageLoader = imageLoader;
        this.mAppManager = appManager;
        this.mAlpcerApi = mAlpcerApi;
    }

    public void getRetainedParamList() {
        addDispose(mAlpcerApi.getRetainedParamList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                            mRootView.hideLoading();
                            if (response.code == BaseResponse.SUCCESS) {
                                // A success response is forwarded even when its data is null,
                                // unlike the income calls, so getRetainedParamListRet must cope
                                // with null.
                                mRootView.getRetainedParamListRet(response.data);
                            } else {
                                mRootView.showMessage(response.getMsg());
                            }
                        }
                        , throwable -> {
                            mRootView.hideLoading();
                            KLog.e(throwable);
                            throwableStr(mApplication, throwable);
                        }));
    }

    public void getJoinAgreement() {
        // The literal "common" is the only argument sent; saveJoinAgreement sends the same value
        // as its text part.
        addDispose(mAlpcerApi.getJoinAgreement("common")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                            mRootView.hideLoading();
                            if (response.code == BaseResponse.SUCCESS) {
                                mRootView.getJoinAgreementRet(response.data);
                            } else {
                                mRootView.showMessage(response.getMsg());
                            }
                        }
                        , throwable -> {
                            mRootView.hideLoading();
                            KLog.e(throwable);
                            throwableStr(mApplication, throwable);
                        }));
    }

    /**
     * A null file throws before any request is built or subscribed. The file contents are not read
     * here but when OkHttp writes the request body during the call.
     */
    public void saveJoinAgreement(File file) {
        // 以流的形式传输文件
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        // 将其包装成partbody格式，注意 "file" 对应到服务器接口字段
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestFile);
        // Sent as a separate text/plain part next to the file part, carrying the same value that
        // getJoinAgreement requests.
        String descriptionString = "common";
        RequestBody description = RequestBody.create(MediaType.parse("text/plain"), descriptionString);
        // Runs on the IO scheduler like the fetches, so the upload, including reading the file,
        // happens off the main thread.
        addDispose(mAlpcerApi.saveJoinAgreement(body, description)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                            mRootView.hideLoading();
                            if (response.code == BaseResponse.SUCCESS) {
                                // Success passes nothing to the view, and any response data is
                                // ignored.
                                mRootView.saveJoinAgreementRet();
                            } else {
                                mRootView.showMessage(response.getMsg());
                            }
                        }
                        , throwable -> {
                            // Upload failures such as a lost connection arrive here rather than as
                            // an error code; they are logged before throwableStr handles them.
                            mRootView.hideLoading();
                            KLog.e(throwable);
                            throwableStr(mApplication, throwable);
                        }));
    }

    @Override
    public void onDestroy() {
        // Parent teardown runs first, then the handler, app manager, image loader and application
        // references are released.
        super.onDestroy();
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mImageLoader = null;
        this.mApplication = null;
    }
}
