/*
 * getLocalMusics gives LocalMusicModel the presenter's context and a DataCallback whose onSuccess
 * passes the delivered ArrayList straight to the view's getLocalMusicsRet.
 */
package com.lorrabex.scan.mvp2.presenter;

import com.lorrabex.scan.mvp2.base.BasePresenter;
import com.lorrabex.scan.mvp2.contract.LocalMusicContract;
import com.lorrabex.scan.mvp2.model.LocalMusicModel;
import com.lorrabex.scan.mvp2.model.entity.LocalMusicEntity;

import java.util.ArrayList;

public class LocalMusicPresenter extends BasePresenter<LocalMusicContract.View> implements LocalMusicContract.Presenter {

    private LocalMusicModel model = new LocalMusicModel();


    public LocalMusicPresenter(LocalMusicContract.View view) {
        super(view);
    }

    @Override
    public void getLocalMusics() {
        model.preloadAndRegisterContentObserver(mContext, new LocalMusicModel.DataCallback() {
            @Override
            public void onSuccess(ArrayList<LocalMusicEntity> data) {
                mView.getLocalMusicsRet(data);
            }
        });
    }
}
