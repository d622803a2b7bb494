/*
 * Handles tag editing for a project by calling AlpcerApi directly rather than the model.
 * getCategories lists the categories, getTagsByCategory loads the tags of one category, and
 * saveTags stores a tag string for an id. Each request subscribes on the IO scheduler, returns to
 * the Android main thread, and is registered through addDispose. A response code of 0 counts as
 * success. Any other code shows the server message, and thrown errors are logged and passed to
 * throwableStr.
 */
package com.lorrabex.scan.mvp.presenter;

import android.app.Application;

import com.lorrabex.scan.mvp.contract.ProjectEditTagsContract;
import com.lorrabex.scan.retrofit.AlpcerApi;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.widget.imageloader.ImageLoader;
import com.socks.library.KLog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

@ActivityScope
public class ProjectEditTagsPresenter extends BasePresenter<ProjectEditTagsContract.Model, ProjectEditTagsContract.View> {
    private RxErrorHandler mErrorHandler;
    private Application mApplication;
    private ImageLoader mImageLoader;
    private AppManager mAppManager;
    private AlpcerApi mAlpcerApi;

    @Inject
    public ProjectEditTagsPresenter(ProjectEditTagsContract.Model model, ProjectEditTagsContract.View rootView
            , RxErrorHandler handler, Application application, ImageLoader imageLoader, AppManager appManager,
                                  AlpcerApi alpcerApi) {
        super(model, rootView);
        this.mErrorHandler = handler;
        this.mApplication = application;
        this.mImageLoader = imageLoader;
        this.mAppManager = appManager;
        this.mAlpcerApi=alpcerApi;
    }

    /**
     * The category list reaches getCategoriesRet only when response.data is non-null. A code-0
     * reply with no data leaves the view without any callback.
     */
    public void getCategories() {
        addDispose(mAlpcerApi.getCategories().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (response.code == 0) {
                        if(response.data!=null){
                            mRootView.getCategoriesRet(response.data);
                        }
                    } else {
                        mRootView.showMessage(response.getMsg());
                    }
                }, throwable -> {
                    KLog.e(throwable);
                    throwableStr(mApplication, throwable);
                }));
    }

    /**
     * The requested category is handed back with its tags. Several of these requests can be in
     * flight on the IO scheduler at once, so the view needs the category to tell which request a
     * result answers.
     */
    public void getTagsByCategory(String category) {
        addDispose(mAlpcerApi.getTagsByCategory(category).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (response.code == 0) {
                        if(response.data!=null){
                            mRootView.getTagsByCategoryRet(category,response.data);
                        }
                    } else {
                        mRootView.showMessage(response.getMsg());
                    }
                }, throwable -> {
                    KLog.e(throwable);
                    throwableStr(mApplication, throwable);
                }));
    }


    /**
     * The tags go to the server as one string tied to id. Success carries no payload, so
     * saveTagsRet is called without arguments and without checking response.data.
     */
    public void saveTags(long id,String tags) {
        addDispose(mAlpcerApi.saveTags(id,tags).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (response.code == 0) {
                       mRootView.saveTagsRet();
                    } else {
                        mRootView.showMessage(response.getMsg());
                    }
                }, throwable -> {
                    KLog.e(throwable);
                    throwableStr(mApplication, throwable);
                }));
    }

    /**
     * The base teardown runs before the fields are cleared. mAlpcerApi is not among the cleared
     * fields and stays referenced.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mImageLoader = null;
        this.mApplication = null;
    }
}
