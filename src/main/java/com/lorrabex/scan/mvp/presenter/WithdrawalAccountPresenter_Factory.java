/*
 * Builds WithdrawalAccountPresenter objects for Dagger. The factory keeps one Provider for each
 * constructor argument plus a MembersInjector. On each get() call it reads every provider,
 * constructs the presenter, runs member injection on that presenter and returns it. The static
 * create method and the constructor only store the providers. Nothing is cached, so each get()
 * call yields a separate presenter instance.
 */
package com.lorrabex.scan.mvp.presenter;

import android.app.Application;

import com.lorrabex.scan.mvp.contract.WithdrawalAccountContract;
import com.lorrabex.scan.retrofit.AlpcerApi;
import com.jess.arms.integration.AppManager;
import com.jess.arms.widget.imageloader.ImageLoader;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class WithdrawalAccountPresenter_Factory implements Factory<WithdrawalAccountPresenter> {
  /**
   * Runs after the constructor has returned, so members it injects are not available inside the
   * presenter's constructor.
   */
  private final MembersInjector<WithdrawalAccountPresenter>
      withdrawalAccountPresenterMembersInjector;

  /**
   * Providers are stored instead of resolved values, so each dependency is looked up when get()
   * runs rather than when the factory is built.
   */
  private final Provider<WithdrawalAccountContract.Model> modelProvider;

  private final Provider<WithdrawalAccountContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> handlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<AppManager> appManagerProvider;

  private final Provider<AlpcerApi> alpcerApiProvider;

  public WithdrawalAccountPresenter_Factory(
      MembersInjector<WithdrawalAccountPresenter> withdrawalAccountPresenterMembersInjector,
      Provider<WithdrawalAccountContract.Model> modelProvider,
      Provider<WithdrawalAccountContract.View> rootViewProvider,
      Provider<RxErrorHandler> handlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider,
      Provider<AlpcerApi> alpcerApiProvider) {
    this.withdrawalAccountPresenterMembersInjector = withdrawalAccountPresenterMembersInjector;
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.handlerProvider = handlerProvider;
    this.applicationProvider = applicationProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.appManagerProvider = appManagerProvider;
    this.alpcerApiProvider = alpcerApiProvider;
  }

  @Override
  public WithdrawalAccountPresenter get() {
    // The providers are read in a fixed order: model, view, error handler, application, image
    // loader, app manager, then the API client. The new presenter is passed through the members
    // injector before it is returned to the caller.
    return MembersInjectors.injectMembers(
        withdrawalAccountPresenterMembersInjector,
        new WithdrawalAccountPresenter(
            modelProvider.get(),
            rootViewProvider.get(),
            handlerProvider.get(),
            applicationProvider.get(),
            imageLoaderProvider.get(),
            appManagerProvider.get(),
            alpcerApiProvider.get()));
  }

  /**
   * Static entry point that forwards its eight arguments unchanged, in the same order, to the
   * constructor.
   */
  public static Factory<WithdrawalAccountPresenter> create(
      MembersInjector<WithdrawalAccountPresenter> withdrawalAccountPresenterMembersInjector,
      Provider<WithdrawalAccountContract.Model> modelProvider,
      Provider<WithdrawalAccountContract.View> rootViewProvider,
      Provider<RxErrorHandler> handlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider,
      Provider<AlpcerApi> alpcerApiProvider) {
    return new WithdrawalAccountPresenter_Factory(
        withdrawalAccountPresenterMembersInjector,
        modelProvider,
        rootViewProvider,
        handlerProvider,
        applicationProvider,
        imageLoaderProvider,
        appManagerProvider,
        alpcerApiProvider);
  }
}
