/*
 * Sends a good's image, name and price as a message for a room between two people through
 * PanoramaEarthVrModel, then tells the view. The request runs on io and the callback on the main
 * thread, and the subscription joins the inherited mSubscription.
 */
package com.lorrabex.scan.mvp2.presenter;

import com.lorrabex.scan.base.BaseAlpcerResponse;
import com.lorrabex.scan.mvp2.base.AlpcerNetListener;
import com.lorrabex.scan.mvp2.base.AlpcerSubscriber;
import com.lorrabex.scan.mvp2.base.BasePresenter;
import com.lorrabex.scan.mvp2.contract.PanoramaEarthVrContract;
import com.lorrabex.scan.mvp2.model.PanoramaEarthVrModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class PanoramaEarthVrPresenter extends BasePresenter<PanoramaEarthVrContract.View> implements PanoramaEarthVrContract.Presenter {

    private PanoramaEarthVrModel model = new PanoramaEarthVrModel();

    public PanoramaEarthVrPresenter(PanoramaEarthVrContract.View view) {
        super(view);
    }

    @Override
    public void commitImMessage(String roomId, String toPersonId, String fromPersonId, String goodImage, String goodName, String goodPrice) {
        // All six values go to the model as given, with no null or empty check here.
        mSubscription.add(model.commitImMessage(roomId, toPersonId, fromPersonId, goodImage, goodName, goodPrice).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new AlpcerSubscriber<BaseAlpcerResponse>(new AlpcerNetListener<BaseAlpcerResponse>() {
            @Override
            public void onNext(BaseAlpcerResponse s) {
                // The response body is not read. Any onNext, whatever its code or data, triggers
                // commitImMessageRet with no arguments.
                mView.commitImMessageRet();
            }

            @Override
            public void onError(Throwable e) {

            }
        }, mContext)));
    }
}
