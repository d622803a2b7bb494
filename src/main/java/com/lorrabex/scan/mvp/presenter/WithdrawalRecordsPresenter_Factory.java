/*
 * Supplies WithdrawalRecordsPresenter instances to Dagger. The factory stores a MembersInjector
 * and seven Providers, one for each constructor parameter. Each get() call resolves every
 * provider, constructs a new presenter, applies member injection and returns the result. The
 * static create method is a thin wrapper around the constructor, and the factory keeps no instance
 * between calls.
 */
package com.lorrabex.scan.mvp.presenter;

import android.app.Application;

import com.lorrabex.scan.mvp.contract.WithdrawalRecordsContract;
import com.lorrabex.scan.retrofit.AlpcerApi;
import com.jess.arms.integration.AppManager;
import com.jess.arms.widget.imageloader.ImageLoader;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class WithdrawalRecordsPresenter_Factory implements Factory<WithdrawalRecordsPresenter> {
  /**
   * Runs after construction, so members it injects cannot be relied on inside the presenter's
   * constructor.
   */
  private final MembersInjector<WithdrawalRecordsPresenter> withdrawalRecordsPresenterMembersInjector;

  /**
   * Holding providers, not values, lets every get() call resolve dependencies at call time.
   */
  private final Provider<WithdrawalRecordsContract.Model> modelProvider;

  private final Provider<WithdrawalRecordsContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> handlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<AppManager> appManagerProvider;

  private final Provider<AlpcerApi> alpcerApiProvider;

  public WithdrawalRecordsPresenter_Factory(
      MembersInjector<WithdrawalRecordsPresenter> withdrawalRecordsPresenterMembersInjector,
      Provider<WithdrawalRecordsContract.Model> modelProvider,
      Provider<WithdrawalRecordsContract.View> rootViewProvider,
      Provider<RxErrorHandler> handlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider,
      Provider<AlpcerApi> alpcerApiProvider) {
    this.withdrawalRecordsPresenterMembersInjector = withdrawalRecordsPresenterMembersInjector;
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.handlerProvider = handlerProvider;
    this.applicationProvider = applicationProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.appManagerProvider = appManagerProvider;
    this.alpcerApiProvider = alpcerApiProvider;
  }

  @Override
  public WithdrawalRecordsPresenter get() {
    // The provider values are passed in constructor order: model, root view, error handler,
    // Application, image loader, app manager, then AlpcerApi. Each value is read once per call.
    return MembersInjectors.injectMembers(
        withdrawalRecordsPresenterMembersInjector,
        new WithdrawalRecordsPresenter(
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
  public static Factory<WithdrawalRecordsPresenter> create(
      MembersInjector<WithdrawalRecordsPresenter> withdrawalRecordsPresenterMembersInjector,
      Provider<WithdrawalRecordsContract.Model> modelProvider,
      Provider<WithdrawalRecordsContract.View> rootViewProvider,
      Provider<RxErrorHandler> handlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider,
      Provider<AlpcerApi> alpcerApiProvider) {
    return new WithdrawalRecordsPresenter_Factory(
        withdrawalRecordsPresenterMembersInjector,
        modelProvider,
        rootViewProvider,
        handlerProvider,
        applicationProvider,
        imageLoaderProvider,
        appManagerProvider,
        alpcerApiProvider);
  }
}
