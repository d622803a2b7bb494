/*
 * Supplies ProjectPresenter instances, building a new one per get() call. Eight collaborators are
 * held: a MembersInjector and seven providers whose values become the presenter's constructor
 * arguments. On each request the providers are read in constructor order, the presenter is
 * created, and member injection is applied to it before it is handed back. create() builds the
 * factory from the same arguments.
 */
package com.lorrabex.scan.mvp.presenter;

import android.app.Application;

import com.lorrabex.scan.mvp.contract.ProjectContract;
import com.lorrabex.scan.retrofit.ScanApi;
import com.jess.arms.integration.AppManager;
import com.jess.arms.widget.imageloader.ImageLoader;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class ProjectPresenter_Factory implements Factory<ProjectPresenter> {
  /**
   * Runs injection into the presenter's members once construction has finished.
   */
  private final MembersInjector<ProjectPresenter> projectPresenterMembersInjector;

  private final Provider<ProjectContract.Model> modelProvider;

  private final Provider<ProjectContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> handlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<AppManager> appManagerProvider;

  /**
   * Source of the ScanApi client; it takes the final constructor slot, where the edit-tags factory
   * passes an AlpcerApi instead.
   */
  private final Provider<ScanApi> scanApiProvider;

  public ProjectPresenter_Factory(
      MembersInjector<ProjectPresenter> projectPresenterMembersInjector,
      Provider<ProjectContract.Model> modelProvider,
      Provider<ProjectContract.View> rootViewProvider,
      Provider<RxErrorHandler> handlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider,
      Provider<ScanApi> scanApiProvider) {
    this.projectPresenterMembersInjector = projectPresenterMembersInjector;
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.handlerProvider = handlerProvider;
    this.applicationProvider = applicationProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.appManagerProvider = appManagerProvider;
    this.scanApiProvider = scanApiProvider;
  }

  @Override
  public ProjectPresenter get() {
    // Reads each provider exactly once, in the order model, view, error handler, application,
    // image loader, app manager, ScanApi. That order must track the ProjectPresenter constructor,
    // because a mismatch between two same-typed parameters would still compile.
    return MembersInjectors.injectMembers(
        projectPresenterMembersInjector,
        new ProjectPresenter(
            modelProvider.get(),
            rootViewProvider.get(),
            handlerProvider.get(),
            applicationProvider.get(),
            imageLoaderProvider.get(),
            appManagerProvider.get(),
            scanApiProvider.get()));
  }

  /**
   * Static route to a factory, taking the constructor's arguments unchanged and in the same order.
   */
  public static Factory<ProjectPresenter> create(
      MembersInjector<ProjectPresenter> projectPresenterMembersInjector,
      Provider<ProjectContract.Model> modelProvider,
      Provider<ProjectContract.View> rootViewProvider,
      Provider<RxErrorHandler> handlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider,
      Provider<ScanApi> scanApiProvider) {
    return new ProjectPresenter_Factory(
        projectPresenterMembersInjector,
        modelProvider,
        rootViewProvider,
        handlerProvider,
        applicationProvider,
        imageLoaderProvider,
        appManagerProvider,
        scanApiProvider);
  }
}
