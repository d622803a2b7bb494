/*
 * Builds FaroFilePresenter instances for dependency injection. Each get call takes one value from
 * each of six providers and passes them to the presenter's constructor in its parameter order. It
 * then runs the members injector on the new object and returns that same object. create is a
 * static shorthand for the constructor, and the factory holds only the injector and providers it
 * was given.
 */
package com.lorrabex.scan.mvp.presenter;

import android.app.Application;

import com.lorrabex.scan.mvp.contract.FaroFileContract;
import com.jess.arms.integration.AppManager;
import com.jess.arms.widget.imageloader.ImageLoader;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class FaroFilePresenter_Factory
    implements Factory<FaroFilePresenter> {
  /**
   * Applied to every presenter after its constructor has run, so any member injection the
   * presenter declares sees a fully constructed object.
   */
  private final MembersInjector<FaroFilePresenter> faroFilePresenterMembersInjector;

  private final Provider<FaroFileContract.Model> modelProvider;

  private final Provider<FaroFileContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> handlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<AppManager> appManagerProvider;

  /**
   * Only stores the references; no provider is called and no dependency is resolved until get.
   */
  public FaroFilePresenter_Factory(
      MembersInjector<FaroFilePresenter> faroFilePresenterMembersInjector,
      Provider<FaroFileContract.Model> modelProvider,
      Provider<FaroFileContract.View> rootViewProvider,
      Provider<RxErrorHandler> handlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider) {
    this.faroFilePresenterMembersInjector = faroFilePresenterMembersInjector;
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.handlerProvider = handlerProvider;
    this.applicationProvider = applicationProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.appManagerProvider = appManagerProvider;
  }

  @Override
  public FaroFilePresenter get() {
    // Each call asks every provider again and constructs a new presenter, so whether dependencies
    // are shared depends on the providers, not on this factory. An exception from any provider
    // stops construction before the injector runs.
    return MembersInjectors.injectMembers(
        faroFilePresenterMembersInjector,
        new FaroFilePresenter(
            modelProvider.get(),
            rootViewProvider.get(),
            handlerProvider.get(),
            applicationProvider.get(),
            imageLoaderProvider.get(),
            appManagerProvider.get()));
  }

  /**
   * Equivalent to calling the constructor with the same argument order, but typed as the Factory
   * interface.
   */
  public static Factory<FaroFilePresenter> create(
      MembersInjector<FaroFilePresenter> faroFilePresenterMembersInjector,
      Provider<FaroFileContract.Model> modelProvider,
      Provider<FaroFileContract.View> rootViewProvider,
      Provider<RxErrorHandler> handlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider) {
    return new FaroFilePresenter_Factory(
        faroFilePresenterMembersInjector,
        modelProvider,
        rootViewProvider,
        handlerProvider,
        applicationProvider,
        imageLoaderProvider,
        appManagerProvider);
  }
}
