/*
 * Builds PictureSelectorPresenter instances for dependency injection. Each get() call takes a
 * fresh value from every provider, passes them to the presenter constructor, and then runs the
 * members injector on the new object before returning it.
 */
package com.lorrabex.scan.mvp.presenter;

import android.app.Application;

import com.lorrabex.scan.mvp.contract.PictureSelectorContract;
import com.jess.arms.integration.AppManager;
import com.jess.arms.widget.imageloader.ImageLoader;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Holds one provider per constructor argument plus the members injector, all fixed at
 * construction.
 */
public final class PictureSelectorPresenter_Factory implements Factory<PictureSelectorPresenter> {
  /**
   * Applied to each presenter after construction, so any injected members are set only once the
   * constructor has run.
   */
  private final MembersInjector<PictureSelectorPresenter> pictureSelectorPresenterMembersInjector;

  private final Provider<PictureSelectorContract.Model> modelProvider;

  private final Provider<PictureSelectorContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> handlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<AppManager> appManagerProvider;

  public PictureSelectorPresenter_Factory(
      MembersInjector<PictureSelectorPresenter> pictureSelectorPresenterMembersInjector,
      Provider<PictureSelectorContract.Model> modelProvider,
      Provider<PictureSelectorContract.View> rootViewProvider,
      Provider<RxErrorHandler> handlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider) {
    this.pictureSelectorPresenterMembersInjector = pictureSelectorPresenterMembersInjector;
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.handlerProvider = handlerProvider;
    this.applicationProvider = applicationProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.appManagerProvider = appManagerProvider;
  }

  @Override
  public PictureSelectorPresenter get() {
    // Provider values are passed in constructor order: model, view, error handler, application,
    // image loader, app manager. Each call builds a new presenter from whatever the providers
    // return at that moment.
    return MembersInjectors.injectMembers(pictureSelectorPresenterMembersInjector,
    new PictureSelectorPresenter(modelProvider.get(), rootViewProvider.get(), handlerProvider.get(), applicationProvider.get(), imageLoaderProvider.get(), appManagerProvider.get()));
  }

  /**
   * Static entry point that only wraps the constructor, taking the same arguments in the same
   * order.
   */
  public static Factory<PictureSelectorPresenter> create(
      MembersInjector<PictureSelectorPresenter> pictureSelectorPresenterMembersInjector,
      Provider<PictureSelectorContract.Model> modelProvider,
      Provider<PictureSelectorContract.View> rootViewProvider,
      Provider<RxErrorHandler> handlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider) {
    return new PictureSelectorPresenter_Factory(pictureSelectorPresenterMembersInjector, modelProvider, rootViewProvider, handlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider);
  }
}
