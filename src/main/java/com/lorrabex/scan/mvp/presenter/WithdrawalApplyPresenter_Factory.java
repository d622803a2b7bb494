/*
 * Supplies WithdrawalApplyPresenter instances to Dagger. The seven stored Providers are read on
 * each get() call and passed to the @Inject constructor of WithdrawalApplyPresenter. The result
 * then goes through the MembersInjector before it is returned. The static create method only
 * forwards its arguments to the constructor, and no instance is kept between calls.
 */
package com.lorrabex.scan.mvp.presenter;

import android.app.Application;

import com.lorrabex.scan.mvp.contract.WithdrawalApplyContract;
import com.lorrabex.scan.retrofit.AlpcerApi;
import com.jess.arms.integration.AppManager;
import com.jess.arms.widget.imageloader.ImageLoader;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class WithdrawalApplyPresenter_Factory implements Factory<WithdrawalApplyPresenter> {
  /**
   * Applied after construction; the presenter's constructor itself sets none of the members this
   * injector fills.
   */
  private final MembersInjector<WithdrawalApplyPresenter> withdrawalApplyPresenterMembersInjector;

  /**
   * The seven providers match the seven constructor parameters of WithdrawalApplyPresenter: model,
   * root view, error handler, Application, image loader, app manager and AlpcerApi.
   */
  private final Provider<WithdrawalApplyContract.Model> modelProvider;

  private final Provider<WithdrawalApplyContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> handlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<AppManager> appManagerProvider;

  private final Provider<AlpcerApi> alpcerApiProvider;

  public WithdrawalApplyPresenter_Factory(
      MembersInjector<WithdrawalApplyPresenter> withdrawalApplyPresenterMembersInjector,
      Provider<WithdrawalApplyContract.Model> modelProvider,
      Provider<WithdrawalApplyContract.View> rootViewProvider,
      Provider<RxErrorHandler> handlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider,
      Provider<AlpcerApi> alpcerApiProvider) {
    this.withdrawalApplyPresenterMembersInjector = withdrawalApplyPresenterMembersInjector;
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.handlerProvider = handlerProvider;
    this.applicationProvider = applicationProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.appManagerProvider = appManagerProvider;
    this.alpcerApiProvider = alpcerApiProvider;
  }

  @Override
  public WithdrawalApplyPresenter get() {
    // The argument order must follow the constructor: the model comes first and AlpcerApi last.
    // Each provider is called once per get() call.
    return MembersInjectors.injectMembers(
        withdrawalApplyPresenterMembersInjector,
        new WithdrawalApplyPresenter(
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
  public static Factory<WithdrawalApplyPresenter> create(
      MembersInjector<WithdrawalApplyPresenter> withdrawalApplyPresenterMembersInjector,
      Provider<WithdrawalApplyContract.Model> modelProvider,
      Provider<WithdrawalApplyContract.View> rootViewProvider,
      Provider<RxErrorHandler> handlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider,
      Provider<AlpcerApi> alpcerApiProvider) {
    return new WithdrawalApplyPresenter_Factory(
        withdrawalApplyPresenterMembersInjector,
        modelProvider,
        rootViewProvider,
        handlerProvider,
        applicationProvider,
        imageLoaderProvider,
        appManagerProvider,
        alpcerApiProvider);
  }
}
