/*
 * Loads paged income records for one chosen ledger type and hands them to the view. Each public
 * fetch method sends one AlpcerApi request with a start date, an end date, a page number and a
 * page size. The request runs on the IO scheduler and its result is handled on the Android main
 * thread. Every method then follows the same path: hide the view's loading state, then pass the
 * record list and last-page flag to setIncomeRecords, show the server's message, or log the
 * failure and pass it to throwableStr.
 */
package com.lorrabex.scan.mvp.presenter;

import android.app.Application;

import com.lorrabex.scan.mvp.contract.IncomeRecordsContract;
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

/**
 * Marked with ActivityScope, so a component of that scope keeps one instance of this presenter for
 * its lifetime.
 */
@ActivityScope
public class IncomeRecordsPresenter extends BasePresenter<IncomeRecordsContract.Model, IncomeRecordsContract.View> {
    private RxErrorHandler mErrorHandler;
    private Application mApplication;
    private ImageLoader mImageLoader;
    private AppManager mAppManager;
    /**
     * The only dependency the fetch methods call directly; every request below is made through it.
     */
    private AlpcerApi mAlpcerApi;

    /**
     * Built by injection; the API instance is the last argument and is kept for all the fetch
     * methods.
     */
    @Inject
    public IncomeRecordsPresenter(IncomeRecordsContract.Model model, IncomeRecordsContract.View rootView
            , RxErrorHandler handler
            , Application application
            , ImageLoader imageLoader
            , AppManager appManager
            ,AlpcerApi alpcerApi) {
        super(model, rootView);
        this.mErrorHandler = handler;
        this.mApplication = application;
        this.mImageLoader = imageLoader;
        this.mAppManager = appManager;
        this.mAlpcerApi = alpcerApi;
    }

    /**
     * 项目房台账收入记录
     * @param startDate
     * @param endDate
     * @param pageIndex
     * @param pageSize
     */
    public void getProjectIncomes(String startDate,String endDate,int pageIndex,int pageSize) {
        // The request runs on an IO thread, while observing on the main thread lets both callbacks
        // update mRootView. Wrapping the subscription in addDispose registers it with the base
        // presenter instead of leaving it untracked.
        addDispose(mAlpcerApi.getProjectIncomes(startDate,endDate,pageIndex,pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(resp -> {
                    // Loading is hidden first in both the success and the error callback, so it
                    // clears on success, on an error code and on an exception alike.
                    mRootView.hideLoading();
                    // Only a code equal to BaseResponse.SUCCESS counts as success; any other code,
                    // even in a well-formed response, goes to showMessage.
                    if (resp.code == BaseResponse.SUCCESS) {
                        // A success with null data updates nothing: the view keeps whatever it
                        // showed and receives no last-page flag.
                        if (resp.data != null){
                            // The list and isLastPage come straight from the response, so the
                            // view, not this presenter, decides whether another page should be
                            // requested.
                            mRootView.setIncomeRecords(resp.data.list,resp.data.isLastPage);
                        }
                    } else {
                        // The server's message is shown as returned, with no local fallback text.
                        mRootView.showMessage(resp.getMsg());
                    }
                }, throwable -> {
                    mRootView.hideLoading();
                    // Network and parsing failures arrive here rather than as a response code; the
                    // throwable is logged first and then handed to throwableStr with the
                    // application.
                    KLog.e(throwable);
                    throwableStr(mApplication, throwable);
                }));
    }

    /**
     * 流量推广台账收入记录
     * @param startDate
     * @param endDate
     * @param pageNum
     * @param pageSize
     */
    public void getFlowPromotionIncomes(String startDate,String endDate,int pageNum,int pageSize){
        // Same pipeline as getProjectIncomes, with a different endpoint; the page argument is
        // named pageNum here but is passed to the API unchanged.
        addDispose(mAlpcerApi.getFlowPromotionIncomes(startDate,endDate,pageNum,pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(resp -> {
                    mRootView.hideLoading();
                    if (resp.code == BaseResponse.SUCCESS) {
                        if (resp.data != null){
                            mRootView.setIncomeRecords(resp.data.list,resp.data.isLastPage);
                        }
                    } else {
                        mRootView.showMessage(resp.getMsg());
                    }
                }, throwable -> {
                    mRootView.hideLoading();
                    KLog.e(throwable);
                    throwableStr(mApplication, throwable);
                }));
    }

    /**
     * 项目推广台账收入记录
     * @param startDate
     * @param endDate
     * @param pageNum
     * @param pageSize
     */
    public void getProjectPromotionIncomes(String startDate,String endDate,int pageNum,int pageSize){
        // Identical handling to the methods above. Results go to the same setIncomeRecords call,
        // so the view cannot tell from the call which ledger a list belongs to.
        addDispose(mAlpcerApi.getProjectPromotionIncomes(startDate,endDate,pageNum,pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(resp -> {
                    mRootView.hideLoading();
                    if (resp.code == BaseResponse.SUCCESS) {
                        if (resp.data != null){
                            mRootView.setIncomeRecords(resp.data.list,resp.data.isLastPage);
                        }
                    } else {
                        mRootView.showMessage(resp.getMsg());
                    }
                }, throwable -> {
                    mRootView.hideLoading();
                    KLog.e(throwable);
                    throwableStr(mApplication, throwable);
                }));
    }

    /**
     * 组套售卖台账收入记录
     * @param startDate
     * @param endDate
     * @param pageNum
     * @param pageSize
     */
    public void getReceiptSaleIncomes(String startDate,String endDate,int pageNum,int pageSize){
        // Same request-and-deliver flow. Dates are passed as the caller's strings without any
        // parsing or checking here, so their format is whatever the API expects.
        addDispose(mAlpcerApi.getReceiptSaleIncomes(startDate,endDate,pageNum,pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(resp -> {
                    mRootView.hideLoading();
                    if (resp.code == BaseResponse.SUCCESS) {
                        if (resp.data != null){
                            mRootView.setIncomeRecords(resp.data.list,resp.data.isLastPage);
                        }
                    } else {
                        mRootView.showMessage(resp.getMsg());
                    }
                }, throwable -> {
                    mRootView.hideLoading();
                    KLog.e(throwable);
                    throwableStr(mApplication, throwable);
                }));
    }

    /**
     * 中间商组套售卖台账记录
     * @param startDate
     * @param endDate
     * @param pageNum
     * @param pageSize
     */
    public void getMiddleSaleIncomes(String startDate,String endDate,int pageNum,int pageSize){
        // Same flow as the other ledgers. Overlapping calls are not cancelled or ordered, so
        // results reach the view in arrival order.
        addDispose(mAlpcerApi.getMiddleSaleIncomes(startDate,endDate,pageNum,pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(resp -> {
                    mRootView.hideLoading();
                    if (resp.code == BaseResponse.SUCCESS) {
                        if (resp.data != null){
                            mRootView.setIncomeRecords(resp.data.list,resp.data.isLastPage);
                        }
                    } else {
                        mRootView.showMessage(resp.getMsg());
                    }
                }, throwable -> {
                    mRootView.hideLoading();
                    KLog.e(throwable);
                    throwableStr(mApplication, throwable);
                }));
    }

    /**
     * 广告聚合台账记录
     * @param startDate
     * @param endDate
     * @param pageNum
     * @param pageSize
     */
    public void getAdTotalIncomes(String startDate,String endDate,int pageNum,int pageSize){
        // Same flow; pageSize goes to the server unchanged, with no local bounds check on zero or
        // negative values.
        addDispose(mAlpcerApi.getAdTotalIncomes(startDate,endDate,pageNum,pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(resp -> {
                    mRootView.hideLoading();
                    if (resp.code == BaseResponse.SUCCESS) {
                        if (resp.data != null){
                            mRootView.setIncomeRecords(resp.data.list,resp.data.isLastPage);
                        }
                    } else {
                        mRootView.showMessage(resp.getMsg());
                    }
                }, throwable -> {
                    mRootView.hideLoading();
                    KLog.e(throwable);
                    throwableStr(mApplication, throwable);
                }));
    }

    /**
     * 广告推广任务台账记录
     * @param startDate
     * @param endDate
     * @param pageNum
     * @param pageSize
     */
    public void getAdPromotionTaskIncomes(String startDate,String endDate,int pageNum,int pageSize){
        // Same flow; an error code shows the server message, and no records are passed to the
        // view.
        addDispose(mAlpcerApi.getAdPromotionTaskIncomes(startDate,endDate,pageNum,pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(resp -> {
                    mRootView.hideLoading();
                    if (resp.code == BaseResponse.SUCCESS) {
                        if (resp.data != null){
                            mRootView.setIncomeRecords(resp.data.list,resp.data.isLastPage);
                        }
                    } else {
                        mRootView.showMessage(resp.getMsg());
                    }
                }, throwable -> {
                    mRootView.hideLoading();
                    KLog.e(throwable);
                    throwableStr(mApplication, throwable);
                }));
    }

    /**
     * 商品售卖台账记录
     * @param startDate
     * @param endDate
     * @param pageNum
     * @param pageSize
     */
    public void getGoodsSaleIncomes(String startDate,String endDate,int pageNum,int pageSize){
        // Same flow; successful data with a null body leaves the view untouched apart from hiding
        // loading.
        addDispose(mAlpcerApi.getGoodsSaleIncomes(startDate,endDate,pageNum,pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(resp -> {
                    mRootView.hideLoading();
                    if (resp.code == BaseResponse.SUCCESS) {
                        if (resp.data != null){
                            mRootView.setIncomeRecords(resp.data.list,resp.data.isLastPage);
                        }
                    } else {
                        mRootView.showMessage(resp.getMsg());
                    }
                }, throwable -> {
                    mRootView.hideLoading();
                    KLog.e(throwable);
                    throwableStr(mApplication, throwable);
                }));
    }
    /**
     * 商家推广台账记录
     * @param startDate
     * @param endDate
     * @param pageNum
     * @param pageSize
     */
    public void getMerchantPromotionIncomes(String startDate,String endDate,int pageNum,int pageSize){
        // Same flow, using the merchant promotion endpoint of AlpcerApi.
        addDispose(mAlpcerApi.getMerchantPromotionIncomes(startDate,endDate,pageNum,pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(resp -> {
                    mRootView.hideLoading();
                    if (resp.code == BaseResponse.SUCCESS) {
                        if (resp.data != null){
                            mRootView.setIncomeRecords(resp.data.list,resp.data.isLastPage);
                        }
                    } else {
                        mRootView.showMessage(resp.getMsg());
                    }
                }, throwable -> {
                    mRootView.hideLoading();
                    KLog.e(throwable);
                    throwableStr(mApplication, throwable);
                }));
    }

    /**
     * 王者流量推商品业绩台账记录
     * @param startDate
     * @param endDate
     * @param pageNum
     * @param pageSize
     */
    public void getGoodsPromotionIncomes(String startDate,String endDate,int pageNum,int pageSize){
        // Same flow; as elsewhere, the subscription is registered through addDispose.
        addDispose(mAlpcerApi.getGoodsPromotionIncomes(startDate,endDate,pageNum,pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(resp -> {
                    mRootView.hideLoading();
                    if (resp.code == BaseResponse.SUCCESS) {
                        if (resp.data != null){
                            mRootView.setIncomeRecords(resp.data.list,resp.data.isLastPage);
                        }
                    } else {
                        mRootView.showMessage(resp.getMsg());
                    }
                }, throwable -> {
                    mRootView.hideLoading();
                    KLog.e(throwable);
                    throwableStr(mApplication, throwable);
                }));
    }

    /**
     * 联盟推广商品业绩台账记录
     * @param startDate
     * @param endDate
     * @param pageNum
     * @param pageSize
     */
    public void getUnionGoodsPromotionIncomes(String startDate,String endDate,int pageNum,int pageSize){
        // Same flow; failures are logged and passed to throwableStr rather than shown with
        // showMessage.
        addDispose(mAlpcerApi.getUnionGoodsPromotionIncomes(startDate,endDate,pageNum,pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(resp -> {
                    mRootView.hideLoading();
                    if (resp.code == BaseResponse.SUCCESS) {
                        if (resp.data != null){
                            mRootView.setIncomeRecords(resp.data.list,resp.data.isLastPage);
                        }
                    } else {
                        mRootView.showMessage(resp.getMsg());
                    }
                }, throwable -> {
                    mRootView.hideLoading();
                    KLog.e(throwable);
                    throwableStr(mApplication, throwable);
                }));
    }

    /**
     * 企业项目台账记录
     * @param startDate
     * @param endDate
     * @param pageNum
     * @param pageSize
     */
    public void getEnterpriseProjectIncomes(String startDate,String endDate,int pageNum,int pageSize){
        // Same flow, for the enterprise project endpoint.
        addDispose(mAlpcerApi.getEnterpriseProjectIncomes(startDate,endDate,pageNum,pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(resp -> {
                    mRootView.hideLoading();
                    if (resp.code == BaseResponse.SUCCESS) {
                        if (resp.data != null){
                            mRootView.setIncomeRecords(resp.data.list,resp.data.isLastPage);
                        }
                    } else {
                        mRootView.showMessage(resp.getMsg());
                    }
                }, throwable -> {
                    mRootView.hideLoading();
                    KLog.e(throwable);
                    throwableStr(mApplication, throwable);
                }));
    }

    /**
     * Base teardown runs first and the held references are cleared afterwards. Callbacks from
     * requests still in flight use mRootView and mApplication, so they depend on the subscriptions
     * being ended by that teardown.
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
