/*
 * Dagger factory for CompositionOperationPresenter. Besides the six providers shared by the
 * presenter factories, it holds an API provider that is passed as the last constructor argument.
 * Each get call reads every provider once, constructs a new presenter, and runs the members
 * injector on it before returning it. The factory keeps no instance, so each call gives a separate
 * presenter.
 */
package com.lorrabex.scan.mvp.presenter;

import android.app.Application;

import com.lorrabex.scan.mvp.contract.CompositionOperationContract;
import com.lorrabex.scan.retrofit.AlpcerApi;
import com.jess.arms.integration.AppManager;
import com.jess.arms.widget.imageloader.ImageLoader;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class CompositionOperationPresenter_Factory implements Factory<CompositionOperationPresenter> {
  /**
   * Run on each new presenter after construction, for any member injection it declares.
   */
  private final MembersInjector<CompositionOperationPresenter> compositionOperationPresenterMembersInjector;

  private final Provider<CompositionOperationContract.Model> modelProvider;

  private final Provider<CompositionOperationContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> handlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<AppManager> appManagerProvider;

  /**
   * Extra dependency beyond the shared six; its value is fetched anew on each get call.
   */
  private final Provider<AlpcerApi> alpcerApiProvider;

  /**
   * Stores each argument in its matching field without checks; a null provider would fail only
   * when get is called.
   */
  public CompositionOperationPresenter_Factory(
      MembersInjector<CompositionOperationPresenter> compositionOperationPresenterMembersInjector,
      Provider<CompositionOperationContract.Model> modelProvider,
      Provider<CompositionOperationContract.View> rootViewProvider,
      Provider<RxErrorHandler> handlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider,
      Provider<AlpcerApi> alpcerApiProvider) {
    this.compositionOperationPresenterMembersInjector = compositionOperationPresenterMembersInjector;
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.handlerProvider = handlerProvider;
    this.applicationProvider = applicationProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.appManagerProvider = appManagerProvider;
    this.alpcerApiProvider = alpcerApiProvider;
  }

  @Override
  public CompositionOperationPresenter get() {
    // Provider order must match the presenter constructor: model, view, error handler,
    // application, image loader, app manager, then the API provider.
    return MembersInjectors.injectMembers(
        compositionOperationPresenterMembersInjector,
        new CompositionOperationPresenter(
            modelProvider.get(),
            rootViewProvider.get(),
            handlerProvider.get(),
            applicationProvider.get(),
            imageLoaderProvider.get(),
            appManagerProvider.get(),
            alpcerApiProvider.get()));
  }

  /**
   * Static shortcut that only forwards to the constructor with the same argument order.
   */
  public static Factory<CompositionOperationPresenter> create(
      MembersInjector<CompositionOperationPresenter> compositionOperationPresenterMembersInjector,
      Provider<CompositionOperationContract.Model> modelProvider,
      Provider<CompositionOperationContract.View> rootViewProvider,
      Provider<RxErrorHandler> handlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider,
      Provider<AlpcerApi> alpcerApiProvider) {
    return new CompositionOperationPresenter_Factory(
        compositionOperationPresenterMembersInjector,
        modelProvider,
        rootViewProvider,
        handlerProvider,
        applicationProvider,
        imageLoaderProvider,
        appManagerProvider,
        alpcerApiProvider);
  }
}
