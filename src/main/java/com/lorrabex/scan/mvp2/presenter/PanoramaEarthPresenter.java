/*
 * Requests a page of recommended background music for a project through PanoramaEarthModel and
 * hands the list, together with its last-page flag, to the view's getRecommendedBgmsRet. The call
 * runs on the io scheduler, delivers on the main thread and is tracked in the inherited
 * mSubscription.
 */
package com.lorrabex.scan.mvp2.presenter;

import com.lorrabex.scan.base.BaseAlpcerResponse;
import com.lorrabex.scan.mvp.model.entity.BackgroundMusicEntity;
import com.lorrabex.scan.mvp.model.entity.Pagelist;
import com.lorrabex.scan.mvp2.base.AlpcerNetListener;
import com.lorrabex.scan.mvp2.base.AlpcerSubscriber;
import com.lorrabex.scan.mvp2.base.BasePresenter;
import com.lorrabex.scan.mvp2.contract.PanoramaEarthContract;
import com.lorrabex.scan.mvp2.model.PanoramaEarthModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class PanoramaEarthPresenter extends BasePresenter<PanoramaEarthContract.View> implements PanoramaEarthContract.Presenter {

    private PanoramaEarthModel model = new PanoramaEarthModel();

    public PanoramaEarthPresenter(PanoramaEarthContract.View view) {
        super(view);
    }

    @Override
    public void getRecommendedBgms(long projectId, int pageNum, int pageSize) {
        // projectId, pageNum and pageSize go straight to the model with no range check here, so
        // values such as 0 or negatives are sent as given.
        mSubscription.add(model.getRecommendedBgms(projectId, pageNum, pageSize).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new AlpcerSubscriber<BaseAlpcerResponse<Pagelist<BackgroundMusicEntity>>>(new AlpcerNetListener<BaseAlpcerResponse<Pagelist<BackgroundMusicEntity>>>() {
            @Override
            public void onNext(BaseAlpcerResponse<Pagelist<BackgroundMusicEntity>> infoBaseAlpcerResponse) {
                // A null data field skips the view call, so the view learns of neither items nor
                // the last page for that request.
                if (infoBaseAlpcerResponse.data != null){
                    mView.getRecommendedBgmsRet(infoBaseAlpcerResponse.data.list, infoBaseAlpcerResponse.data.isLastPage);
                }
            }

            @Override
            public void onError(Throwable e) {
            }
        }, mContext)));
    }
}
