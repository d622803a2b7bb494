/*
 * Dagger factory for the create-project presenter. It holds one provider for each constructor
 * argument and, on each request, builds a new presenter from fresh provider values. It then passes
 * that instance through the members injector before returning it. The static create method is an
 * alternate way to build the factory with the same arguments.
 */
package com.lorrabex.scan.mvp.presenter;

import android.app.Application;

import com.lorrabex.scan.mvp.contract.CreateFactoryProjectContract;
import com.lorrabex.scan.retrofit.AlpcerApi;
import com.jess.arms.integration.AppManager;
import com.jess.arms.widget.imageloader.ImageLoader;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class CreateFactoryProjectPresenter_Factory implements Factory<CreateFactoryProjectPresenter> {
  /**
   * Applied to each new presenter after construction, to fill any injected members beyond the
   * constructor.
   */
  private final MembersInjector<CreateFactoryProjectPresenter>
      createFactoryProjectPresenterMembersInjector;

  /**
   * The providers are passed to the presenter constructor in this same order: model, view, error
   * handler, application, image loader, app manager, API.
   */
  private final Provider<CreateFactoryProjectContract.Model> modelProvider;

  private final Provider<CreateFactoryProjectContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> handlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<AppManager> appManagerProvider;

  private final Provider<AlpcerApi> alpcerApiProvider;

  public CreateFactoryProjectPresenter_Factory(
      MembersInjector<CreateFactoryProjectPresenter> createFactoryProjectPresenterMembersInjector,
      Provider<CreateFactoryProjectContract.Model> modelProvider,
      Provider<CreateFactoryProjectContract.View> rootViewProvider,
      Provider<RxErrorHandler> handlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider,
      Provider<AlpcerApi> alpcerApiProvider) {
    this.createFactoryProjectPresenterMembersInjector =
        createFactoryProjectPresenterMembersInjector;
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.handlerProvider = handlerProvider;
    this.applicationProvider = applicationProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.appManagerProvider = appManagerProvider;
    this.alpcerApiProvider = alpcerApiProvider;
  }

  /**
   * Does no caching itself: every call asks each provider again and constructs a separate
   * presenter.
   */
  @Override
  public CreateFactoryProjectPresenter get() {
    // injectMembers runs the injector on the new instance and returns that same instance.
    return MembersInjectors.injectMembers(
        createFactoryProjectPresenterMembersInjector,
        new CreateFactoryProjectPresenter(
            modelProvider.get(),
            rootViewProvider.get(),
            handlerProvider.get(),
            applicationProvider.get(),
            imageLoaderProvider.get(),
            appManagerProvider.get(),
            alpcerApiProvider.get()));
  }

  /**
   * Static entry point that only forwards its arguments to the constructor.
   */
  public static Factory<CreateFactoryProjectPresenter> create(
      MembersInjector<CreateFactoryProjectPresenter> createFactoryProjectPresenterMembersInjector,
      Provider<CreateFactoryProjectContract.Model> modelProvider,
      Provider<CreateFactoryProjectContract.View> rootViewProvider,
      Provider<RxErrorHandler> handlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider,
      Provider<AlpcerApi> alpcerApiProvider) {
    return new CreateFactoryProjectPresenter_Factory(
        createFactoryProjectPresenterMembersInjector,
        modelProvider,
        rootViewProvider,
        handlerProvider,
        applicationProvider,
        imageLoaderProvider,
        appManagerProvider,
        alpcerApiProvider);
  }
}
