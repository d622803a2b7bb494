/*
 * Creates TakePhoto2Presenter instances for dependency injection. The factory keeps a
 * MembersInjector and six providers: model, view, error handler, application, image loader and app
 * manager. Each get resolves every provider once, constructs a fresh presenter from the values,
 * and returns it after member injection. create does nothing beyond calling the constructor. No
 * instance is kept, so sharing one presenter must be arranged outside this class.
 */
package com.lorrabex.scan.mvp.presenter;

import android.app.Application;

import com.lorrabex.scan.mvp.contract.TakePhoto2Contract;
import com.jess.arms.integration.AppManager;
import com.jess.arms.widget.imageloader.ImageLoader;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class TakePhoto2Presenter_Factory implements Factory<TakePhoto2Presenter> {
  /**
   * Fills any injected fields or methods on each presenter after its constructor runs.
   */
  private final MembersInjector<TakePhoto2Presenter> takePhoto2PresenterMembersInjector;

  private final Provider<TakePhoto2Contract.Model> modelProvider;

  private final Provider<TakePhoto2Contract.View> rootViewProvider;

  private final Provider<RxErrorHandler> handlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<AppManager> appManagerProvider;

  /**
   * Stores the providers without calling them, so failures while producing dependencies only
   * appear on get.
   */
  public TakePhoto2Presenter_Factory(
      MembersInjector<TakePhoto2Presenter> takePhoto2PresenterMembersInjector,
      Provider<TakePhoto2Contract.Model> modelProvider,
      Provider<TakePhoto2Contract.View> rootViewProvider,
      Provider<RxErrorHandler> handlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider) {
    this.takePhoto2PresenterMembersInjector = takePhoto2PresenterMembersInjector;
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.handlerProvider = handlerProvider;
    this.applicationProvider = applicationProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.appManagerProvider = appManagerProvider;
  }

  /**
   * The six values are passed in the constructor's parameter order; two calls produce two distinct
   * presenters.
   */
  @Override
  public TakePhoto2Presenter get() {
    return MembersInjectors.injectMembers(
        takePhoto2PresenterMembersInjector,
        new TakePhoto2Presenter(
            modelProvider.get(),
            rootViewProvider.get(),
            handlerProvider.get(),
            applicationProvider.get(),
            imageLoaderProvider.get(),
            appManagerProvider.get()));
  }

  /**
   * Static entry point returning a new factory over the same arguments.
   */
  public static Factory<TakePhoto2Presenter> create(
      MembersInjector<TakePhoto2Presenter> takePhoto2PresenterMembersInjector,
      Provider<TakePhoto2Contract.Model> modelProvider,
      Provider<TakePhoto2Contract.View> rootViewProvider,
      Provider<RxErrorHandler> handlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider) {
    return new TakePhoto2Presenter_Factory(
        takePhoto2PresenterMembersInjector,
        modelProvider,
        rootViewProvider,
        handlerProvider,
        applicationProvider,
        imageLoaderProvider,
        appManagerProvider);
  }
}
