/*
 * Fetches one page of background music for a tag through MusicTagDetailModel and hands the list
 * and its last-page flag to the view. The request runs on the RxJava io scheduler, and the result
 * is delivered on the Android main thread, so setBgms may touch UI. The subscription is added to
 * the mSubscription container inherited from BasePresenter, which also supplies mView and
 * mContext.
 */
package com.lorrabex.scan.mvp2.presenter;

import com.lorrabex.scan.base.BaseAlpcerResponse;
import com.lorrabex.scan.mvp.model.entity.BackgroundMusicEntity;
import com.lorrabex.scan.mvp.model.entity.Pagelist;
import com.lorrabex.scan.mvp2.base.AlpcerNetListener;
import com.lorrabex.scan.mvp2.base.AlpcerSubscriber;
import com.lorrabex.scan.mvp2.base.BasePresenter;
import com.lorrabex.scan.mvp2.contract.MusicTagDetailContract;
import com.lorrabex.scan.mvp2.model.MusicTagDetailModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class MusicTagDetailPresenter extends BasePresenter<MusicTagDetailContract.View> implements MusicTagDetailContract.Presenter{

    /**
     * Created together with the presenter, and every request in this class goes through it.
     */
    private MusicTagDetailModel model = new MusicTagDetailModel();

    public MusicTagDetailPresenter(MusicTagDetailContract.View view) {
        super(view);
    }

    @Override
    public void getBgmsByTag(String tagName, int pageNum, int pageSize) {
        // pageNum and pageSize are passed on unchecked, so values such as 0 or negatives reach the
        // model as given.
        mSubscription.add(model.getBgmsByTag(tagName, pageNum, pageSize).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new AlpcerSubscriber<BaseAlpcerResponse<Pagelist<BackgroundMusicEntity>>>(new AlpcerNetListener<BaseAlpcerResponse<Pagelist<BackgroundMusicEntity>>>() {
            @Override
            public void onNext(BaseAlpcerResponse<Pagelist<BackgroundMusicEntity>> infoBaseAlpcerResponse) {
                // When data is null, setBgms is not called for that page, so the view gets neither
                // items nor a last-page flag.
                if (infoBaseAlpcerResponse.data != null){
                    mView.setBgms(infoBaseAlpcerResponse.data.list, infoBaseAlpcerResponse.data.isLastPage);
                }
            }

            @Override
            public void onError(Throwable e) {
            }
        }, mContext)));
    }
}
