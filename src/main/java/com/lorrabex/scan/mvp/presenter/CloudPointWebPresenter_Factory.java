/*
 * Dagger factory for CloudPointWebPresenter, built the same way as the other presenter factories.
 * It stores a members injector and six providers. Each get call reads every provider once,
 * constructs a new presenter, and passes it through the members injector before returning it. No
 * instance is cached here.
 */
package com.lorrabex.scan.mvp.presenter;

import android.app.Application;

import com.lorrabex.scan.mvp.contract.CloudPointWebContract;
import com.jess.arms.integration.AppManager;
import com.jess.arms.widget.imageloader.ImageLoader;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class CloudPointWebPresenter_Factory implements Factory<CloudPointWebPresenter> {
  /**
   * Run on each new presenter after construction, for any member injection it declares.
   */
  private final MembersInjector<CloudPointWebPresenter> cloudPointWebPresenterMembersInjector;

  /**
   * Supplies the model, the first constructor argument.
   */
  private final Provider<CloudPointWebContract.Model> modelProvider;

  /**
   * Supplies the view, the second constructor argument.
   */
  private final Provider<CloudPointWebContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> handlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<AppManager> appManagerProvider;

  public CloudPointWebPresenter_Factory(
      MembersInjector<CloudPointWebPresenter> cloudPointWebPresenterMembersInjector,
      Provider<CloudPointWebContract.Model> modelProvider,
      Provider<CloudPointWebContract.View> rootViewProvider,
      Provider<RxErrorHandler> handlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider) {
    this.cloudPointWebPresenterMembersInjector = cloudPointWebPresenterMembersInjector;
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.handlerProvider = handlerProvider;
    this.applicationProvider = applicationProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.appManagerProvider = appManagerProvider;
  }

  @Override
  public CloudPointWebPresenter get() {
    // Arguments are passed in the constructor's parameter order; reordering providers here would
    // compile only if the types still lined up, so keep them in step with the constructor.
    return MembersInjectors.injectMembers(
        cloudPointWebPresenterMembersInjector,
        new CloudPointWebPresenter(
            modelProvider.get(),
            rootViewProvider.get(),
            handlerProvider.get(),
            applicationProvider.get(),
            imageLoaderProvider.get(),
            appManagerProvider.get()));
  }

  /**
   * Static shortcut that only forwards to the constructor.
   */
  public static Factory<CloudPointWebPresenter> create(
      MembersInjector<CloudPointWebPresenter> cloudPointWebPresenterMembersInjector,
      Provider<CloudPointWebContract.Model> modelProvider,
      Provider<CloudPointWebContract.View> rootViewProvider,
      Provider<RxErrorHandler> handlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider) {
    return new CloudPointWebPresenter_Factory(
        cloudPointWebPresenterMembersInjector,
        modelProvider,
        rootViewProvider,
        handlerProvider,
        applicationProvider,
        imageLoaderProvider,
        appManagerProvider);
  }
}
