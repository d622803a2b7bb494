/*
 * Stores the error handler, Application, image loader and app manager beside the model and view
 * that it passes to the base presenter. In onDestroy it clears those four references after the
 * base teardown. Apart from construction and teardown, no presenter behaviour is defined here.
 */
package com.jalnevo.mvp.presenter;

import android.app.Application;

import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.widget.imageloader.ImageLoader;
import com.jalnevo.mvp.contract.ThetaMContract;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

@ActivityScope
public class ThetaMPresenter extends BasePresenter<ThetaMContract.Model, ThetaMContract.View> {
  private RxErrorHandler mErrorHandler;
  private Application mApplication;
  private ImageLoader mImageLoader;
  private AppManager mAppManager;

  @Inject
  public ThetaMPresenter(
      ThetaMContract.Model model,
      ThetaMContract.View rootView,
      RxErrorHandler handler,
      Application application,
      ImageLoader imageLoader,
      AppManager appManager) {
    super(model, rootView);
    this.mErrorHandler = handler;
    this.mApplication = application;
    this.mImageLoader = imageLoader;
    this.mAppManager = appManager;
  }

  @Override
  public void onDestroy() {
    // The base onDestroy runs before the four extra fields are nulled. The model and view are left
    // to the base class to release.
    super.onDestroy();
    this.mErrorHandler = null;
    this.mAppManager = null;
    this.mImageLoader = null;
    this.mApplication = null;
  }
}
