/*
 * Builds CreateProjectPresenter instances for Dagger. It holds one provider per constructor
 * argument plus a members injector. Each get() call asks every provider for a value, constructs a
 * fresh presenter from those values, and runs member injection on it before returning it. The
 * constructor and the static create() only store these inputs, so no provider is queried until
 * get() runs.
 */
package com.lorrabex.scan.mvp.presenter;

import android.app.Application;

import com.lorrabex.scan.mvp.contract.CreateProjectContract;
import com.lorrabex.scan.retrofit.ScanApi;
import com.jess.arms.integration.AppManager;
import com.jess.arms.widget.imageloader.ImageLoader;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class CreateProjectPresenter_Factory implements Factory<CreateProjectPresenter> {
  /**
   * Applied after construction, so any injected fields or methods of the presenter are set on an
   * object that already exists.
   */
  private final MembersInjector<CreateProjectPresenter> createProjectPresenterMembersInjector;

  /**
   * Each provider is read once per get() call, so every new presenter receives whatever its
   * binding hands out at that moment.
   */
  private final Provider<CreateProjectContract.Model> modelProvider;

  private final Provider<CreateProjectContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> handlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<AppManager> appManagerProvider;

  private final Provider<ScanApi> scanApiProvider;

  public CreateProjectPresenter_Factory(
      MembersInjector<CreateProjectPresenter> createProjectPresenterMembersInjector,
      Provider<CreateProjectContract.Model> modelProvider,
      Provider<CreateProjectContract.View> rootViewProvider,
      Provider<RxErrorHandler> handlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider,
      Provider<ScanApi> scanApiProvider) {
    this.createProjectPresenterMembersInjector = createProjectPresenterMembersInjector;
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.handlerProvider = handlerProvider;
    this.applicationProvider = applicationProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.appManagerProvider = appManagerProvider;
    this.scanApiProvider = scanApiProvider;
  }

  @Override
  public CreateProjectPresenter get() {
    // Member injection has to follow the constructor call because it needs the instance, and the
    // call returns that same instance. The argument order here must match the
    // CreateProjectPresenter constructor's parameter order, from the model first to the ScanApi
    // last.
    return MembersInjectors.injectMembers(
        createProjectPresenterMembersInjector,
        new CreateProjectPresenter(
            modelProvider.get(),
            rootViewProvider.get(),
            handlerProvider.get(),
            applicationProvider.get(),
            imageLoaderProvider.get(),
            appManagerProvider.get(),
            scanApiProvider.get()));
  }

  /**
   * Gives the same result as calling the constructor directly, but returns it typed as a Factory
   * for wiring code.
   */
  public static Factory<CreateProjectPresenter> create(
      MembersInjector<CreateProjectPresenter> createProjectPresenterMembersInjector,
      Provider<CreateProjectContract.Model> modelProvider,
      Provider<CreateProjectContract.View> rootViewProvider,
      Provider<RxErrorHandler> handlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider,
      Provider<ScanApi> scanApiProvider) {
    return new CreateProjectPresenter_Factory(
        createProjectPresenterMembersInjector,
        modelProvider,
        rootViewProvider,
        handlerProvider,
        applicationProvider,
        imageLoaderProvider,
        appManagerProvider,
        scanApiProvider);
  }
}
