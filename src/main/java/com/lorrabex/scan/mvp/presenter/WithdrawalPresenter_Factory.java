/*
 * Supplies WithdrawalPresenter instances to Dagger. The constructor and the static create method
 * only store a MembersInjector and seven Providers. On each get() call the factory resolves each
 * provider once, calls the WithdrawalPresenter constructor with the results, and runs member
 * injection on the new object before returning it. No presenter is reused between calls.
 */
package com.lorrabex.scan.mvp.presenter;

import android.app.Application;

import com.lorrabex.scan.mvp.contract.WithdrawalContract;
import com.lorrabex.scan.retrofit.AlpcerApi;
import com.jess.arms.integration.AppManager;
import com.jess.arms.widget.imageloader.ImageLoader;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class WithdrawalPresenter_Factory implements Factory<WithdrawalPresenter> {
  /**
   * Fills injectable members after the constructor has returned, so those members are not yet set
   * while the constructor runs.
   */
  private final MembersInjector<WithdrawalPresenter> withdrawalPresenterMembersInjector;

  /**
   * Each provider is resolved lazily inside get(), not when the factory is created.
   */
  private final Provider<WithdrawalContract.Model> modelProvider;

  private final Provider<WithdrawalContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> handlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<AppManager> appManagerProvider;

  private final Provider<AlpcerApi> alpcerApiProvider;

  public WithdrawalPresenter_Factory(
      MembersInjector<WithdrawalPresenter> withdrawalPresenterMembersInjector,
      Provider<WithdrawalContract.Model> modelProvider,
      Provider<WithdrawalContract.View> rootViewProvider,
      Provider<RxErrorHandler> handlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider,
      Provider<AlpcerApi> alpcerApiProvider) {
    this.withdrawalPresenterMembersInjector = withdrawalPresenterMembersInjector;
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.handlerProvider = handlerProvider;
    this.applicationProvider = applicationProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.appManagerProvider = appManagerProvider;
    this.alpcerApiProvider = alpcerApiProvider;
  }

  @Override
  public WithdrawalPresenter get() {
    // The arguments follow the constructor's order exactly: model, root view, RxErrorHandler,
    // Application, ImageLoader, AppManager, AlpcerApi.
    return MembersInjectors.injectMembers(
        withdrawalPresenterMembersInjector,
        new WithdrawalPresenter(
            modelProvider.get(),
            rootViewProvider.get(),
            handlerProvider.get(),
            applicationProvider.get(),
            imageLoaderProvider.get(),
            appManagerProvider.get(),
            alpcerApiProvider.get()));
  }

  /**
   * Static entry point that forwards all eight arguments unchanged to the constructor.
   */
  public static Factory<WithdrawalPresenter> create(
      MembersInjector<WithdrawalPresenter> withdrawalPresenterMembersInjector,
      Provider<WithdrawalContract.Model> modelProvider,
      Provider<WithdrawalContract.View> rootViewProvider,
      Provider<RxErrorHandler> handlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider,
      Provider<AlpcerApi> alpcerApiProvider) {
    return new WithdrawalPresenter_Factory(
        withdrawalPresenterMembersInjector,
        modelProvider,
        rootViewProvider,
        handlerProvider,
        applicationProvider,
        imageLoaderProvider,
        appManagerProvider,
        alpcerApiProvider);
  }
}
