/*
 * Builds a fully injected DrawXyNewPresenter for Dagger. The seven providers supply the
 * constructor arguments, and the members injector then fills any injected fields of the new
 * object. Each get() call constructs a new presenter, even if some of the providers return shared
 * instances.
 */
package com.lorrabex.scan.mvp.presenter;

import android.app.Application;

import com.lorrabex.scan.mvp.contract.DrawXyNewContract;
import com.lorrabex.scan.retrofit.ScanApi;
import com.jess.arms.integration.AppManager;
import com.jess.arms.widget.imageloader.ImageLoader;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class DrawXyNewPresenter_Factory implements Factory<DrawXyNewPresenter> {
  /**
   * Runs after construction, so it can fill injected fields and methods that the constructor does
   * not take.
   */
  private final MembersInjector<DrawXyNewPresenter> drawXyNewPresenterMembersInjector;

  private final Provider<DrawXyNewContract.Model> modelProvider;

  private final Provider<DrawXyNewContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> handlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<AppManager> appManagerProvider;

  private final Provider<ScanApi> scanApiProvider;

  /**
   * Stores the providers without calling them, so no dependency is resolved until get() runs.
   */
  public DrawXyNewPresenter_Factory(
      MembersInjector<DrawXyNewPresenter> drawXyNewPresenterMembersInjector,
      Provider<DrawXyNewContract.Model> modelProvider,
      Provider<DrawXyNewContract.View> rootViewProvider,
      Provider<RxErrorHandler> handlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider,
      Provider<ScanApi> scanApiProvider) {
    this.drawXyNewPresenterMembersInjector = drawXyNewPresenterMembersInjector;
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.handlerProvider = handlerProvider;
    this.applicationProvider = applicationProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.appManagerProvider = appManagerProvider;
    this.scanApiProvider = scanApiProvider;
  }

  @Override
  public DrawXyNewPresenter get() {
    // Every provider is asked for a value in the constructor's parameter order. The members
    // injector then runs on the finished object, and the injected instance is what this method
    // returns.
    return MembersInjectors.injectMembers(
        drawXyNewPresenterMembersInjector,
        new DrawXyNewPresenter(
            modelProvider.get(),
            rootViewProvider.get(),
            handlerProvider.get(),
            applicationProvider.get(),
            imageLoaderProvider.get(),
            appManagerProvider.get(),
            scanApiProvider.get()));
  }

  /**
   * A static entry point that generated component code can use in place of the constructor; it
   * simply wraps the same eight arguments.
   */
  public static Factory<DrawXyNewPresenter> create(
      MembersInjector<DrawXyNewPresenter> drawXyNewPresenterMembersInjector,
      Provider<DrawXyNewContract.Model> modelProvider,
      Provider<DrawXyNewContract.View> rootViewProvider,
      Provider<RxErrorHandler> handlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider,
      Provider<ScanApi> scanApiProvider) {
    return new DrawXyNewPresenter_Factory(
        drawXyNewPresenterMembersInjector,
        modelProvider,
        rootViewProvider,
        handlerProvider,
        applicationProvider,
        imageLoaderProvider,
        appManagerProvider,
        scanApiProvider);
  }
}
