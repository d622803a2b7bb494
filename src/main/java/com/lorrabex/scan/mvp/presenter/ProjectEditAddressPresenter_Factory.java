/*
 * Produces ProjectEditAddressPresenter objects for Dagger using one members injector and six
 * providers captured at construction. Every get() looks each provider up once, in constructor
 * parameter order, and creates a new presenter. It then runs member injection on that presenter
 * and returns it. Since the factory stores no presenter, each call returns a different one.
 */
package com.lorrabex.scan.mvp.presenter;

import android.app.Application;

import com.lorrabex.scan.mvp.contract.ProjectEditAddressContract;
import com.jess.arms.integration.AppManager;
import com.jess.arms.widget.imageloader.ImageLoader;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class ProjectEditAddressPresenter_Factory implements Factory<ProjectEditAddressPresenter> {
  /**
   * Used only in get(), after the presenter exists, so member injection never sees a partly built
   * object.
   */
  private final MembersInjector<ProjectEditAddressPresenter>
      projectEditAddressPresenterMembersInjector;

  private final Provider<ProjectEditAddressContract.Model> modelProvider;

  private final Provider<ProjectEditAddressContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> handlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<AppManager> appManagerProvider;

  /**
   * Stores providers without resolving them. Nothing is looked up until get().
   */
  public ProjectEditAddressPresenter_Factory(
      MembersInjector<ProjectEditAddressPresenter> projectEditAddressPresenterMembersInjector,
      Provider<ProjectEditAddressContract.Model> modelProvider,
      Provider<ProjectEditAddressContract.View> rootViewProvider,
      Provider<RxErrorHandler> handlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider) {
    this.projectEditAddressPresenterMembersInjector = projectEditAddressPresenterMembersInjector;
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.handlerProvider = handlerProvider;
    this.applicationProvider = applicationProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.appManagerProvider = appManagerProvider;
  }

  @Override
  public ProjectEditAddressPresenter get() {
    // Providers are read left to right: model, view, error handler, application, image loader, app
    // manager. injectMembers hands back the presenter it was given.
    return MembersInjectors.injectMembers(
        projectEditAddressPresenterMembersInjector,
        new ProjectEditAddressPresenter(
            modelProvider.get(),
            rootViewProvider.get(),
            handlerProvider.get(),
            applicationProvider.get(),
            imageLoaderProvider.get(),
            appManagerProvider.get()));
  }

  /**
   * Mirror of the constructor, typed as the Factory interface.
   */
  public static Factory<ProjectEditAddressPresenter> create(
      MembersInjector<ProjectEditAddressPresenter> projectEditAddressPresenterMembersInjector,
      Provider<ProjectEditAddressContract.Model> modelProvider,
      Provider<ProjectEditAddressContract.View> rootViewProvider,
      Provider<RxErrorHandler> handlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider) {
    return new ProjectEditAddressPresenter_Factory(
        projectEditAddressPresenterMembersInjector,
        modelProvider,
        rootViewProvider,
        handlerProvider,
        applicationProvider,
        imageLoaderProvider,
        appManagerProvider);
  }
}
