/*
 * Supplies HousingInfoPresenter instances. Each get call fetches the model, view, error handler,
 * application, image loader and app manager from their providers, in that order. It passes them to
 * the presenter's constructor and then applies the members injector to the new object before
 * returning it. create wraps the constructor for static use.
 */
package com.lorrabex.scan.mvp.presenter;

import android.app.Application;

import com.lorrabex.scan.mvp.contract.HousingInfoContract;
import com.jess.arms.integration.AppManager;
import com.jess.arms.widget.imageloader.ImageLoader;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class HousingInfoPresenter_Factory
    implements Factory<HousingInfoPresenter> {
  /**
   * Run on each presenter after construction; MembersInjectors.injectMembers hands back the same
   * instance it was given, so get returns the injected object.
   */
  private final MembersInjector<HousingInfoPresenter> housingInfoPresenterMembersInjector;

  private final Provider<HousingInfoContract.Model> modelProvider;

  private final Provider<HousingInfoContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> handlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<AppManager> appManagerProvider;

  /**
   * Keeps the providers unresolved; nothing is fetched until get is called.
   */
  public HousingInfoPresenter_Factory(
      MembersInjector<HousingInfoPresenter> housingInfoPresenterMembersInjector,
      Provider<HousingInfoContract.Model> modelProvider,
      Provider<HousingInfoContract.View> rootViewProvider,
      Provider<RxErrorHandler> handlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider) {
    this.housingInfoPresenterMembersInjector = housingInfoPresenterMembersInjector;
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.handlerProvider = handlerProvider;
    this.applicationProvider = applicationProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.appManagerProvider = appManagerProvider;
  }

  @Override
  public HousingInfoPresenter get() {
    // A new presenter per call, built from a fresh get on every provider. If a provider throws, no
    // presenter is constructed and the injector is never run.
    return MembersInjectors.injectMembers(
        housingInfoPresenterMembersInjector,
        new HousingInfoPresenter(
            modelProvider.get(),
            rootViewProvider.get(),
            handlerProvider.get(),
            applicationProvider.get(),
            imageLoaderProvider.get(),
            appManagerProvider.get()));
  }

  /**
   * Same result as the constructor, with identical argument order, returned as the Factory
   * interface.
   */
  public static Factory<HousingInfoPresenter> create(
      MembersInjector<HousingInfoPresenter> housingInfoPresenterMembersInjector,
      Provider<HousingInfoContract.Model> modelProvider,
      Provider<HousingInfoContract.View> rootViewProvider,
      Provider<RxErrorHandler> handlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider) {
    return new HousingInfoPresenter_Factory(
        housingInfoPresenterMembersInjector,
        modelProvider,
        rootViewProvider,
        handlerProvider,
        applicationProvider,
        imageLoaderProvider,
        appManagerProvider);
  }
}
