/*
 * Creates a ThetaMPresenter on each get() call. It reads the model, root view, error handler,
 * Application, image loader and app manager from six providers, builds the presenter from them,
 * and then runs the members injector over the new object. The constructor only stores the seven
 * arguments, and the static create() wraps them in a new factory.
 */
package com.jalnevo.mvp.presenter;

import android.app.Application;

import com.jess.arms.integration.AppManager;
import com.jess.arms.widget.imageloader.ImageLoader;
import com.jalnevo.mvp.contract.ThetaMContract;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class ThetaMPresenter_Factory implements Factory<ThetaMPresenter> {
  /**
   * This injector is applied only after construction, so any field or method injection sees a
   * presenter whose constructor has already run.
   */
  private final MembersInjector<ThetaMPresenter> thetaMPresenterMembersInjector;

  private final Provider<ThetaMContract.Model> modelProvider;

  private final Provider<ThetaMContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> handlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<AppManager> appManagerProvider;

  public ThetaMPresenter_Factory(
      MembersInjector<ThetaMPresenter> thetaMPresenterMembersInjector,
      Provider<ThetaMContract.Model> modelProvider,
      Provider<ThetaMContract.View> rootViewProvider,
      Provider<RxErrorHandler> handlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider) {
    this.thetaMPresenterMembersInjector = thetaMPresenterMembersInjector;
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.handlerProvider = handlerProvider;
    this.applicationProvider = applicationProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.appManagerProvider = appManagerProvider;
  }

  @Override
  public ThetaMPresenter get() {
    // The providers are queried in constructor parameter order on every call. Nothing is cached,
    // so two calls return two distinct presenters.
    return MembersInjectors.injectMembers(
        thetaMPresenterMembersInjector,
        new ThetaMPresenter(
            modelProvider.get(),
            rootViewProvider.get(),
            handlerProvider.get(),
            applicationProvider.get(),
            imageLoaderProvider.get(),
            appManagerProvider.get()));
  }

  /**
   * Takes the same seven arguments as the constructor it forwards to, in the same order.
   */
  public static Factory<ThetaMPresenter> create(
      MembersInjector<ThetaMPresenter> thetaMPresenterMembersInjector,
      Provider<ThetaMContract.Model> modelProvider,
      Provider<ThetaMContract.View> rootViewProvider,
      Provider<RxErrorHandler> handlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider) {
    return new ThetaMPresenter_Factory(
        thetaMPresenterMembersInjector,
        modelProvider,
        rootViewProvider,
        handlerProvider,
        applicationProvider,
        imageLoaderProvider,
        appManagerProvider);
  }
}
