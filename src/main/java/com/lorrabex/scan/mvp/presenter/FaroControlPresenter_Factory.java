/*
 * Builds FaroControlPresenter instances for dependency injection. get takes one value from each of
 * the six providers, passes them to the presenter's constructor in parameter order, and then runs
 * the members injector on the new instance before returning it. create is a static shortcut that
 * wraps the same seven arguments in a new factory. No instance is cached here, so each get call
 * constructs a new presenter.
 */
package com.lorrabex.scan.mvp.presenter;

import android.app.Application;

import com.lorrabex.scan.mvp.contract.FaroControlContract;
import com.jess.arms.integration.AppManager;
import com.jess.arms.widget.imageloader.ImageLoader;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class FaroControlPresenter_Factory implements Factory<FaroControlPresenter> {
  /**
   * Applied only after the constructor returns, so any member injection acts on a fully
   * constructed presenter.
   */
  private final MembersInjector<FaroControlPresenter> faroControlPresenterMembersInjector;

  /**
   * Each provider is queried once per get call; a provider that builds new objects gives every
   * presenter its own.
   */
  private final Provider<FaroControlContract.Model> modelProvider;

  private final Provider<FaroControlContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> handlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<AppManager> appManagerProvider;

  public FaroControlPresenter_Factory(
      MembersInjector<FaroControlPresenter> faroControlPresenterMembersInjector,
      Provider<FaroControlContract.Model> modelProvider,
      Provider<FaroControlContract.View> rootViewProvider,
      Provider<RxErrorHandler> handlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider) {
    this.faroControlPresenterMembersInjector = faroControlPresenterMembersInjector;
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.handlerProvider = handlerProvider;
    this.applicationProvider = applicationProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.appManagerProvider = appManagerProvider;
  }

  @Override
  public FaroControlPresenter get() {
    // The arguments are evaluated in the order model, view, error handler, application, image
    // loader, app manager, matching the constructor's parameter list.
    return MembersInjectors.injectMembers(
        faroControlPresenterMembersInjector,
        new FaroControlPresenter(
            modelProvider.get(),
            rootViewProvider.get(),
            handlerProvider.get(),
            applicationProvider.get(),
            imageLoaderProvider.get(),
            appManagerProvider.get()));
  }

  /**
   * Same result as calling the constructor with these arguments, offered as a static entry point
   * for wiring the graph.
   */
  public static Factory<FaroControlPresenter> create(
      MembersInjector<FaroControlPresenter> faroControlPresenterMembersInjector,
      Provider<FaroControlContract.Model> modelProvider,
      Provider<FaroControlContract.View> rootViewProvider,
      Provider<RxErrorHandler> handlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider) {
    return new FaroControlPresenter_Factory(
        faroControlPresenterMembersInjector,
        modelProvider,
        rootViewProvider,
        handlerProvider,
        applicationProvider,
        imageLoaderProvider,
        appManagerProvider);
  }
}
