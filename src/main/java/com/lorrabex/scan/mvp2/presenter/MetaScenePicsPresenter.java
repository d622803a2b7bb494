/*
 * Fetches the user's meta scenes filtered by scene type name and order type, and submits edits to
 * one scene by id. Both calls run on an IO thread, deliver on the main thread through
 * AlpcerSubscriber, and are registered with addDispose.
 */
package com.lorrabex.scan.mvp2.presenter;

import com.lorrabex.scan.base.BaseAlpcerResponse;
import com.lorrabex.scan.mvp.model.entity.MetaSceneBean;
import com.lorrabex.scan.mvp2.base.AlpcerNetListener;
import com.lorrabex.scan.mvp2.base.AlpcerSubscriber;
import com.lorrabex.scan.mvp2.base.BasePresenter;
import com.lorrabex.scan.mvp2.contract.MetaScenePicsContract;
import com.lorrabex.scan.mvp2.model.MetaScenePicsModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class MetaScenePicsPresenter extends BasePresenter<MetaScenePicsContract.View> implements MetaScenePicsContract.Presenter {

    private MetaScenePicsModel model = new MetaScenePicsModel();

    public MetaScenePicsPresenter(MetaScenePicsContract.View view) {
        super(view);
    }

    @Override
    public void getMyMetaScenes(String sceneTypeName, String orderType) {
        addDispose(model.getMyMetaScenes(sceneTypeName, orderType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new AlpcerSubscriber<BaseAlpcerResponse<List<MetaSceneBean>>>(new AlpcerNetListener<BaseAlpcerResponse<List<MetaSceneBean>>>() {
                    @Override
                    public void onNext(BaseAlpcerResponse<List<MetaSceneBean>> response) {
                        // The data is forwarded as it is, null included, so getMyMetaScenesRet
                        // must accept a null list.
                        mView.getMyMetaScenesRet(response.data);
                    }

                    @Override
                    public void onError(Throwable t) {

                    }
                }, mContext)));
    }

    @Override
    public void editMetaScene(long id, MetaSceneBean bean) {
        addDispose(model.editMetaScene(id, bean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new AlpcerSubscriber<BaseAlpcerResponse>(new AlpcerNetListener<BaseAlpcerResponse>() {
                    @Override
                    public void onNext(BaseAlpcerResponse response) {
                        mView.editMetaSceneRet();
                    }

                    @Override
                    public void onError(Throwable t) {

                    }
                }, mContext)));
    }
}
