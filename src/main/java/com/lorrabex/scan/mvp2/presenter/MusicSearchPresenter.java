/*
 * Requests one page of background music for a tag and passes that page's list and its last-page
 * flag to the view. The request runs on an IO thread, delivers on the main thread through
 * AlpcerSubscriber, and is added to mSubscription.
 */
package com.lorrabex.scan.mvp2.presenter;

import com.lorrabex.scan.base.BaseAlpcerResponse;
import com.lorrabex.scan.mvp.model.entity.BackgroundMusicEntity;
import com.lorrabex.scan.mvp.model.entity.Pagelist;
import com.lorrabex.scan.mvp2.base.AlpcerNetListener;
import com.lorrabex.scan.mvp2.base.AlpcerSubscriber;
import com.lorrabex.scan.mvp2.base.BasePresenter;
import com.lorrabex.scan.mvp2.contract.MusicSearchContract;
import com.lorrabex.scan.mvp2.model.MusicSearchModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class MusicSearchPresenter extends BasePresenter<MusicSearchContract.View> implements MusicSearchContract.Presenter {

    private MusicSearchModel model;


    public MusicSearchPresenter(MusicSearchContract.View view) {
        super(view);
        model = new MusicSearchModel();
    }

    @Override
    public void getBgms(String tag, int page, int pageSize) {
        mSubscription.add(model.getBgms(tag, page, pageSize).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new AlpcerSubscriber<BaseAlpcerResponse<Pagelist<BackgroundMusicEntity>>>(new AlpcerNetListener<BaseAlpcerResponse<Pagelist<BackgroundMusicEntity>>>() {
                    @Override
                    public void onNext(BaseAlpcerResponse<Pagelist<BackgroundMusicEntity>> response) {
                        // Null data means setBgms is not called for this page.
                        if (response.data != null) {
                            mView.setBgms(response.data.list, response.data.isLastPage);
                        }
                    }

                    @Override
                    public void onError(Throwable t) {

                    }
                }, mContext)));
    }

}
