/*
 * Builds a new ProjectEditTagsPresenter on every get() call, and caches none. The constructor
 * stores one Provider for each presenter constructor argument plus a MembersInjector. get() pulls
 * one value from each provider, passes them to the presenter constructor, and then runs member
 * injection on the finished object before returning it. create() is a static shortcut that takes
 * the same eight arguments in the same order, so wiring code can obtain the factory without
 * calling new.
 */
package com.lorrabex.scan.mvp.presenter;

import android.app.Application;

import com.lorrabex.scan.mvp.contract.ProjectEditTagsContract;
import com.lorrabex.scan.retrofit.AlpcerApi;
import com.jess.arms.integration.AppManager;
import com.jess.arms.widget.imageloader.ImageLoader;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class ProjectEditTagsPresenter_Factory implements Factory<ProjectEditTagsPresenter> {
  /**
   * Applied after construction, so any injected fields or methods see a fully built presenter.
   */
  private final MembersInjector<ProjectEditTagsPresenter> projectEditTagsPresenterMembersInjector;

  private final Provider<ProjectEditTagsContract.Model> modelProvider;

  private final Provider<ProjectEditTagsContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> handlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<AppManager> appManagerProvider;

  /**
   * Supplies the AlpcerApi client, which is the seventh and last constructor argument.
   */
  private final Provider<AlpcerApi> alpcerApiProvider;

  public ProjectEditTagsPresenter_Factory(
      MembersInjector<ProjectEditTagsPresenter> projectEditTagsPresenterMembersInjector,
      Provider<ProjectEditTagsContract.Model> modelProvider,
      Provider<ProjectEditTagsContract.View> rootViewProvider,
      Provider<RxErrorHandler> handlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider,
      Provider<AlpcerApi> alpcerApiProvider) {
    this.projectEditTagsPresenterMembersInjector = projectEditTagsPresenterMembersInjector;
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.handlerProvider = handlerProvider;
    this.applicationProvider = applicationProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.appManagerProvider = appManagerProvider;
    this.alpcerApiProvider = alpcerApiProvider;
  }

  @Override
  public ProjectEditTagsPresenter get() {
    // Argument order must match the ProjectEditTagsPresenter constructor: model, view, error
    // handler, application, image loader, app manager, then the API client. Every provider is
    // asked once per call, so a provider that creates objects yields a fresh set for each
    // presenter built.
    return MembersInjectors.injectMembers(
        projectEditTagsPresenterMembersInjector,
        new ProjectEditTagsPresenter(
            modelProvider.get(),
            rootViewProvider.get(),
            handlerProvider.get(),
            applicationProvider.get(),
            imageLoaderProvider.get(),
            appManagerProvider.get(),
            alpcerApiProvider.get()));
  }

  /**
   * Equivalent to the public constructor, with parameters in the same order, so a swap of two
   * same-typed arguments here would pass through unnoticed.
   */
  public static Factory<ProjectEditTagsPresenter> create(
      MembersInjector<ProjectEditTagsPresenter> projectEditTagsPresenterMembersInjector,
      Provider<ProjectEditTagsContract.Model> modelProvider,
      Provider<ProjectEditTagsContract.View> rootViewProvider,
      Provider<RxErrorHandler> handlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider,
      Provider<AlpcerApi> alpcerApiProvider) {
    return new ProjectEditTagsPresenter_Factory(
        projectEditTagsPresenterMembersInjector,
        modelProvider,
        rootViewProvider,
        handlerProvider,
        applicationProvider,
        imageLoaderProvider,
        appManagerProvider,
        alpcerApiProvider);
  }
}
