/*
 * Creates FactoryOperationPresenter instances for Dagger. get() takes one value from each of the
 * seven providers and passes them to the presenter's constructor in its declared order. It then
 * hands the new object to the members injector, which completes field injection, and returns it.
 * No instance is cached here, so every get() call yields a separate presenter.
 */
package com.lorrabex.scan.mvp.presenter;

import android.app.Application;

import com.lorrabex.scan.mvp.contract.FactoryOperationContract;
import com.lorrabex.scan.retrofit.AlpcerApi;
import com.jess.arms.integration.AppManager;
import com.jess.arms.widget.imageloader.ImageLoader;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class FactoryOperationPresenter_Factory implements Factory<FactoryOperationPresenter> {
  /**
   * Completes injection of fields and methods after the constructor runs, which is why it is
   * applied to the object created in get().
   */
  private final MembersInjector<FactoryOperationPresenter> factoryOperationPresenterMembersInjector;

  private final Provider<FactoryOperationContract.Model> modelProvider;

  private final Provider<FactoryOperationContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> handlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<AppManager> appManagerProvider;

  private final Provider<AlpcerApi> alpcerApiProvider;

  /**
   * Only keeps references to the providers; none of them is invoked until a presenter is
   * requested.
   */
  public FactoryOperationPresenter_Factory(
      MembersInjector<FactoryOperationPresenter> factoryOperationPresenterMembersInjector,
      Provider<FactoryOperationContract.Model> modelProvider,
      Provider<FactoryOperationContract.View> rootViewProvider,
      Provider<RxErrorHandler> handlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider,
      Provider<AlpcerApi> alpcerApiProvider) {
    this.factoryOperationPresenterMembersInjector = factoryOperationPresenterMembersInjector;
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.handlerProvider = handlerProvider;
    this.applicationProvider = applicationProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.appManagerProvider = appManagerProvider;
    this.alpcerApiProvider = alpcerApiProvider;
  }

  @Override
  public FactoryOperationPresenter get() {
    // The argument order must match the FactoryOperationPresenter constructor exactly. Swapping
    // two providers of different types would not compile, but the order is the only link between
    // each provider and its parameter.
    return MembersInjectors.injectMembers(
        factoryOperationPresenterMembersInjector,
        new FactoryOperationPresenter(
            modelProvider.get(),
            rootViewProvider.get(),
            handlerProvider.get(),
            applicationProvider.get(),
            imageLoaderProvider.get(),
            appManagerProvider.get(),
            alpcerApiProvider.get()));
  }

  /**
   * A static factory that mirrors the constructor, giving callers a Factory-typed result.
   */
  public static Factory<FactoryOperationPresenter> create(
      MembersInjector<FactoryOperationPresenter> factoryOperationPresenterMembersInjector,
      Provider<FactoryOperationContract.Model> modelProvider,
      Provider<FactoryOperationContract.View> rootViewProvider,
      Provider<RxErrorHandler> handlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider,
      Provider<AlpcerApi> alpcerApiProvider) {
    return new FactoryOperationPresenter_Factory(
        factoryOperationPresenterMembersInjector,
        modelProvider,
        rootViewProvider,
        handlerProvider,
        applicationProvider,
        imageLoaderProvider,
        appManagerProvider,
        alpcerApiProvider);
  }
}
