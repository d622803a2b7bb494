/*
 * Builds a new DragPresenter on each get() call from the current values of seven providers, then
 * passes it through the members injector before returning it. The static create method wraps the
 * same providers in a new factory.
 */
package com.lorrabex.scan.mvp.presenter;

import android.app.Application;

import com.lorrabex.scan.mvp.contract.DragContract;
import com.lorrabex.scan.retrofit.ScanApi;
import com.jess.arms.integration.AppManager;
import com.jess.arms.widget.imageloader.ImageLoader;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class DragPresenter_Factory implements Factory<DragPresenter> {
  /**
   * Applies any field or method injection to the presenter after it is constructed.
   */
  private final MembersInjector<DragPresenter> dragPresenterMembersInjector;

  private final Provider<DragContract.Model> modelProvider;

  private final Provider<DragContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> handlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<AppManager> appManagerProvider;

  private final Provider<ScanApi> mScanApiProvider;

  public DragPresenter_Factory(
      MembersInjector<DragPresenter> dragPresenterMembersInjector,
      Provider<DragContract.Model> modelProvider,
      Provider<DragContract.View> rootViewProvider,
      Provider<RxErrorHandler> handlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider,
      Provider<ScanApi> mScanApiProvider) {
    this.dragPresenterMembersInjector = dragPresenterMembersInjector;
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.handlerProvider = handlerProvider;
    this.applicationProvider = applicationProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.appManagerProvider = appManagerProvider;
    this.mScanApiProvider = mScanApiProvider;
  }

  /**
   * Each call reads every provider again and builds a new instance, so this factory does no
   * caching itself.
   */
  @Override
  public DragPresenter get() {
    return MembersInjectors.injectMembers(
        dragPresenterMembersInjector,
        new DragPresenter(
            modelProvider.get(),
            rootViewProvider.get(),
            handlerProvider.get(),
            applicationProvider.get(),
            imageLoaderProvider.get(),
            appManagerProvider.get(),
            mScanApiProvider.get()));
  }

  /**
   * Static entry point that stores the given injector and providers, in the constructor's order,
   * in a new factory.
   */
  public static Factory<DragPresenter> create(
      MembersInjector<DragPresenter> dragPresenterMembersInjector,
      Provider<DragContract.Model> modelProvider,
      Provider<DragContract.View> rootViewProvider,
      Provider<RxErrorHandler> handlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider,
      Provider<ScanApi> mScanApiProvider) {
    return new DragPresenter_Factory(
        dragPresenterMembersInjector,
        modelProvider,
        rootViewProvider,
        handlerProvider,
        applicationProvider,
        imageLoaderProvider,
        appManagerProvider,
        mScanApiProvider);
  }
}
