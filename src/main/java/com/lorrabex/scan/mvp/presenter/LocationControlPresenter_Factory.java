/*
 * Supplies LocationControlPresenter instances through Dagger's Factory interface. The constructor,
 * or the static create method, stores eight dependency sources without calling any of them, and
 * only get() resolves them. get() passes seven resolved values to the presenter constructor, then
 * hands the new presenter to the members injector for its remaining injection. Each get() call
 * builds a fresh presenter, so any sharing of the model, view or other objects between presenters
 * depends on the providers passed in, not on this class.
 */
package com.lorrabex.scan.mvp.presenter;

import android.app.Application;

import com.lorrabex.scan.mvp.contract.LocationControlContract;
import com.lorrabex.scan.retrofit.ScanApi;
import com.jess.arms.integration.AppManager;
import com.jess.arms.widget.imageloader.ImageLoader;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class LocationControlPresenter_Factory implements Factory<LocationControlPresenter> {
  /**
   * Applied only after the constructor returns, so whatever it injects is not yet set while the
   * LocationControlPresenter constructor runs.
   */
  private final MembersInjector<LocationControlPresenter> locationControlPresenterMembersInjector;

  private final Provider<LocationControlContract.Model> modelProvider;

  private final Provider<LocationControlContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> handlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<AppManager> appManagerProvider;

  private final Provider<ScanApi> scanApiProvider;

  /**
   * Only stores the references: no provider is asked for a value here, so building the factory
   * resolves nothing in the dependency graph.
   */
  public LocationControlPresenter_Factory(
      MembersInjector<LocationControlPresenter> locationControlPresenterMembersInjector,
      Provider<LocationControlContract.Model> modelProvider,
      Provider<LocationControlContract.View> rootViewProvider,
      Provider<RxErrorHandler> handlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider,
      Provider<ScanApi> scanApiProvider) {
    this.locationControlPresenterMembersInjector = locationControlPresenterMembersInjector;
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.handlerProvider = handlerProvider;
    this.applicationProvider = applicationProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.appManagerProvider = appManagerProvider;
    this.scanApiProvider = scanApiProvider;
  }

  @Override
  public LocationControlPresenter get() {
    // Arguments are resolved left to right in constructor order: model, view, error handler,
    // application, image loader, app manager, then ScanApi. Dagger's injectMembers helper runs the
    // injector on the new presenter and returns that same instance.
    return MembersInjectors.injectMembers(
        locationControlPresenterMembersInjector,
        new LocationControlPresenter(
            modelProvider.get(),
            rootViewProvider.get(),
            handlerProvider.get(),
            applicationProvider.get(),
            imageLoaderProvider.get(),
            appManagerProvider.get(),
            scanApiProvider.get()));
  }

  /**
   * Static entry point that returns the factory typed only as Factory<LocationControlPresenter>,
   * so callers depend on the interface rather than this concrete class.
   */
  public static Factory<LocationControlPresenter> create(
      MembersInjector<LocationControlPresenter> locationControlPresenterMembersInjector,
      Provider<LocationControlContract.Model> modelProvider,
      Provider<LocationControlContract.View> rootViewProvider,
      Provider<RxErrorHandler> handlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider,
      Provider<ScanApi> scanApiProvider) {
    return new LocationControlPresenter_Factory(
        locationControlPresenterMembersInjector,
        modelProvider,
        rootViewProvider,
        handlerProvider,
        applicationProvider,
        imageLoaderProvider,
        appManagerProvider,
        scanApiProvider);
  }
}
