/*
 * Dagger factory for ClearCachePresenter. It keeps one Provider per constructor argument plus a
 * members injector. Each get call takes a fresh value from every provider, constructs the
 * presenter, and runs the members injector on it before returning it. get caches nothing, so every
 * call builds a new presenter.
 */
package com.lorrabex.scan.mvp.presenter;

import android.app.Application;

import com.lorrabex.scan.mvp.contract.ClearCacheContract;
import com.jess.arms.integration.AppManager;
import com.jess.arms.widget.imageloader.ImageLoader;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class ClearCachePresenter_Factory implements Factory<ClearCachePresenter> {
  /**
   * Applied after construction to fill any injected fields or methods of the presenter.
   */
  private final MembersInjector<ClearCachePresenter> clearCachePresenterMembersInjector;

  private final Provider<ClearCacheContract.Model> modelProvider;

  private final Provider<ClearCacheContract.View> rootViewProvider;

  /**
   * Supplies the RxErrorHandler, the third constructor argument.
   */
  private final Provider<RxErrorHandler> handlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<AppManager> appManagerProvider;

  public ClearCachePresenter_Factory(
      MembersInjector<ClearCachePresenter> clearCachePresenterMembersInjector,
      Provider<ClearCacheContract.Model> modelProvider,
      Provider<ClearCacheContract.View> rootViewProvider,
      Provider<RxErrorHandler> handlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider) {
    this.clearCachePresenterMembersInjector = clearCachePresenterMembersInjector;
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.handlerProvider = handlerProvider;
    this.applicationProvider = applicationProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.appManagerProvider = appManagerProvider;
  }

  @Override
  public ClearCachePresenter get() {
    // Provider order must match the constructor's parameter order: model, view, error handler,
    // application, image loader, app manager.
    return MembersInjectors.injectMembers(
        clearCachePresenterMembersInjector,
        new ClearCachePresenter(
            modelProvider.get(),
            rootViewProvider.get(),
            handlerProvider.get(),
            applicationProvider.get(),
            imageLoaderProvider.get(),
            appManagerProvider.get()));
  }

  /**
   * Static entry point that only wraps the constructor and adds no checks.
   */
  public static Factory<ClearCachePresenter> create(
      MembersInjector<ClearCachePresenter> clearCachePresenterMembersInjector,
      Provider<ClearCacheContract.Model> modelProvider,
      Provider<ClearCacheContract.View> rootViewProvider,
      Provider<RxErrorHandler> handlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider) {
    return new ClearCachePresenter_Factory(
        clearCachePresenterMembersInjector,
        modelProvider,
        rootViewProvider,
        handlerProvider,
        applicationProvider,
        imageLoaderProvider,
        appManagerProvider);
  }
}
