/*
 * Holds a model, a view and four injected dependencies, and defines no requests of its own. Its
 * only behaviour is releasing those four dependency references in onDestroy after the base class
 * cleanup.
 */
package com.lorrabex.scan.mvp.presenter;

import android.app.Application;

import com.lorrabex.scan.mvp.contract.CameraPhotoContract;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.widget.imageloader.ImageLoader;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

@ActivityScope
public class CameraPhotoPresenter extends BasePresenter<CameraPhotoContract.Model, CameraPhotoContract.View> {

    private RxErrorHandler mErrorHandler;
    private Application mApplication;
    private ImageLoader mImageLoader;
    private AppManager mAppManager;



    @Inject
    public CameraPhotoPresenter(CameraPhotoContract.Model model, CameraPhotoContract.View rootView
            , RxErrorHandler handler, Application application, ImageLoader imageLoader,
                                    AppManager appManager) {
        // The model and view are handed to BasePresenter. The other four arguments are kept in
        // this class.
        super(model, rootView);
        this.mErrorHandler = handler;
        this.mApplication = application;
        this.mImageLoader = imageLoader;
        this.mAppManager = appManager;
    }


    @Override
    public void onDestroy() {
        // super.onDestroy comes first, so the base class finishes its own teardown while these
        // fields are still set.
        super.onDestroy();
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mImageLoader = null;
        this.mApplication = null;
    }
}
