/*
 * Builds a presenter for the ProjectEditAddressCus contract. The model and view are handed to the
 * base presenter, and the error handler, application, image loader and app manager are held in
 * fields. It defines no requests of its own. Its behaviour is limited to construction and the
 * teardown in onDestroy.
 */
package com.lorrabex.scan.mvp.presenter;

import android.app.Application;

import com.lorrabex.scan.mvp.contract.ProjectEditAddressCusContract;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.widget.imageloader.ImageLoader;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

@ActivityScope
public class ProjectEditAddressCusPresenter extends BasePresenter<ProjectEditAddressCusContract.Model, ProjectEditAddressCusContract.View> {
    private RxErrorHandler mErrorHandler;
    private Application mApplication;
    private ImageLoader mImageLoader;
    private AppManager mAppManager;

    @Inject
    public ProjectEditAddressCusPresenter(ProjectEditAddressCusContract.Model model, ProjectEditAddressCusContract.View rootView
            , RxErrorHandler handler, Application application, ImageLoader imageLoader, AppManager appManager) {
        super(model, rootView);
        this.mErrorHandler = handler;
        this.mApplication = application;
        this.mImageLoader = imageLoader;
        this.mAppManager = appManager;
    }

    /**
     * The base teardown is called first, and only then are the four held references cleared, so
     * they are not kept past destruction.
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
