/*
 * Connects the rental listing screen to RentingHouseModel through three requests: fetch, delete
 * and save of one listing identified by rentingUid. Each request runs on the io scheduler,
 * delivers its result on the Android main thread through an AlpcerSubscriber, and is added to the
 * shared mSubscription. The view hears back only from onNext, since every onError here is empty.
 * The fetch forwards only non-null data, while delete and save call their view callback for any
 * response without reading it.
 */
package com.lorrabex.scan.mvp2.presenter;

import com.lorrabex.scan.base.BaseAlpcerResponse;
import com.lorrabex.scan.mvp.model.entity.RentingDetailBean;
import com.lorrabex.scan.mvp2.base.AlpcerNetListener;
import com.lorrabex.scan.mvp2.base.AlpcerSubscriber;
import com.lorrabex.scan.mvp2.base.BasePresenter;
import com.lorrabex.scan.mvp2.contract.RentingHouseContract;
import com.lorrabex.scan.mvp2.model.RentingHouseModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class RentingHousePresenter extends BasePresenter<RentingHouseContract.View> implements RentingHouseContract.Presenter {
    /**
     * One model per presenter, created with it and shared by all three requests.
     */
    private RentingHouseModel model = new RentingHouseModel();
    /**
     * The view is handed to BasePresenter, which supplies the inherited mView, mContext and
     * mSubscription used below.
     */
    public RentingHousePresenter(RentingHouseContract.View view) {
        super(view);
    }

    /**
     * Loads the listing for rentingUid. getRentingDetailRet is called only when the response
     * carries data; otherwise the view gets no callback.
     */
    @Override
    public void getRentingDetail(long rentingUid) {
        mSubscription.add(
                model.getRentingDetail(rentingUid)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(
                                new AlpcerSubscriber<>(
                                        new AlpcerNetListener<BaseAlpcerResponse<RentingDetailBean>>() {
                                            @Override
                                            public void onNext(BaseAlpcerResponse<RentingDetailBean> callBack) {
                                                if (null != callBack.getData()) {
                                                    mView.getRentingDetailRet(callBack.getData());
                                                }
                                            }

                                            @Override
                                            public void onError(Throwable e) {

                                            }
                                        },
                                        mContext)));
    }

    /**
     * Deletes the listing; any response reaching onNext triggers deleteRentingDetailRet, whatever
     * its code.
     */
    @Override
    public void deleteRentingDetail(long rentingUid) {
        mSubscription.add(
                model.deleteRentingDetail(rentingUid)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(
                                new AlpcerSubscriber<>(
                                        new AlpcerNetListener<BaseAlpcerResponse>() {
                                            @Override
                                            public void onNext(BaseAlpcerResponse callBack) {
                                                mView.deleteRentingDetailRet();
                                            }

                                            @Override
                                            public void onError(Throwable e) {

                                            }
                                        },
                                        mContext)));
    }

    /**
     * Forwards every field positionally to the model, so argument order must match the model's
     * signature. price and area are floats, and building, roomNum and floorNum are primitive ints,
     * so none of these can be null.
     */
    @Override
    public void setRentingDetail(long rentingUid, float price, float area, String type, int building, int roomNum, int floorNum, String contact, String supply) {
        mSubscription.add(
                model.setRentingDetail(rentingUid, price, area, type, building, roomNum, floorNum, contact, supply)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(
                                new AlpcerSubscriber<>(
                                        new AlpcerNetListener<BaseAlpcerResponse>() {
                                            @Override
                                            public void onNext(BaseAlpcerResponse callBack) {
                                                // The response is not inspected, so the view is told
                                                // the save finished even when the body carries a
                                                // non-zero code.
                                                mView.setRentingDetailRet();
                                            }

                                            @Override
                                            public void onError(Throwable e) {

                                            }
                                        },
                                        mContext)));
    }

}
