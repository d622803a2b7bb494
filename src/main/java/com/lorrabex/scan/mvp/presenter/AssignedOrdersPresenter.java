/*
 * Loads pages of shooting orders from three API lists (unassigned, unfinished and finished) and
 * feeds each page to the same view method. Every request runs on the IO scheduler and returns on
 * the main thread. The view's loading state is hidden first on both the result path and the error
 * path. Errors are logged with KLog before being passed to throwableStr. A success with null data
 * hands nothing to the view, so its list stays as it was. onDestroy releases held references after
 * the base cleanup.
 */
package com.lorrabex.scan.mvp.presenter;

import android.app.Application;

import com.lorrabex.scan.mvp.contract.AssignedOrdersContract;
import com.lorrabex.scan.retrofit.AlpcerApi;
import com.lorrabex.scan.retrofit.response.BaseResponse;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.widget.imageloader.ImageLoader;
import com.socks.library.KLog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

@ActivityScope
public class AssignedOrdersPresenter extends BasePresenter<AssignedOrdersContract.Model, AssignedOrdersContract.View> {

    private RxErrorHandler mErrorHandler;
    private Application mApplication;
    private ImageLoader mImageLoader;
    private AppManager mAppManager;
    private AlpcerApi mAlpcerApi;

    @Inject
    public AssignedOrdersPresenter(AssignedOrdersContract.Model model, AssignedOrdersContract.View rootView
            , RxErrorHandler handler, Application application, ImageLoader imageLoader,
                                    AppManager appManager,AlpcerApi mAlpcerApi) {
        super(model, rootView);
        this.mErrorHandler = handler;
        this.mApplication = application;
        this.mImageLoader = imageLoader;
        this.mAppManager = appManager;
        this.mAlpcerApi=mAlpcerApi;
    }

    /**
     * Loads orders not yet assigned. key, pageNo and pageSize are forwarded to the API unchanged,
     * so the caller chooses the page numbering and page size.
     */
    public void getUnassignedShootingOrders(String key,int pageNo,int pageSize){
        addDispose(mAlpcerApi.getUnassignedShootingOrders(key,pageNo,pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((response) -> {
                    mRootView.hideLoading();
                    if (response.code == BaseResponse.SUCCESS) {
                        // With a success code but null data, neither setShootingOrders nor
                        // showMessage runs, so the view gets no update beyond hiding its loading
                        // state.
                        if(response.data!=null){
                            // The page's list and its isLastPage flag are passed together in one
                            // call.
                            mRootView.setShootingOrders(response.data.list,response.data.isLastPage);
                        }
                    } else {
                        mRootView.showMessage(response.getMsg());
                    }
                }, throwable -> {
                    mRootView.hideLoading();
                    // Logged before throwableStr, so the throwable is recorded whatever
                    // throwableStr then does with it.
                    KLog.e(throwable);
                    throwableStr(mApplication, throwable);
                }));
    }
    /**
     * 获取待我办理事宜列表的待拍摄模型列表
     * @param key
     *     查询关键字
     * @param pageNo
     *     第几页
     * @param pageSize
     *     每页大小
     */
    public void getUnfinishedShootingOrders(String key,int pageNo,int pageSize){
        // Shares setShootingOrders with the other two loaders, so the callback does not say which
        // list a page came from. The caller has to track which of the three methods it last
        // invoked.
        addDispose(mAlpcerApi.getUnfinishedShootingOrders(key, pageNo, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((response)
                        -> {
                    mRootView.hideLoading();
                    if (response.code == BaseResponse.SUCCESS) {
                        if(response.data!=null){
                            mRootView.setShootingOrders(response.data.list,response.data.isLastPage);
                        }
                    } else {
                        mRootView.showMessage(response.getMsg());
                    }
                }, throwable -> {
                    mRootView.hideLoading();
                    KLog.e(throwable);
                    throwableStr(mApplication, throwable);
                }));
    }

    /**
     * 已办理事宜的拍摄模型列表
     * @param key
     *     查询关键字
     * @param pageNo
     *     第几页
     * @param pageSize
     *     每页大小
     */
    public void getFinishedShootingOrders(String key,int pageNo,int pageSize){
        // Same flow as the two loaders above, differing only in the API list it queries.
        addDispose(mAlpcerApi.getFinishedShootingOrders(key, pageNo, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((response)
                        -> {
                    mRootView.hideLoading();
                    if (response.code == BaseResponse.SUCCESS) {
                        if(response.data!=null){
                            mRootView.setShootingOrders(response.data.list,response.data.isLastPage);
                        }
                    } else {
                        mRootView.showMessage(response.getMsg());
                    }
                }, throwable -> {
                    mRootView.hideLoading();
                    KLog.e(throwable);
                    throwableStr(mApplication, throwable);
                }));
    }


    @Override
    public void onDestroy() {
        // Base cleanup runs first. Then four of the five dependency fields are set to null, and
        // mAlpcerApi keeps its reference.
        super.onDestroy();
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mImageLoader = null;
        this.mApplication = null;
    }
}
