/*
 * Fetches pages of remote projects for the ProjectDownload view. getRemoteProjects asks the model
 * for one page matching a keyword, runs the request on the IO scheduler, and delivers the outcome
 * to the view on the Android main thread. Each subscription goes through addDispose, and
 * addToDispose opens that same path to callers outside the presenter. onDestroy lets the base
 * class tear down first and then drops the injected references.
 */
package com.lorrabex.scan.mvp.presenter;

import android.app.Application;

import com.lorrabex.scan.mvp.contract.ProjectDownloadContract;
import com.lorrabex.scan.retrofit.response.BaseResponse;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.widget.imageloader.ImageLoader;
import com.socks.library.KLog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

@ActivityScope
public class ProjectDownloadPresenter extends BasePresenter<ProjectDownloadContract.Model, ProjectDownloadContract.View> {
    private RxErrorHandler mErrorHandler;
    private Application mApplication;
    private ImageLoader mImageLoader;
    private AppManager mAppManager;

    @Inject
    public ProjectDownloadPresenter(ProjectDownloadContract.Model model, ProjectDownloadContract.View rootView
            , RxErrorHandler handler, Application application, ImageLoader imageLoader, AppManager appManager) {
        super(model, rootView);
        this.mErrorHandler = handler;
        this.mApplication = application;
        this.mImageLoader = imageLoader;
        this.mAppManager = appManager;
    }


    /**
     * When the code is BaseResponse.SUCCESS and data is present, the view gets data.list and
     * data.isLastPage. For example, keyword "a", page 3, size 20 yields that page's items and
     * whether no further page exists. A success with null data produces no view call at all. Any
     * other code shows the server message. Errors are logged and then given to throwableStr with
     * the application.
     */
    public void getRemoteProjects(String keyword,int pageNum,int pageSize) {
        addDispose( mModel.getRemoteProjects(keyword,pageNum,pageSize).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(listNetResponse -> {
                    if (listNetResponse.code == BaseResponse.SUCCESS) {
                        if(listNetResponse.data!=null){
                            mRootView.setRemoteProjects(listNetResponse.data.list,listNetResponse.data.isLastPage);
                        }
                    } else {
                        mRootView.showMessage(listNetResponse.getMsg());
                    }
                }, throwable -> {
                    KLog.e(throwable);
                    throwableStr(mApplication, throwable);
                }));
    }

    /**
     * Lets callers outside the presenter register their own Disposable through the same addDispose
     * that getRemoteProjects uses.
     */
    public void addToDispose(Disposable disposable) {
       addDispose(disposable);
   }

    /**
     * Base teardown runs before the fields are nulled. After this the application reference is
     * null, so the presenter should not start new requests.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mImageLoader = null;
        this.mApplication = null;
    }
}
