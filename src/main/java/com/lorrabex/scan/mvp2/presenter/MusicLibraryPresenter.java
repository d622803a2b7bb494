/*
 * Loads background-music tags and, for a chosen tag, top tracks grouped in a map keyed by string,
 * and passes each result to the view. Requests run on an IO thread and deliver on the main thread
 * through AlpcerSubscriber. Each subscription is added to mSubscription.
 */
package com.lorrabex.scan.mvp2.presenter;

import com.lorrabex.scan.base.BaseAlpcerResponse;
import com.lorrabex.scan.mvp2.base.AlpcerNetListener;
import com.lorrabex.scan.mvp2.base.AlpcerSubscriber;
import com.lorrabex.scan.mvp2.base.BasePresenter;
import com.lorrabex.scan.mvp2.contract.MusicLibraryContract;
import com.lorrabex.scan.mvp2.model.MusicLibraryModel;
import com.lorrabex.scan.retrofit.response.BgmTagBean;
import com.lorrabex.scan.retrofit.response.TopBgmBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

public class MusicLibraryPresenter extends BasePresenter<MusicLibraryContract.View> implements MusicLibraryContract.Presenter {

    private MusicLibraryModel model = new MusicLibraryModel();

    public MusicLibraryPresenter(MusicLibraryContract.View view) {
        super(view);
    }

    @Override
    public void getBgmTags() {
        mSubscription.add(model.getBgmTags().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new AlpcerSubscriber<BaseAlpcerResponse<List<BgmTagBean>>>(new AlpcerNetListener<BaseAlpcerResponse<List<BgmTagBean>>>() {
                    @Override
                    public void onNext(BaseAlpcerResponse<List<BgmTagBean>> response) {
                        // Null data is dropped, so the view is not called when the reply carries
                        // no tags.
                        if (response.data != null) {
                            mView.getBgmTagsRet(response.data);
                        }
                    }

                    @Override
                    public void onError(Throwable t) {

                    }
                }, mContext)));
    }

    @Override
    public void getTopBgms(String tag) {
        // The tag goes to the model unchanged, and the reply's map is handed to the view with its
        // keys and lists exactly as received.
        mSubscription.add(model.getTopBgms(tag).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new AlpcerSubscriber<BaseAlpcerResponse<Map<String, List<TopBgmBean>>>>(new AlpcerNetListener<BaseAlpcerResponse<Map<String, List<TopBgmBean>>>>() {
                    @Override
                    public void onNext(BaseAlpcerResponse<Map<String, List<TopBgmBean>>> response) {
                        // As with the tags, a reply with null data leaves the view uncalled.
                        if (response.data != null) {
                            mView.getTopBgmsRet(response.data);
                        }
                    }

                    @Override
                    public void onError(Throwable t) {

                    }
                }, mContext)));
    }

}
