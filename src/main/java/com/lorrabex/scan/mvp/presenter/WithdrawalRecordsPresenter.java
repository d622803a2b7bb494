/*
 * Presenter for the withdrawal records list. It forwards the filter and paging values to
 * AlpcerApi.getWithdrawalRecords on the IO scheduler, handles the reply on the Android main thread
 * and registers the subscription with addDispose. On SUCCESS with data, the view receives the
 * page's list and its isLastPage flag. Other codes show the response message, and thrown errors
 * are logged and passed to throwableStr. Every path hides loading first.
 */
package com.lorrabex.scan.mvp.presenter;

import android.app.Application;

import com.lorrabex.scan.mvp.contract.WithdrawalRecordsContract;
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
public class WithdrawalRecordsPresenter extends BasePresenter<WithdrawalRecordsContract.Model, WithdrawalRecordsContract.View> {

    private RxErrorHandler mErrorHandler;
    private Application mApplication;
    private ImageLoader mImageLoader;
    private AppManager mAppManager;

    /**
     * Used only by getWithdrawalRecords; onDestroy leaves this field set.
     */
    private AlpcerApi mAlpcerApi;

    @Inject
    public WithdrawalRecordsPresenter(WithdrawalRecordsContract.Model model, WithdrawalRecordsContract.View rootView
            , RxErrorHandler handler, Application application, ImageLoader imageLoader, AppManager appManager,
                                AlpcerApi alpcerApi) {
        super(model, rootView);
        mErrorHandler = handler;
        mApplication = application;
        mImageLoader = imageLoader;
        mAppManager = appManager;

        mAlpcerApi=alpcerApi;


    }


    /**
     * All four arguments are passed to the API in the same order, and this method does not check
     * them.
     */
    public void getWithdrawalRecords(String[] state, String searchTime, int pageRecord,int page) {


        addDispose(mAlpcerApi.getWithdrawalRecords(state,searchTime,pageRecord,page).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(withdrawalRecordBeanPageListBaseResponse -> {
                            mRootView.hideLoading();
                            if (withdrawalRecordBeanPageListBaseResponse.code == BaseResponse.SUCCESS) {
                                // If data is null on SUCCESS, the view gets neither a list nor a
                                // message.
                                if (withdrawalRecordBeanPageListBaseResponse.data!=null) {
                                    // Only the list and isLastPage reach the view; other fields of
                                    // the page object are dropped.
                                    mRootView.getWithdrawalRecordsRet(withdrawalRecordBeanPageListBaseResponse.data.list, withdrawalRecordBeanPageListBaseResponse.data.isLastPage);
                                }
                            } else {
                                mRootView.showMessage(withdrawalRecordBeanPageListBaseResponse.getMsg());
                            }
                        },
                        throwable -> {
                            mRootView.hideLoading();
                            KLog.e(throwable);
                            throwableStr(mApplication,throwable);
                        }));


    }



    @Override
    public void onDestroy() {
        // The base presenter is torn down first, then the references held here are cleared.
        super.onDestroy();
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mImageLoader = null;
        this.mApplication = null;
    }

}
