/*
 * Creates RegisterAccountPresenter instances on demand, with no caching, so each get() yields a
 * different presenter. Seven providers plus a MembersInjector are stored at construction. get()
 * reads each provider once, in constructor order, builds the presenter, and applies member
 * injection to it before returning. The static create() builds the factory from the same eight
 * arguments.
 */
package com.lorrabex.scan.mvp.presenter;

import android.app.Application;

import com.lorrabex.scan.mvp.contract.RegisterAccountContract;
import com.lorrabex.scan.retrofit.AlpcerApi;
import com.jess.arms.integration.AppManager;
import com.jess.arms.widget.imageloader.ImageLoader;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class RegisterAccountPresenter_Factory implements Factory<RegisterAccountPresenter> {
  /**
   * Injects the presenter's members once the constructor has returned.
   */
  private final MembersInjector<RegisterAccountPresenter> registerAccountPresenterMembersInjector;

  private final Provider<RegisterAccountContract.Model> modelProvider;

  private final Provider<RegisterAccountContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> handlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<AppManager> appManagerProvider;

  /**
   * Provides the AlpcerApi client used by the registration requests; it fills the last constructor
   * position.
   */
  private final Provider<AlpcerApi> alpcerApiProvider;

  public RegisterAccountPresenter_Factory(
      MembersInjector<RegisterAccountPresenter> registerAccountPresenterMembersInjector,
      Provider<RegisterAccountContract.Model> modelProvider,
      Provider<RegisterAccountContract.View> rootViewProvider,
      Provider<RxErrorHandler> handlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider,
      Provider<AlpcerApi> alpcerApiProvider) {
    this.registerAccountPresenterMembersInjector = registerAccountPresenterMembersInjector;
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.handlerProvider = handlerProvider;
    this.applicationProvider = applicationProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.appManagerProvider = appManagerProvider;
    this.alpcerApiProvider = alpcerApiProvider;
  }

  @Override
  public RegisterAccountPresenter get() {
    // Provider reads follow the RegisterAccountPresenter constructor order: model, view, error
    // handler, application, image loader, app manager, AlpcerApi. Reordering them would mismatch
    // the arguments, and where two parameters share a type the compiler would not catch it.
    return MembersInjectors.injectMembers(
        registerAccountPresenterMembersInjector,
        new RegisterAccountPresenter(
            modelProvider.get(),
            rootViewProvider.get(),
            handlerProvider.get(),
            applicationProvider.get(),
            imageLoaderProvider.get(),
            appManagerProvider.get(),
            alpcerApiProvider.get()));
  }

  /**
   * Static factory method mirroring the constructor's parameter list exactly.
   */
  public static Factory<RegisterAccountPresenter> create(
      MembersInjector<RegisterAccountPresenter> registerAccountPresenterMembersInjector,
      Provider<RegisterAccountContract.Model> modelProvider,
      Provider<RegisterAccountContract.View> rootViewProvider,
      Provider<RxErrorHandler> handlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider,
      Provider<AlpcerApi> alpcerApiProvider) {
    return new RegisterAccountPresenter_Factory(
        registerAccountPresenterMembersInjector,
        modelProvider,
        rootViewProvider,
        handlerProvider,
        applicationProvider,
        imageLoaderProvider,
        appManagerProvider,
        alpcerApiProvider);
  }
}
