/*
 * Connects the second-hand housing screen to SecondHandHouseModel through three requests keyed by
 * resellUid: fetch, delete and save of one listing. Each request is subscribed on the io scheduler
 * and observed on the Android main thread through an AlpcerSubscriber, and is added to the shared
 * mSubscription. Only onNext reaches the view, since every onError here is empty. The fetch drops
 * responses without data, while delete and save report success for any response without reading
 * it.
 */
package com.lorrabex.scan.mvp2.presenter;

import com.lorrabex.scan.base.BaseAlpcerResponse;
import com.lorrabex.scan.mvp.model.entity.SecondHandDetailBean;
import com.lorrabex.scan.mvp2.base.AlpcerNetListener;
import com.lorrabex.scan.mvp2.base.AlpcerSubscriber;
import com.lorrabex.scan.mvp2.base.BasePresenter;
import com.lorrabex.scan.mvp2.contract.SecondHandHouseContract;
import com.lorrabex.scan.mvp2.model.SecondHandHouseModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class SecondHandHousePresenter extends BasePresenter<SecondHandHouseContract.View> implements SecondHandHouseContract.Presenter {
    /**
     * A single model instance serves all three requests of this presenter.
     */
    private SecondHandHouseModel model = new SecondHandHouseModel();
    /**
     * BasePresenter receives the view and supplies the inherited mView, mContext and mSubscription
     * fields.
     */
    public SecondHandHousePresenter(SecondHandHouseContract.View view) {
        super(view);
    }

    /**
     * Loads the listing for resellUid. A response whose data is null produces no view callback, so
     * getSecondHandDetailRet never receives null.
     */
    @Override
    public void getSecondHandDetail(long resellUid) {
        mSubscription.add(
                model.getSecondHandDetail(resellUid)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(
                                new AlpcerSubscriber<>(
                                        new AlpcerNetListener<BaseAlpcerResponse<SecondHandDetailBean>>() {
                                            @Override
                                            public void onNext(BaseAlpcerResponse<SecondHandDetailBean> callBack) {
                                                if (null != callBack.getData()) {
                                                    mView.getSecondHandDetailRet(callBack.getData());
                                                }
                                            }

                                            @Override
                                            public void onError(Throwable e) {

                                            }
                                        },
                                        mContext)));
    }

    /**
     * Deletes the listing for resellUid; deleteSecondHandDetailRet follows any response that
     * arrives, without its code being checked.
     */
    @Override
    public void deleteSecondHandDetail(long resellUid) {
        mSubscription.add(
                model.deleteSecondHandDetail(resellUid)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(
                                new AlpcerSubscriber<>(
                                        new AlpcerNetListener<BaseAlpcerResponse>() {
                                            @Override
                                            public void onNext(BaseAlpcerResponse callBack) {
                                                mView.deleteSecondHandDetailRet();
                                            }

                                            @Override
                                            public void onError(Throwable e) {

                                            }
                                        },
                                        mContext)));
    }

    /**
     * Passes all twelve fields positionally to the model, so their order must match its signature.
     * age and contactTime are boxed Integers and may be null, while the other numeric fields are
     * primitives and always carry a value, e.g. floor 3 of allFloors 18.
     */
    @Override
    public void setSecondHandDetail(long resellUid, float price, float area, int floor, int allFloors,
                                    int roomNum, String title, String description, Integer age,
                                    String contact, String contactPhone, Integer contactTime) {
        mSubscription.add(
                model.setSecondHandDetail(resellUid, price, area, floor, allFloors, roomNum,
                        title, description, age, contact, contactPhone, contactTime)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(
                                new AlpcerSubscriber<>(
                                        new AlpcerNetListener<BaseAlpcerResponse>() {
                                            @Override
                                            public void onNext(BaseAlpcerResponse callBack) {
                                                // Any response that arrives counts as a completed
                                                // save; its code and message are not read before the
                                                // view is called.
                                                mView.setSecondHandDetailRet();
                                            }

                                            @Override
                                            public void onError(Throwable e) {

                                            }
                                        },
                                        mContext)));
    }

}
