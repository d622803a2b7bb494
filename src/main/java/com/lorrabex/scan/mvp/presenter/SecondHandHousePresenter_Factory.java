/*
 * Supplies SecondHandHousePresenter instances to Dagger. It keeps a members injector and seven
 * providers. On each get it takes one value from every provider, builds a new presenter from them
 * and runs member injection on it before returning it. create is a static shortcut with the same
 * argument order as the constructor.
 */
package com.lorrabex.scan.mvp.presenter;

import android.app.Application;

import com.lorrabex.scan.mvp.contract.SecondHandHouseContract;
import com.lorrabex.scan.retrofit.AlpcerApi;
import com.jess.arms.integration.AppManager;
import com.jess.arms.widget.imageloader.ImageLoader;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class SecondHandHousePresenter_Factory implements Factory<SecondHandHousePresenter> {
  /**
   * Applied to each new presenter after construction, to fill members marked for injection.
   */
  private final MembersInjector<SecondHandHousePresenter> secondHandHousePresenterMembersInjector;

  private final Provider<SecondHandHouseContract.Model> modelProvider;

  private final Provider<SecondHandHouseContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> handlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<AppManager> appManagerProvider;

  private final Provider<AlpcerApi> alpcerApiProvider;

  /**
   * Only keeps references to the providers. None of them is called here.
   */
  public SecondHandHousePresenter_Factory(
      MembersInjector<SecondHandHousePresenter> secondHandHousePresenterMembersInjector,
      Provider<SecondHandHouseContract.Model> modelProvider,
      Provider<SecondHandHouseContract.View> rootViewProvider,
      Provider<RxErrorHandler> handlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider,
      Provider<AlpcerApi> alpcerApiProvider) {
    this.secondHandHousePresenterMembersInjector = secondHandHousePresenterMembersInjector;
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.handlerProvider = handlerProvider;
    this.applicationProvider = applicationProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.appManagerProvider = appManagerProvider;
    this.alpcerApiProvider = alpcerApiProvider;
  }

  @Override
  public SecondHandHousePresenter get() {
    // A new presenter is built on every call, with the provider values passed in the constructor's
    // order: model, view, error handler, application, image loader, app manager, API.
    // injectMembers returns that same instance once its members are filled.
    return MembersInjectors.injectMembers(
        secondHandHousePresenterMembersInjector,
        new SecondHandHousePresenter(
            modelProvider.get(),
            rootViewProvider.get(),
            handlerProvider.get(),
            applicationProvider.get(),
            imageLoaderProvider.get(),
            appManagerProvider.get(),
            alpcerApiProvider.get()));
  }

  /**
   * Delegates directly to the constructor and exposes the result as a Factory.
   */
  public static Factory<SecondHandHousePresenter> create(
      MembersInjector<SecondHandHousePresenter> secondHandHousePresenterMembersInjector,
      Provider<SecondHandHouseContract.Model> modelProvider,
      Provider<SecondHandHouseContract.View> rootViewProvider,
      Provider<RxErrorHandler> handlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider,
      Provider<AlpcerApi> alpcerApiProvider) {
    return new SecondHandHousePresenter_Factory(
        secondHandHousePresenterMembersInjector,
        modelProvider,
        rootViewProvider,
        handlerProvider,
        applicationProvider,
        imageLoaderProvider,
        appManagerProvider,
        alpcerApiProvider);
  }
}
