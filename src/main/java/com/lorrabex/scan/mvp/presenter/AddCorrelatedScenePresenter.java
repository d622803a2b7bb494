/*
 * Connects a screen to two API calls: one fetches the pre-scenes of a model, the other submits a
 * new model-scene link. Both requests run on the IO scheduler and report back on the main thread.
 * Each passes response.data to the view only when the code equals BaseResponse.SUCCESS, and
 * otherwise shows the server message. Errors go to throwableStr with the stored application.
 * onDestroy drops four of the references the presenter holds.
 */
package com.lorrabex.scan.mvp.presenter;

import android.app.Application;

import com.lorrabex.scan.mvp.contract.AddCorrelatedSceneContract;
import com.lorrabex.scan.retrofit.AlpcerApi;
import com.lorrabex.scan.retrofit.response.BaseResponse;
import com.lorrabex.scan.retrofit.response.NetResponse;
import com.lorrabex.scan.retrofit.response.PreSceneBean;
import com.lorrabex.scan.retrofit.response.SceneBean;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.widget.imageloader.ImageLoader;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * 模块作用     添加关联
 */
@ActivityScope
public class AddCorrelatedScenePresenter extends BasePresenter<AddCorrelatedSceneContract.Model, AddCorrelatedSceneContract.View> {

    private RxErrorHandler mErrorHandler;
    private Application mApplication;
    private ImageLoader mImageLoader;
    private AppManager mAppManager;
    private AlpcerApi mAlpcerApi;

    @Inject
    public AddCorrelatedScenePresenter(AddCorrelatedSceneContract.Model model, AddCorrelatedSceneContract.View rootView
            , RxErrorHandler handler, Application application, ImageLoader imageLoader,
                                    AppManager appManager,AlpcerApi mAlpcerApi) {
        super(model, rootView);
        this.mErrorHandler = handler;
        this.mApplication = application;
        this.mImageLoader = imageLoader;
        this.mAppManager = appManager;
        this.mAlpcerApi=mAlpcerApi;
    }

    /**
     * 查询模型的前景,背景图
     * @param modelId
     */
    public void getModelPreScenes(long modelId){
        addDispose(mAlpcerApi.getModelPreScenes(modelId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((NetResponse<List<PreSceneBean>> response) -> {
                    if (response.code == BaseResponse.SUCCESS) {
                        mRootView.getModelPreScenesRet(response.data);
                    } else {
                        mRootView.showMessage(response.getMsg());
                    }
                }, throwable -> {
                    throwableStr(mApplication, throwable);
                }));
    }

    /**
     * 添加关联
     * @param sceneBean
     */
    public void addModelScene(SceneBean sceneBean){
        addDispose(mAlpcerApi.addModelScene(sceneBean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((NetResponse<SceneBean> response) -> {
                    if (response.code == BaseResponse.SUCCESS) {
                        mRootView.addModelSceneRet(response.data);
                    } else {
                        mRootView.showMessage(response.getMsg());
                    }
                }, throwable -> {
                    throwableStr(mApplication, throwable);
                }));
    }


    @Override
    public void onDestroy() {
        // super.onDestroy runs first. Then the error handler, app manager, image loader and
        // application references are set to null, so the presenter no longer holds them once
        // destroyed.
        super.onDestroy();
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mImageLoader = null;
        this.mApplication = null;
    }

}
