/*
 * Builds SiteNewPresenter instances for dependency injection. The factory holds one Provider per
 * constructor argument plus a MembersInjector. Each get call asks every provider for a value,
 * constructs a new presenter with those values, then runs member injection on it before returning
 * it. The static create method only calls the constructor. Nothing is cached here, so any reuse of
 * a single presenter has to be arranged outside this class.
 */
package com.lorrabex.scan.mvp.presenter;

import android.app.Application;

import com.lorrabex.scan.mvp.contract.SiteNewContract;
import com.lorrabex.scan.retrofit.ScanApi;
import com.jess.arms.integration.AppManager;
import com.jess.arms.widget.imageloader.ImageLoader;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class SiteNewPresenter_Factory implements Factory<SiteNewPresenter> {
  /**
   * Runs after the constructor to set any injected fields or methods on each new presenter, so
   * those members are filled only once construction has finished.
   */
  private final MembersInjector<SiteNewPresenter> siteNewPresenterMembersInjector;

  private final Provider<SiteNewContract.Model> modelProvider;

  private final Provider<SiteNewContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> handlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<AppManager> appManagerProvider;

  private final Provider<ScanApi> scanApiProvider;

  /**
   * No provider is called here, so a failure while producing a dependency shows up on get, not
   * when the factory is built.
   */
  public SiteNewPresenter_Factory(MembersInjector<SiteNewPresenter> siteNewPresenterMembersInjector,
      Provider<SiteNewContract.Model> modelProvider,
      Provider<SiteNewContract.View> rootViewProvider,
      Provider<RxErrorHandler> handlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider,
      Provider<ScanApi> scanApiProvider) {
    this.siteNewPresenterMembersInjector = siteNewPresenterMembersInjector;
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.handlerProvider = handlerProvider;
    this.applicationProvider = applicationProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.appManagerProvider = appManagerProvider;
    this.scanApiProvider = scanApiProvider;
  }

  /**
   * Each call resolves all seven providers once, in the presenter constructor's parameter order:
   * model, view, handler, application, image loader, app manager, ScanApi. Two calls therefore
   * give two distinct presenters. Whether those presenters share dependencies depends on how each
   * provider was bound.
   */
  @Override
  public SiteNewPresenter get() {
    return MembersInjectors.injectMembers(
        siteNewPresenterMembersInjector,
        new SiteNewPresenter(
            modelProvider.get(),
            rootViewProvider.get(),
            handlerProvider.get(),
            applicationProvider.get(),
            imageLoaderProvider.get(),
            appManagerProvider.get(),
            scanApiProvider.get()));
  }

  /**
   * Static entry point that returns a new factory over exactly these arguments, with no checks or
   * extra wiring.
   */
  public static Factory<SiteNewPresenter> create(
      MembersInjector<SiteNewPresenter> siteNewPresenterMembersInjector,
      Provider<SiteNewContract.Model> modelProvider,
      Provider<SiteNewContract.View> rootViewProvider,
      Provider<RxErrorHandler> handlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider,
      Provider<ScanApi> scanApiProvider) {
    return new SiteNewPresenter_Factory(
        siteNewPresenterMembersInjector,
        modelProvider,
        rootViewProvider,
        handlerProvider,
        applicationProvider,
        imageLoaderProvider,
        appManagerProvider,
        scanApiProvider);
  }
}
