/*
 * Supplies RentingHousePresenter objects, building a new one for each get() call. The factory
 * keeps a MembersInjector and seven providers, one for each constructor parameter of the
 * presenter. get() reads them in order, passes the values to the constructor, and runs member
 * injection on the new presenter before returning it. create() offers the same construction as a
 * static call with the same arguments.
 */
package com.lorrabex.scan.mvp.presenter;

import android.app.Application;

import com.lorrabex.scan.mvp.contract.RentingHouseContract;
import com.lorrabex.scan.retrofit.AlpcerApi;
import com.jess.arms.integration.AppManager;
import com.jess.arms.widget.imageloader.ImageLoader;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class RentingHousePresenter_Factory implements Factory<RentingHousePresenter> {
  /**
   * Applies member injection to each presenter right after construction.
   */
  private final MembersInjector<RentingHousePresenter> rentingHousePresenterMembersInjector;

  private final Provider<RentingHouseContract.Model> modelProvider;

  private final Provider<RentingHouseContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> handlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<AppManager> appManagerProvider;

  /**
   * Source of the AlpcerApi client used for loading and saving rental details.
   */
  private final Provider<AlpcerApi> alpcerApiProvider;

  public RentingHousePresenter_Factory(
      MembersInjector<RentingHousePresenter> rentingHousePresenterMembersInjector,
      Provider<RentingHouseContract.Model> modelProvider,
      Provider<RentingHouseContract.View> rootViewProvider,
      Provider<RxErrorHandler> handlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider,
      Provider<AlpcerApi> alpcerApiProvider) {
    this.rentingHousePresenterMembersInjector = rentingHousePresenterMembersInjector;
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.handlerProvider = handlerProvider;
    this.applicationProvider = applicationProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.appManagerProvider = appManagerProvider;
    this.alpcerApiProvider = alpcerApiProvider;
  }

  @Override
  public RentingHousePresenter get() {
    // Values are passed in RentingHousePresenter constructor order: model, view, error handler,
    // application, image loader, app manager, AlpcerApi. Each provider is invoked once for every
    // presenter produced.
    return MembersInjectors.injectMembers(
        rentingHousePresenterMembersInjector,
        new RentingHousePresenter(
            modelProvider.get(),
            rootViewProvider.get(),
            handlerProvider.get(),
            applicationProvider.get(),
            imageLoaderProvider.get(),
            appManagerProvider.get(),
            alpcerApiProvider.get()));
  }

  /**
   * Takes the constructor's arguments unchanged and in the same order, and simply returns a new
   * factory.
   */
  public static Factory<RentingHousePresenter> create(
      MembersInjector<RentingHousePresenter> rentingHousePresenterMembersInjector,
      Provider<RentingHouseContract.Model> modelProvider,
      Provider<RentingHouseContract.View> rootViewProvider,
      Provider<RxErrorHandler> handlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider,
      Provider<AlpcerApi> alpcerApiProvider) {
    return new RentingHousePresenter_Factory(
        rentingHousePresenterMembersInjector,
        modelProvider,
        rootViewProvider,
        handlerProvider,
        applicationProvider,
        imageLoaderProvider,
        appManagerProvider,
        alpcerApiProvider);
  }
}
