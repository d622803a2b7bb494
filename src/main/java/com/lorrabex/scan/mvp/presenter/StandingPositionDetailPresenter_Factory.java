/*
 * Creates StandingPositionDetailPresenter instances for dependency injection. The factory stores
 * seven providers and a MembersInjector. On each get it resolves every provider once, passes the
 * values to the presenter's constructor in parameter order, and returns the result of member
 * injection on that new object. create is a static shortcut to the constructor. Nothing is cached
 * here, so each get yields a separate presenter.
 */
package com.lorrabex.scan.mvp.presenter;

import android.app.Application;

import com.lorrabex.scan.mvp.contract.StandingPositionDetailContract;
import com.lorrabex.scan.retrofit.ScanApi;
import com.jess.arms.integration.AppManager;
import com.jess.arms.widget.imageloader.ImageLoader;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class StandingPositionDetailPresenter_Factory
    implements Factory<StandingPositionDetailPresenter> {
  /**
   * Applied after construction; the presenter's constructor has already built its ThetaDao and
   * read preferences by the time this runs.
   */
  private final MembersInjector<StandingPositionDetailPresenter>
      standingPositionDetailPresenterMembersInjector;

  private final Provider<StandingPositionDetailContract.Model> modelProvider;

  private final Provider<StandingPositionDetailContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> handlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<AppManager> appManagerProvider;

  private final Provider<ScanApi> scanApiProvider;

  /**
   * Only stores the providers; no dependency is produced until get is called.
   */
  public StandingPositionDetailPresenter_Factory(
      MembersInjector<StandingPositionDetailPresenter> standingPositionDetailPresenterMembersInjector,
      Provider<StandingPositionDetailContract.Model> modelProvider,
      Provider<StandingPositionDetailContract.View> rootViewProvider,
      Provider<RxErrorHandler> handlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider,
      Provider<ScanApi> scanApiProvider) {
    this.standingPositionDetailPresenterMembersInjector =
        standingPositionDetailPresenterMembersInjector;
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.handlerProvider = handlerProvider;
    this.applicationProvider = applicationProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.appManagerProvider = appManagerProvider;
    this.scanApiProvider = scanApiProvider;
  }

  /**
   * Resolution order is model, view, handler, application, image loader, app manager, then
   * ScanApi, matching the constructor. The presenter then still needs setActivity,
   * setStandingPositionInfo and initAdapter before its list methods can be used.
   */
  @Override
  public StandingPositionDetailPresenter get() {
    return MembersInjectors.injectMembers(
        standingPositionDetailPresenterMembersInjector,
        new StandingPositionDetailPresenter(
            modelProvider.get(),
            rootViewProvider.get(),
            handlerProvider.get(),
            applicationProvider.get(),
            imageLoaderProvider.get(),
            appManagerProvider.get(),
            scanApiProvider.get()));
  }

  /**
   * Static entry point that returns a new factory over exactly these arguments.
   */
  public static Factory<StandingPositionDetailPresenter> create(
      MembersInjector<StandingPositionDetailPresenter> standingPositionDetailPresenterMembersInjector,
      Provider<StandingPositionDetailContract.Model> modelProvider,
      Provider<StandingPositionDetailContract.View> rootViewProvider,
      Provider<RxErrorHandler> handlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider,
      Provider<ScanApi> scanApiProvider) {
    return new StandingPositionDetailPresenter_Factory(
        standingPositionDetailPresenterMembersInjector,
        modelProvider,
        rootViewProvider,
        handlerProvider,
        applicationProvider,
        imageLoaderProvider,
        appManagerProvider,
        scanApiProvider);
  }
}
