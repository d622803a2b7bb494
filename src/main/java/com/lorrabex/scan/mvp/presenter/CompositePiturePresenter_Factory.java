/*
 * Dagger factory for CompositePiturePresenter. Unlike the plain presenter factories, it carries an
 * eighth provider for a ScanApi, which is passed as the last constructor argument. Each get call
 * reads all seven providers, constructs a new presenter, and runs the members injector on it
 * before returning it. Nothing is cached between calls.
 */
package com.lorrabex.scan.mvp.presenter;

import android.app.Application;

import com.lorrabex.scan.mvp.contract.CompositePictureContract;
import com.lorrabex.scan.retrofit.ScanApi;
import com.jess.arms.integration.AppManager;
import com.jess.arms.widget.imageloader.ImageLoader;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class CompositePiturePresenter_Factory implements Factory<CompositePiturePresenter> {
  /**
   * Run on each new presenter after construction, for any member injection it declares.
   */
  private final MembersInjector<CompositePiturePresenter> compositePiturePresenterMembersInjector;

  private final Provider<CompositePictureContract.Model> modelProvider;

  private final Provider<CompositePictureContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> handlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<AppManager> appManagerProvider;

  /**
   * Extra dependency beyond the shared six, passed last to the constructor.
   */
  private final Provider<ScanApi> mScanApiProvider;

  /**
   * Arguments arrive in the same order they are stored and later passed on, so the constructor
   * call in get depends on this order.
   */
  public CompositePiturePresenter_Factory(
      MembersInjector<CompositePiturePresenter> compositePiturePresenterMembersInjector,
      Provider<CompositePictureContract.Model> modelProvider,
      Provider<CompositePictureContract.View> rootViewProvider,
      Provider<RxErrorHandler> handlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider,
      Provider<ScanApi> mScanApiProvider) {
    this.compositePiturePresenterMembersInjector = compositePiturePresenterMembersInjector;
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.handlerProvider = handlerProvider;
    this.applicationProvider = applicationProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.appManagerProvider = appManagerProvider;
    this.mScanApiProvider = mScanApiProvider;
  }

  @Override
  public CompositePiturePresenter get() {
    // Provider order must match the presenter constructor: model, view, error handler,
    // application, image loader, app manager, then the ScanApi.
    return MembersInjectors.injectMembers(
        compositePiturePresenterMembersInjector,
        new CompositePiturePresenter(
            modelProvider.get(),
            rootViewProvider.get(),
            handlerProvider.get(),
            applicationProvider.get(),
            imageLoaderProvider.get(),
            appManagerProvider.get(),
            mScanApiProvider.get()));
  }

  /**
   * Static shortcut that only forwards to the constructor with the same argument order.
   */
  public static Factory<CompositePiturePresenter> create(
      MembersInjector<CompositePiturePresenter> compositePiturePresenterMembersInjector,
      Provider<CompositePictureContract.Model> modelProvider,
      Provider<CompositePictureContract.View> rootViewProvider,
      Provider<RxErrorHandler> handlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider,
      Provider<ScanApi> mScanApiProvider) {
    return new CompositePiturePresenter_Factory(
        compositePiturePresenterMembersInjector,
        modelProvider,
        rootViewProvider,
        handlerProvider,
        applicationProvider,
        imageLoaderProvider,
        appManagerProvider,
        mScanApiProvider);
  }
}
