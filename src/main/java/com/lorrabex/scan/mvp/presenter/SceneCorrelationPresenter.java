/*
 * Loads, edits, deletes and reorders the scenes linked to a model by calling the server and
 * forwarding the results to the view. Every request is subscribed on the IO scheduler, observed on
 * the main thread and registered with addDispose. A success code then routes to a view callback,
 * while other codes show the server message. The single-scene delete and edit carry a
 * caller-supplied list position back to the view, so the view can update that row directly.
 * Reordering batches one update request per changed position into a merged stream and signals the
 * view once, after all of them have completed.
 */
package com.lorrabex.scan.mvp.presenter;

import android.app.Application;
import android.util.SparseBooleanArray;

import com.lorrabex.scan.mvp.contract.SceneCorrelationContract;
import com.lorrabex.scan.retrofit.AlpcerApi;
import com.lorrabex.scan.retrofit.response.BaseResponse;
import com.lorrabex.scan.retrofit.response.NetResponse;
import com.lorrabex.scan.retrofit.response.SceneBean;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.widget.imageloader.ImageLoader;
import com.socks.library.KLog;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

@ActivityScope
public class SceneCorrelationPresenter extends BasePresenter<SceneCorrelationContract.Model, SceneCorrelationContract.View> {
    private RxErrorHandler mErrorHandler;
    private Application mApplication;
    private ImageLoader mImageLoader;
    private AppManager mAppManager;
    /**
     * Service interface used for every request in this presenter.
     */
    private AlpcerApi mAlpcerApi;

    @Inject
    public SceneCorrelationPresenter(SceneCorrelationContract.Model model, SceneCorrelationContract.View rootView
            , RxErrorHandler handler, Application application
            , ImageLoader imageLoader, AppManager appManager, AlpcerApi alpcerApi) {
        super(model, rootView);
        this.mErrorHandler = handler;
        this.mApplication = application;
        this.mImageLoader = imageLoader;
        this.mAppManager = appManager;
        this.mAlpcerApi = alpcerApi;
    }

    // 获取模型所有的场景列表
    public void getModelScenes(long modelUid) {
        // On success the data list goes to the view without a null check, so the view's
        // getModelScenesRet must accept null.
        addDispose(mAlpcerApi.getModelScenes(modelUid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<NetResponse<List<SceneBean>>>() {
                    @Override
                    public void accept(NetResponse<List<SceneBean>> listNetResponse) throws Exception {
                        if (listNetResponse.code == BaseResponse.SUCCESS) {
                            mRootView.getModelScenesRet(listNetResponse.data);
                        } else {
                            mRootView.showMessage(listNetResponse.getMsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        KLog.e(throwable);
                        throwableStr(mApplication, throwable);
                    }
                }));
    }

    // 删除模型场景
    public void deleteModelScene(final int position, long masterModelUid, long slaveModelUid) {
        // The scene is identified only by its master and slave model uids. position is never sent
        // to the server and is only echoed back to the view.
        addDispose(mAlpcerApi.deleteModelScene(masterModelUid, slaveModelUid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<NetResponse>() {
                    @Override
                    public void accept(NetResponse netResponse) throws Exception {
                        if (netResponse.code == BaseResponse.SUCCESS) {
                            // position is the value captured when the call was made. If the list
                            // changed while the request was in flight, it may now point at a
                            // different row.
                            mRootView.deleteModelSceneRet(position);
                        } else {
                            mRootView.showMessage(netResponse.getMsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        KLog.e(throwable);
                        throwableStr(mApplication, throwable);
                    }
                }));
    }

    // 设置绑定模型场景备注信息
    public void updateModelScene(final int position, long masterModelUid, long slaveModelUid, String remark, Integer rank) {
        // remark and rank are sent as given. The bulk reorder below reuses this same API call with
        // a null remark.
        addDispose(mAlpcerApi.updateModelScene(masterModelUid, slaveModelUid, remark, rank)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<NetResponse<SceneBean>>() {
                    @Override
                    public void accept(NetResponse<SceneBean> netResponse) throws Exception {
                        mRootView.hideLoading();
                        if (netResponse.code == BaseResponse.SUCCESS) {
                            // A success without data hides the loading indicator but sends no
                            // update to the view.
                            if (netResponse.data != null) {
                                mRootView.updateModelSceneRet(position, netResponse.data);
                            }
                        } else {
                            mRootView.showMessage(netResponse.getMsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mRootView.hideLoading();
                        KLog.e(throwable);
                        throwableStr(mApplication, throwable);
                    }
                }));
    }

    // 更新模型场景排序
    public void updateModelScenesRank(List<SceneBean> scenes, SparseBooleanArray positions) {
        // Builds one request per position marked true. For example, positions {2:true, 5:false,
        // 7:true} yield two requests, updating scenes 2 and 7 with a null remark and each scene's
        // current getRank value.
        List<Flowable<NetResponse<SceneBean>>> observables = new ArrayList<>();
        int position;
        for (int i = 0; i < positions.size(); i++) {
            // keyAt gives the list index and valueAt whether that entry changed. Entries holding
            // false are skipped.
            if (positions.valueAt(i)) {
                position = positions.keyAt(i);
                // scenes is indexed by the key, so every true key must be a valid index into the
                // list. Otherwise get throws before any request is subscribed.
                observables.add(mAlpcerApi.updateModelScene(scenes.get(position).getMasterModelUid(), scenes.get(position).getSlaveModelUid(), null, scenes.get(position).getRank()));
            }
        }
        // When no position is marked true, nothing is sent and updateModelScenesRankRet is never
        // called.
        if (observables.size() > 0) {
            // mergeArray subscribes to every request and completes only after each one completes.
            // An error from any one ends the merged stream, runs the error handler and skips the
            // completion action.
            addDispose(Flowable.mergeArray(observables.toArray(new Flowable[0]))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<NetResponse<SceneBean>>() {
                        @Override
                        public void accept(NetResponse<SceneBean> sceneBeanNetResponse) throws Exception {

                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            // The error goes to throwableStr only. Neither the loading indicator
                            // nor the view's rank callback is touched.
                            throwableStr(mApplication, throwable);
                        }
                    }, new Action() {
                        @Override
                        public void run() throws Exception {
                            // Runs once, after every request in the batch has completed.
                            mRootView.updateModelScenesRankRet();
                        }
                    }));
        }
    }

    @Override
    public void onDestroy() {
        // The base cleanup runs before the injected references are cleared.
        super.onDestroy();
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mImageLoader = null;
        this.mApplication = null;
    }
}
