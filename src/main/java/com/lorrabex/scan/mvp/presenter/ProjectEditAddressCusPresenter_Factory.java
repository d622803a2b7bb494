/*
 * Creates ProjectEditAddressCusPresenter objects for Dagger. The constructor keeps a members
 * injector and six providers. Each get() reads every provider once, in the order the presenter
 * constructor lists its parameters, and builds a new presenter. It then passes that presenter
 * through the members injector and returns it. No instance is retained between calls, so two get()
 * calls give two presenters.
 */
package com.lorrabex.scan.mvp.presenter;

import android.app.Application;

import com.lorrabex.scan.mvp.contract.ProjectEditAddressCusContract;
import com.jess.arms.integration.AppManager;
import com.jess.arms.widget.imageloader.ImageLoader;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class ProjectEditAddressCusPresenter_Factory
    implements Factory<ProjectEditAddressCusPresenter> {
  /**
   * Applied after the constructor returns, so injected members land on a finished object.
   */
  private final MembersInjector<ProjectEditAddressCusPresenter>
      projectEditAddressCusPresenterMembersInjector;

  private final Provider<ProjectEditAddressCusContract.Model> modelProvider;

  private final Provider<ProjectEditAddressCusContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> handlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<AppManager> appManagerProvider;

  /**
   * Only assigns fields. Provider lookups, and any failure from them, are deferred to get().
   */
  public ProjectEditAddressCusPresenter_Factory(
      MembersInjector<ProjectEditAddressCusPresenter> projectEditAddressCusPresenterMembersInjector,
      Provider<ProjectEditAddressCusContract.Model> modelProvider,
      Provider<ProjectEditAddressCusContract.View> rootViewProvider,
      Provider<RxErrorHandler> handlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider) {
    this.projectEditAddressCusPresenterMembersInjector =
        projectEditAddressCusPresenterMembersInjector;
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.handlerProvider = handlerProvider;
    this.applicationProvider = applicationProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.appManagerProvider = appManagerProvider;
  }

  @Override
  public ProjectEditAddressCusPresenter get() {
    // The six provider values go to the constructor in this order: model, view, error handler,
    // application, image loader, app manager. The resulting presenter is injected and returned as
    // the same object.
    return MembersInjectors.injectMembers(
        projectEditAddressCusPresenterMembersInjector,
        new ProjectEditAddressCusPresenter(
            modelProvider.get(),
            rootViewProvider.get(),
            handlerProvider.get(),
            applicationProvider.get(),
            imageLoaderProvider.get(),
            appManagerProvider.get()));
  }

  /**
   * Static wrapper around the constructor that exposes only the Factory interface.
   */
  public static Factory<ProjectEditAddressCusPresenter> create(
      MembersInjector<ProjectEditAddressCusPresenter> projectEditAddressCusPresenterMembersInjector,
      Provider<ProjectEditAddressCusContract.Model> modelProvider,
      Provider<ProjectEditAddressCusContract.View> rootViewProvider,
      Provider<RxErrorHandler> handlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider) {
    return new ProjectEditAddressCusPresenter_Factory(
        projectEditAddressCusPresenterMembersInjector,
        modelProvider,
        rootViewProvider,
        handlerProvider,
        applicationProvider,
        imageLoaderProvider,
        appManagerProvider);
  }
}
