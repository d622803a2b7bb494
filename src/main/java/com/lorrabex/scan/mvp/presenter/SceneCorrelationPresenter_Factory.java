/*
 * Creates SceneCorrelationPresenter objects for Dagger by combining seven providers with a members
 * injector. The constructor and create only store these dependencies. The work happens in get,
 * which asks each provider for a value, constructs a new presenter with those values in
 * constructor order, injects its members and returns it. No instance is cached, so any reuse of a
 * presenter is decided by whoever holds this factory.
 */
package com.lorrabex.scan.mvp.presenter;

import android.app.Application;

import com.lorrabex.scan.mvp.contract.SceneCorrelationContract;
import com.lorrabex.scan.retrofit.AlpcerApi;
import com.jess.arms.integration.AppManager;
import com.jess.arms.widget.imageloader.ImageLoader;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class SceneCorrelationPresenter_Factory implements Factory<SceneCorrelationPresenter> {
  /**
   * Runs on every new presenter after its constructor, to fill members marked for injection.
   */
  private final MembersInjector<SceneCorrelationPresenter> sceneCorrelationPresenterMembersInjector;

  private final Provider<SceneCorrelationContract.Model> modelProvider;

  private final Provider<SceneCorrelationContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> handlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<AppManager> appManagerProvider;

  private final Provider<AlpcerApi> alpcerApiProvider;

  /**
   * Stores the providers without calling any of them, so building the factory has no side effects
   * on the dependencies.
   */
  public SceneCorrelationPresenter_Factory(
      MembersInjector<SceneCorrelationPresenter> sceneCorrelationPresenterMembersInjector,
      Provider<SceneCorrelationContract.Model> modelProvider,
      Provider<SceneCorrelationContract.View> rootViewProvider,
      Provider<RxErrorHandler> handlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider,
      Provider<AlpcerApi> alpcerApiProvider) {
    this.sceneCorrelationPresenterMembersInjector = sceneCorrelationPresenterMembersInjector;
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.handlerProvider = handlerProvider;
    this.applicationProvider = applicationProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.appManagerProvider = appManagerProvider;
    this.alpcerApiProvider = alpcerApiProvider;
  }

  @Override
  public SceneCorrelationPresenter get() {
    // Each call constructs a new presenter and asks each of the seven providers once, in the order
    // model, view, error handler, application, image loader, app manager, API. injectMembers then
    // returns that same object with its members filled.
    return MembersInjectors.injectMembers(
        sceneCorrelationPresenterMembersInjector,
        new SceneCorrelationPresenter(
            modelProvider.get(),
            rootViewProvider.get(),
            handlerProvider.get(),
            applicationProvider.get(),
            imageLoaderProvider.get(),
            appManagerProvider.get(),
            alpcerApiProvider.get()));
  }

  /**
   * Static entry point that passes its arguments straight to the constructor, unchanged and in the
   * same order.
   */
  public static Factory<SceneCorrelationPresenter> create(
      MembersInjector<SceneCorrelationPresenter> sceneCorrelationPresenterMembersInjector,
      Provider<SceneCorrelationContract.Model> modelProvider,
      Provider<SceneCorrelationContract.View> rootViewProvider,
      Provider<RxErrorHandler> handlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider,
      Provider<AlpcerApi> alpcerApiProvider) {
    return new SceneCorrelationPresenter_Factory(
        sceneCorrelationPresenterMembersInjector,
        modelProvider,
        rootViewProvider,
        handlerProvider,
        applicationProvider,
        imageLoaderProvider,
        appManagerProvider,
        alpcerApiProvider);
  }
}
