/*
 * Builds ResetPasswordPresenter instances for Dagger from seven providers and a members injector.
 * Each get call pulls a fresh value from every provider, passes the values to the presenter
 * constructor in its declared order, and then runs the members injector on the new object before
 * returning it. The static create method only wraps the constructor and takes its arguments in the
 * same order.
 */
package com.lorrabex.scan.mvp.presenter;

import android.app.Application;

import com.lorrabex.scan.mvp.contract.ResetPasswordContract;
import com.lorrabex.scan.retrofit.AlpcerApi;
import com.jess.arms.integration.AppManager;
import com.jess.arms.widget.imageloader.ImageLoader;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class ResetPasswordPresenter_Factory implements Factory<ResetPasswordPresenter> {
  /**
   * Applied to each presenter after construction, to fill any members marked for injection.
   */
  private final MembersInjector<ResetPasswordPresenter> resetPasswordPresenterMembersInjector;

  private final Provider<ResetPasswordContract.Model> modelProvider;

  private final Provider<ResetPasswordContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> handlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<AppManager> appManagerProvider;

  private final Provider<AlpcerApi> alpcerApiProvider;

  /**
   * Only stores the providers. No provider is asked for a value until get is called.
   */
  public ResetPasswordPresenter_Factory(
      MembersInjector<ResetPasswordPresenter> resetPasswordPresenterMembersInjector,
      Provider<ResetPasswordContract.Model> modelProvider,
      Provider<ResetPasswordContract.View> rootViewProvider,
      Provider<RxErrorHandler> handlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider,
      Provider<AlpcerApi> alpcerApiProvider) {
    this.resetPasswordPresenterMembersInjector = resetPasswordPresenterMembersInjector;
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.handlerProvider = handlerProvider;
    this.applicationProvider = applicationProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.appManagerProvider = appManagerProvider;
    this.alpcerApiProvider = alpcerApiProvider;
  }

  @Override
  public ResetPasswordPresenter get() {
    // Every call builds a new presenter and asks each provider once. The values follow the
    // constructor's order: model, view, error handler, application, image loader, app manager,
    // API. injectMembers returns the same instance after injecting it.
    return MembersInjectors.injectMembers(
        resetPasswordPresenterMembersInjector,
        new ResetPasswordPresenter(
            modelProvider.get(),
            rootViewProvider.get(),
            handlerProvider.get(),
            applicationProvider.get(),
            imageLoaderProvider.get(),
            appManagerProvider.get(),
            alpcerApiProvider.get()));
  }

  /**
   * Returns the factory through its Factory interface and does nothing beyond calling the
   * constructor.
   */
  public static Factory<ResetPasswordPresenter> create(
      MembersInjector<ResetPasswordPresenter> resetPasswordPresenterMembersInjector,
      Provider<ResetPasswordContract.Model> modelProvider,
      Provider<ResetPasswordContract.View> rootViewProvider,
      Provider<RxErrorHandler> handlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider,
      Provider<AlpcerApi> alpcerApiProvider) {
    return new ResetPasswordPresenter_Factory(
        resetPasswordPresenterMembersInjector,
        modelProvider,
        rootViewProvider,
        handlerProvider,
        applicationProvider,
        imageLoaderProvider,
        appManagerProvider,
        alpcerApiProvider);
  }
}
