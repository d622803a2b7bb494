/*
 * Supplies ProjectDownloadPresenter objects to Dagger from a members injector and six providers;
 * there is no API provider, matching the presenter's six-argument constructor. On each get() the
 * providers are read once in parameter order, a new presenter is constructed, and the members
 * injector is applied to it before it is returned. The factory caches nothing, so each call
 * produces a distinct presenter.
 */
package com.lorrabex.scan.mvp.presenter;

import android.app.Application;

import com.lorrabex.scan.mvp.contract.ProjectDownloadContract;
import com.jess.arms.integration.AppManager;
import com.jess.arms.widget.imageloader.ImageLoader;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class ProjectDownloadPresenter_Factory implements Factory<ProjectDownloadPresenter> {
  /**
   * Runs on the presenter only after its constructor has completed.
   */
  private final MembersInjector<ProjectDownloadPresenter> projectDownloadPresenterMembersInjector;

  private final Provider<ProjectDownloadContract.Model> modelProvider;

  private final Provider<ProjectDownloadContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> handlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<AppManager> appManagerProvider;

  /**
   * Stores the six providers and the injector untouched. No provider is called until get().
   */
  public ProjectDownloadPresenter_Factory(
      MembersInjector<ProjectDownloadPresenter> projectDownloadPresenterMembersInjector,
      Provider<ProjectDownloadContract.Model> modelProvider,
      Provider<ProjectDownloadContract.View> rootViewProvider,
      Provider<RxErrorHandler> handlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider) {
    this.projectDownloadPresenterMembersInjector = projectDownloadPresenterMembersInjector;
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.handlerProvider = handlerProvider;
    this.applicationProvider = applicationProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.appManagerProvider = appManagerProvider;
  }

  @Override
  public ProjectDownloadPresenter get() {
    // Arguments are evaluated left to right: model, view, error handler, application, image
    // loader, app manager. injectMembers returns the same presenter it was given, after injection.
    return MembersInjectors.injectMembers(
        projectDownloadPresenterMembersInjector,
        new ProjectDownloadPresenter(
            modelProvider.get(),
            rootViewProvider.get(),
            handlerProvider.get(),
            applicationProvider.get(),
            imageLoaderProvider.get(),
            appManagerProvider.get()));
  }

  /**
   * Same parameters as the constructor, returned as the Factory interface.
   */
  public static Factory<ProjectDownloadPresenter> create(
      MembersInjector<ProjectDownloadPresenter> projectDownloadPresenterMembersInjector,
      Provider<ProjectDownloadContract.Model> modelProvider,
      Provider<ProjectDownloadContract.View> rootViewProvider,
      Provider<RxErrorHandler> handlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider) {
    return new ProjectDownloadPresenter_Factory(
        projectDownloadPresenterMembersInjector,
        modelProvider,
        rootViewProvider,
        handlerProvider,
        applicationProvider,
        imageLoaderProvider,
        appManagerProvider);
  }
}
