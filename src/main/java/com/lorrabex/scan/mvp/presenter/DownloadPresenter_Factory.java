/*
 * Builds DownloadPresenter instances for Dagger: each get() pulls the six constructor dependencies
 * from their providers, constructs a new presenter, then runs the members injector on it before
 * returning it. create is a static shortcut to the constructor with the same argument order.
 */
package com.lorrabex.scan.mvp.presenter;

import android.app.Application;

import com.lorrabex.scan.mvp.contract.DownloadContract;
import com.jess.arms.integration.AppManager;
import com.jess.arms.widget.imageloader.ImageLoader;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class DownloadPresenter_Factory implements Factory<DownloadPresenter> {
  /**
   * Applied after construction for any field or method injection on DownloadPresenter.
   */
  private final MembersInjector<DownloadPresenter> downloadPresenterMembersInjector;

  private final Provider<DownloadContract.Model> modelProvider;

  private final Provider<DownloadContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> handlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<AppManager> appManagerProvider;

  public DownloadPresenter_Factory(
      MembersInjector<DownloadPresenter> downloadPresenterMembersInjector,
      Provider<DownloadContract.Model> modelProvider,
      Provider<DownloadContract.View> rootViewProvider,
      Provider<RxErrorHandler> handlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider) {
    this.downloadPresenterMembersInjector = downloadPresenterMembersInjector;
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.handlerProvider = handlerProvider;
    this.applicationProvider = applicationProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.appManagerProvider = appManagerProvider;
  }

  /**
   * Providers are read on each call rather than in the constructor, so each call yields a new
   * presenter built from whatever instances the providers hand out at that moment. The arguments
   * follow DownloadPresenter's constructor order: model, view, error handler, application, image
   * loader, app manager.
   */
  @Override
  public DownloadPresenter get() {
    return MembersInjectors.injectMembers(
        downloadPresenterMembersInjector,
        new DownloadPresenter(
            modelProvider.get(),
            rootViewProvider.get(),
            handlerProvider.get(),
            applicationProvider.get(),
            imageLoaderProvider.get(),
            appManagerProvider.get()));
  }

  /**
   * Returns the same result as calling the constructor directly; its parameter order must match
   * the constructor's.
   */
  public static Factory<DownloadPresenter> create(
      MembersInjector<DownloadPresenter> downloadPresenterMembersInjector,
      Provider<DownloadContract.Model> modelProvider,
      Provider<DownloadContract.View> rootViewProvider,
      Provider<RxErrorHandler> handlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider) {
    return new DownloadPresenter_Factory(
        downloadPresenterMembersInjector,
        modelProvider,
        rootViewProvider,
        handlerProvider,
        applicationProvider,
        imageLoaderProvider,
        appManagerProvider);
  }
}
