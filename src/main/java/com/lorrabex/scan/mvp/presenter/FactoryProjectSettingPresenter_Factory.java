/*
 * Builds FactoryProjectSettingPresenter objects for dependency injection. It keeps one Provider
 * for each presenter constructor argument plus a members injector. Each get() pulls every
 * dependency, constructs the presenter and lets the injector finish it before returning it. The
 * static create method only forwards to the constructor.
 */
package com.lorrabex.scan.mvp.presenter;

import android.app.Application;

import com.lorrabex.scan.mvp.contract.FactoryProjectSettingContract;
import com.lorrabex.scan.retrofit.AlpcerApi;
import com.jess.arms.integration.AppManager;
import com.jess.arms.widget.imageloader.ImageLoader;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class FactoryProjectSettingPresenter_Factory implements Factory<FactoryProjectSettingPresenter> {
  /**
   * Runs on the presenter after construction, so any member injection sees a fully built object.
   * The constructor itself receives only the seven provider values.
   */
  private final MembersInjector<FactoryProjectSettingPresenter> factoryProjectSettingPresenterMembersInjector;

  private final Provider<FactoryProjectSettingContract.Model> modelProvider;

  private final Provider<FactoryProjectSettingContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> handlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<AppManager> appManagerProvider;

  private final Provider<AlpcerApi> alpcerApiProvider;

  /**
   * Only stores the references and calls no provider, so no dependency is resolved until get()
   * runs. All eight references stay fixed for the factory's lifetime.
   */
  public FactoryProjectSettingPresenter_Factory(
      MembersInjector<FactoryProjectSettingPresenter> factoryProjectSettingPresenterMembersInjector,
      Provider<FactoryProjectSettingContract.Model> modelProvider,
      Provider<FactoryProjectSettingContract.View> rootViewProvider,
      Provider<RxErrorHandler> handlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider,
      Provider<AlpcerApi> alpcerApiProvider) {
    this.factoryProjectSettingPresenterMembersInjector = factoryProjectSettingPresenterMembersInjector;
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.handlerProvider = handlerProvider;
    this.applicationProvider = applicationProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.appManagerProvider = appManagerProvider;
    this.alpcerApiProvider = alpcerApiProvider;
  }

  @Override
  public FactoryProjectSettingPresenter get() {
    // Every call builds a new presenter, querying the providers in the constructor's parameter
    // order, from model to API client. Whether each argument is shared or fresh depends on that
    // provider's own scoping. The injector then runs on the new object, and that same instance is
    // returned.
    return MembersInjectors.injectMembers(
        factoryProjectSettingPresenterMembersInjector,
        new FactoryProjectSettingPresenter(
            modelProvider.get(),
            rootViewProvider.get(),
            handlerProvider.get(),
            applicationProvider.get(),
            imageLoaderProvider.get(),
            appManagerProvider.get(),
            alpcerApiProvider.get()));
  }

  /**
   * Gives the same result as the constructor but typed as Factory, so callers depend only on the
   * get() contract.
   */
  public static Factory<FactoryProjectSettingPresenter> create(
      MembersInjector<FactoryProjectSettingPresenter> factoryProjectSettingPresenterMembersInjector,
      Provider<FactoryProjectSettingContract.Model> modelProvider,
      Provider<FactoryProjectSettingContract.View> rootViewProvider,
      Provider<RxErrorHandler> handlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider,
      Provider<AlpcerApi> alpcerApiProvider) {
    return new FactoryProjectSettingPresenter_Factory(
        factoryProjectSettingPresenterMembersInjector,
        modelProvider,
        rootViewProvider,
        handlerProvider,
        applicationProvider,
        imageLoaderProvider,
        appManagerProvider,
        alpcerApiProvider);
  }
}
