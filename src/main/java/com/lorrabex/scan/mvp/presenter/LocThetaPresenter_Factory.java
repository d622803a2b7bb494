/*
 * Builds LocThetaPresenter instances for Dagger. get() reads one value from each of eight
 * providers, calls the presenter's constructor with them in its parameter order, and then applies
 * the members injector to the new presenter. create only wraps its nine arguments in a new
 * factory. Nothing is cached, so each get() returns a new presenter and asks every provider again.
 */
package com.lorrabex.scan.mvp.presenter;

import android.app.Application;

import com.lorrabex.scan.mvp.contract.LocThetaContract;
import com.lorrabex.scan.retrofit.ScanApi;
import com.jess.arms.integration.AppManager;
import com.jess.arms.widget.imageloader.ImageLoader;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import retrofit2.Retrofit;

public final class LocThetaPresenter_Factory implements Factory<LocThetaPresenter> {
  /**
   * Runs after construction, so any field or method injection sees a presenter whose constructor
   * has already stored its dependencies.
   */
  private final MembersInjector<LocThetaPresenter> locThetaPresenterMembersInjector;

  private final Provider<LocThetaContract.Model> modelProvider;

  private final Provider<LocThetaContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> handlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<AppManager> appManagerProvider;

  private final Provider<ScanApi> scanApiProvider;

  /**
   * Supplies a built Retrofit instance as the presenter's eighth and last constructor argument.
   */
  private final Provider<Retrofit> retrofitProvider;

  public LocThetaPresenter_Factory(
      MembersInjector<LocThetaPresenter> locThetaPresenterMembersInjector,
      Provider<LocThetaContract.Model> modelProvider,
      Provider<LocThetaContract.View> rootViewProvider,
      Provider<RxErrorHandler> handlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider,
      Provider<ScanApi> scanApiProvider,
      Provider<Retrofit> retrofitProvider) {
    this.locThetaPresenterMembersInjector = locThetaPresenterMembersInjector;
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.handlerProvider = handlerProvider;
    this.applicationProvider = applicationProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.appManagerProvider = appManagerProvider;
    this.scanApiProvider = scanApiProvider;
    this.retrofitProvider = retrofitProvider;
  }

  /**
   * Each provider is called once per get(), so whether two presenters share a dependency depends
   * on how that provider is bound.
   */
  @Override
  public LocThetaPresenter get() {
    // The argument order below must match LocThetaPresenter's constructor exactly; a swap between
    // two parameters of the same type would still compile.
    return MembersInjectors.injectMembers(
        locThetaPresenterMembersInjector,
        new LocThetaPresenter(
            modelProvider.get(),
            rootViewProvider.get(),
            handlerProvider.get(),
            applicationProvider.get(),
            imageLoaderProvider.get(),
            appManagerProvider.get(),
            scanApiProvider.get(),
            retrofitProvider.get()));
  }

  /**
   * Static entry point equivalent to the constructor; it returns the Factory interface type so
   * callers do not depend on this class.
   */
  public static Factory<LocThetaPresenter> create(
      MembersInjector<LocThetaPresenter> locThetaPresenterMembersInjector,
      Provider<LocThetaContract.Model> modelProvider,
      Provider<LocThetaContract.View> rootViewProvider,
      Provider<RxErrorHandler> handlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider,
      Provider<ScanApi> scanApiProvider,
      Provider<Retrofit> retrofitProvider) {
    return new LocThetaPresenter_Factory(
        locThetaPresenterMembersInjector,
        modelProvider,
        rootViewProvider,
        handlerProvider,
        applicationProvider,
        imageLoaderProvider,
        appManagerProvider,
        scanApiProvider,
        retrofitProvider);
  }
}
