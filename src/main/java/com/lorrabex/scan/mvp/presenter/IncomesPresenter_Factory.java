/*
 * Creates IncomesPresenter objects when asked, using a members injector plus seven providers whose
 * values become the presenter's constructor arguments. Constructing the factory only stores these
 * references, so nothing is resolved up front. Calling get() resolves each provider, builds the
 * presenter, and then applies member injection to it before handing it back.
 */
package com.lorrabex.scan.mvp.presenter;

import android.app.Application;

import com.lorrabex.scan.mvp.contract.IncomesContract;
import com.lorrabex.scan.retrofit.AlpcerApi;
import com.jess.arms.integration.AppManager;
import com.jess.arms.widget.imageloader.ImageLoader;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class IncomesPresenter_Factory implements Factory<IncomesPresenter> {
  /**
   * Runs on the already constructed presenter inside get(), so fields or methods it fills are
   * unavailable during the presenter constructor.
   */
  private final MembersInjector<IncomesPresenter> incomesPresenterMembersInjector;

  private final Provider<IncomesContract.Model> modelProvider;

  private final Provider<IncomesContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> handlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<AppManager> appManagerProvider;

  private final Provider<AlpcerApi> alpcerApiProvider;

  /**
   * Stores the arguments as given; there are no null checks here, so a null provider only surfaces
   * when get() calls it.
   */
  public IncomesPresenter_Factory(
      MembersInjector<IncomesPresenter> incomesPresenterMembersInjector,
      Provider<IncomesContract.Model> modelProvider,
      Provider<IncomesContract.View> rootViewProvider,
      Provider<RxErrorHandler> handlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider,
      Provider<AlpcerApi> alpcerApiProvider) {
    this.incomesPresenterMembersInjector = incomesPresenterMembersInjector;
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.handlerProvider = handlerProvider;
    this.applicationProvider = applicationProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.appManagerProvider = appManagerProvider;
    this.alpcerApiProvider = alpcerApiProvider;
  }

  @Override
  public IncomesPresenter get() {
    // Providers are read left to right in constructor-parameter order, one get() each per call,
    // and a new IncomesPresenter is created every time before injectMembers returns it.
    return MembersInjectors.injectMembers(
        incomesPresenterMembersInjector,
        new IncomesPresenter(
            modelProvider.get(),
            rootViewProvider.get(),
            handlerProvider.get(),
            applicationProvider.get(),
            imageLoaderProvider.get(),
            appManagerProvider.get(),
            alpcerApiProvider.get()));
  }

  /**
   * Takes the same arguments in the same order as the constructor and returns the new factory
   * typed as Factory<IncomesPresenter>.
   */
  public static Factory<IncomesPresenter> create(
      MembersInjector<IncomesPresenter> incomesPresenterMembersInjector,
      Provider<IncomesContract.Model> modelProvider,
      Provider<IncomesContract.View> rootViewProvider,
      Provider<RxErrorHandler> handlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider,
      Provider<AlpcerApi> alpcerApiProvider) {
    return new IncomesPresenter_Factory(
        incomesPresenterMembersInjector,
        modelProvider,
        rootViewProvider,
        handlerProvider,
        applicationProvider,
        imageLoaderProvider,
        appManagerProvider,
        alpcerApiProvider);
  }
}
