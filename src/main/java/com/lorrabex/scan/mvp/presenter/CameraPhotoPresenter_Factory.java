/*
 * Builds CameraPhotoPresenter objects for Dagger. It keeps a members injector and six providers.
 * get reads one value from each provider and constructs the presenter with the model, view, error
 * handler, application, image loader and app manager in that order. It then runs the members
 * injector on the new object before returning it.
 */
package com.lorrabex.scan.mvp.presenter;

import android.app.Application;

import com.lorrabex.scan.mvp.contract.CameraPhotoContract;
import com.jess.arms.integration.AppManager;
import com.jess.arms.widget.imageloader.ImageLoader;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class CameraPhotoPresenter_Factory implements Factory<CameraPhotoPresenter> {
  /**
   * Runs on each presenter after its constructor, so the constructor cannot rely on fields this
   * injector sets.
   */
  private final MembersInjector<CameraPhotoPresenter> cameraPhotoPresenterMembersInjector;
  private final Provider<CameraPhotoContract.Model> modelProvider;
  private final Provider<CameraPhotoContract.View> rootViewProvider;
  private final Provider<RxErrorHandler> handlerProvider;
  private final Provider<Application> applicationProvider;
  private final Provider<ImageLoader> imageLoaderProvider;
  private final Provider<AppManager> appManagerProvider;
  /**
   * Only stores its arguments. Providers are not called until get.
   */
  public CameraPhotoPresenter_Factory(MembersInjector<CameraPhotoPresenter> cameraPhotoPresenterMembersInjector, Provider<CameraPhotoContract.Model> modelProvider, Provider<CameraPhotoContract.View> rootViewProvider, Provider<RxErrorHandler> handlerProvider, Provider<Application> applicationProvider, Provider<ImageLoader> imageLoaderProvider, Provider<AppManager> appManagerProvider) {
    this.cameraPhotoPresenterMembersInjector = cameraPhotoPresenterMembersInjector;
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.handlerProvider = handlerProvider;
    this.applicationProvider = applicationProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.appManagerProvider = appManagerProvider;
  }

  @Override
  public CameraPhotoPresenter get() {
    // A new presenter is created on every get call, and the factory keeps no instance between
    // calls. A provider that throws makes get throw before the presenter is built.
    return MembersInjectors.injectMembers(cameraPhotoPresenterMembersInjector, new CameraPhotoPresenter(modelProvider.get(), rootViewProvider.get(), handlerProvider.get(), applicationProvider.get(), imageLoaderProvider.get(), appManagerProvider.get()));
  }

  /**
   * Static helper equal to calling the public constructor with the same arguments. The parameter
   * order must match that constructor and the presenter's constructor.
   */
  public static Factory<CameraPhotoPresenter> create(MembersInjector<CameraPhotoPresenter> cameraPhotoPresenterMembersInjector, Provider<CameraPhotoContract.Model> modelProvider, Provider<CameraPhotoContract.View> rootViewProvider, Provider<RxErrorHandler> handlerProvider, Provider<Application> applicationProvider, Provider<ImageLoader> imageLoaderProvider, Provider<AppManager> appManagerProvider) {
    return new CameraPhotoPresenter_Factory(cameraPhotoPresenterMembersInjector, modelProvider, rootViewProvider, handlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider);
  }
}
