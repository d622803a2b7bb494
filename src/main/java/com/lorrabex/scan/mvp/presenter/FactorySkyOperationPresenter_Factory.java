/*
 * Factory that builds FactorySkyOperationPresenter. Each get() reads one value from each of the
 * seven providers, passes them to the presenter's constructor, and then runs the members injector
 * on the new instance. The static create method only wraps the given injector and providers in a
 * new factory.
 */
package com.lorrabex.scan.mvp.presenter;

import android.app.Application;

import com.lorrabex.scan.mvp.contract.FactorySkyOperationContract;
import com.lorrabex.scan.retrofit.AlpcerApi;
import com.jess.arms.integration.AppManager;
import com.jess.arms.widget.imageloader.ImageLoader;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class FactorySkyOperationPresenter_Factory implements Factory<FactorySkyOperationPresenter> {
  /**
   * Applied to each presenter after construction to fill its remaining injection points.
   */
  private final MembersInjector<FactorySkyOperationPresenter>
      factorySkyOperationPresenterMembersInjector;

  private final Provider<FactorySkyOperationContract.Model> modelProvider;

  private final Provider<FactorySkyOperationContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> handlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<AppManager> appManagerProvider;

  private final Provider<AlpcerApi> alpcerApiProvider;

  public FactorySkyOperationPresenter_Factory(
      MembersInjector<FactorySkyOperationPresenter> factorySkyOperationPresenterMembersInjector,
      Provider<FactorySkyOperationContract.Model> modelProvider,
      Provider<FactorySkyOperationContract.View> rootViewProvider,
      Provider<RxErrorHandler> handlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider,
      Provider<AlpcerApi> alpcerApiProvider) {
    this.factorySkyOperationPresenterMembersInjector =
        factorySkyOperationPresenterMembersInjector;
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.handlerProvider = handlerProvider;
    this.applicationProvider = applicationProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.appManagerProvider = appManagerProvider;
    this.alpcerApiProvider = alpcerApiProvider;
  }

  /**
   * Provider values are read in the constructor's parameter order. Each call builds a new
   * presenter; caching, if any, comes from whoever wraps this factory.
   */
  @Override
  public FactorySkyOperationPresenter get() {
    return MembersInjectors.injectMembers(
        factorySkyOperationPresenterMembersInjector,
        new FactorySkyOperationPresenter(
            modelProvider.get(),
            rootViewProvider.get(),
            handlerProvider.get(),
            applicationProvider.get(),
            imageLoaderProvider.get(),
            appManagerProvider.get(),
            alpcerApiProvider.get()));
  }

  /**
   * Takes the same arguments as the constructor, in the same order, and returns a new factory
   * holding them.
   */
  public static Factory<FactorySkyOperationPresenter> create(
      MembersInjector<FactorySkyOperationPresenter> factorySkyOperationPresenterMembersInjector,
      Provider<FactorySkyOperationContract.Model> modelProvider,
      Provider<FactorySkyOperationContract.View> rootViewProvider,
      Provider<RxErrorHandler> handlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider,
      Provider<AlpcerApi> alpcerApiProvider) {
    return new FactorySkyOperationPresenter_Factory(
        factorySkyOperationPresenterMembersInjector,
        modelProvider,
        rootViewProvider,
        handlerProvider,
        applicationProvider,
        imageLoaderProvider,
        appManagerProvider,
        alpcerApiProvider);
  }

}
