/*
 * Produces RTABMapPresenter objects, one new instance per get() call. It keeps a MembersInjector
 * and six providers. On each request the providers are read in constructor order, the presenter is
 * built, and the injector is applied to it before it is returned. Unlike the other presenter
 * factories here, no API client provider takes part, because the presenter's constructor takes
 * none. create() is a static wrapper around the constructor with identical parameters.
 */
package com.lorrabex.scan.mvp.presenter;

import android.app.Application;

import com.lorrabex.scan.mvp.contract.RTABMapContract;
import com.jess.arms.integration.AppManager;
import com.jess.arms.widget.imageloader.ImageLoader;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class RTABMapPresenter_Factory implements Factory<RTABMapPresenter> {
  /**
   * Used by get() to inject members into each presenter after it is built.
   */
  private final MembersInjector<RTABMapPresenter> rTABMapPresenterMembersInjector;

  private final Provider<RTABMapContract.Model> modelProvider;

  private final Provider<RTABMapContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> handlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<AppManager> appManagerProvider;

  public RTABMapPresenter_Factory(
      MembersInjector<RTABMapPresenter> rTABMapPresenterMembersInjector,
      Provider<RTABMapContract.Model> modelProvider,
      Provider<RTABMapContract.View> rootViewProvider,
      Provider<RxErrorHandler> handlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider) {
    this.rTABMapPresenterMembersInjector = rTABMapPresenterMembersInjector;
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.handlerProvider = handlerProvider;
    this.applicationProvider = applicationProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.appManagerProvider = appManagerProvider;
  }

  @Override
  public RTABMapPresenter get() {
    // The six provided values must line up with the RTABMapPresenter constructor: model, view,
    // error handler, application, image loader, app manager. Each provider is called once for
    // every presenter produced.
    return MembersInjectors.injectMembers(
        rTABMapPresenterMembersInjector,
        new RTABMapPresenter(
            modelProvider.get(),
            rootViewProvider.get(),
            handlerProvider.get(),
            applicationProvider.get(),
            imageLoaderProvider.get(),
            appManagerProvider.get()));
  }

  /**
   * Same six arguments, in the same order, as the constructor it delegates to.
   */
  public static Factory<RTABMapPresenter> create(
      MembersInjector<RTABMapPresenter> rTABMapPresenterMembersInjector,
      Provider<RTABMapContract.Model> modelProvider,
      Provider<RTABMapContract.View> rootViewProvider,
      Provider<RxErrorHandler> handlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider) {
    return new RTABMapPresenter_Factory(
        rTABMapPresenterMembersInjector,
        modelProvider,
        rootViewProvider,
        handlerProvider,
        applicationProvider,
        imageLoaderProvider,
        appManagerProvider);
  }
}
