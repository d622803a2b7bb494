/*
 * Produces SimplifiedOperationPresenter instances for Dagger from a members injector and seven
 * providers: model, view, error handler, application, image loader, app manager and API. get draws
 * one value from each provider, calls the presenter constructor with them in that order, then
 * applies member injection and returns the new object. Nothing is cached between calls.
 */
package com.lorrabex.scan.mvp.presenter;

import android.app.Application;

import com.lorrabex.scan.mvp.contract.SimplifiedOperationContract;
import com.lorrabex.scan.retrofit.AlpcerApi;
import com.jess.arms.integration.AppManager;
import com.jess.arms.widget.imageloader.ImageLoader;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class SimplifiedOperationPresenter_Factory implements Factory<SimplifiedOperationPresenter> {
  /**
   * Applied after each construction to fill members of the presenter marked for injection.
   */
  private final MembersInjector<SimplifiedOperationPresenter> simplifiedOperationPresenterMembersInjector;

  private final Provider<SimplifiedOperationContract.Model> modelProvider;

  private final Provider<SimplifiedOperationContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> handlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<AppManager> appManagerProvider;

  private final Provider<AlpcerApi> alpcerApiProvider;

  /**
   * Stores each argument in its matching field. No dependency is created or requested at this
   * point.
   */
  public SimplifiedOperationPresenter_Factory(
      MembersInjector<SimplifiedOperationPresenter> simplifiedOperationPresenterMembersInjector,
      Provider<SimplifiedOperationContract.Model> modelProvider,
      Provider<SimplifiedOperationContract.View> rootViewProvider,
      Provider<RxErrorHandler> handlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider,
      Provider<AlpcerApi> alpcerApiProvider) {
    this.simplifiedOperationPresenterMembersInjector = simplifiedOperationPresenterMembersInjector;
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.handlerProvider = handlerProvider;
    this.applicationProvider = applicationProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.appManagerProvider = appManagerProvider;
    this.alpcerApiProvider = alpcerApiProvider;
  }

  @Override
  public SimplifiedOperationPresenter get() {
    // Every call yields a distinct presenter, and each provider's get runs exactly once per call.
    // The value order must stay in step with the SimplifiedOperationPresenter constructor.
    return MembersInjectors.injectMembers(
        simplifiedOperationPresenterMembersInjector,
        new SimplifiedOperationPresenter(
            modelProvider.get(),
            rootViewProvider.get(),
            handlerProvider.get(),
            applicationProvider.get(),
            imageLoaderProvider.get(),
            appManagerProvider.get(),
            alpcerApiProvider.get()));
  }

  /**
   * Convenience method that forwards its arguments, in the same order, to the constructor and
   * returns the factory through its interface.
   */
  public static Factory<SimplifiedOperationPresenter> create(
      MembersInjector<SimplifiedOperationPresenter> simplifiedOperationPresenterMembersInjector,
      Provider<SimplifiedOperationContract.Model> modelProvider,
      Provider<SimplifiedOperationContract.View> rootViewProvider,
      Provider<RxErrorHandler> handlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider,
      Provider<AlpcerApi> alpcerApiProvider) {
    return new SimplifiedOperationPresenter_Factory(
        simplifiedOperationPresenterMembersInjector,
        modelProvider,
        rootViewProvider,
        handlerProvider,
        applicationProvider,
        imageLoaderProvider,
        appManagerProvider,
        alpcerApiProvider);
  }
}
