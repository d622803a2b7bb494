/*
 * Builds IncomeRecordsPresenter instances on demand from eight dependencies: one members injector
 * and seven providers. The constructor and the static create method only store these, and no
 * provider is touched until get() is called. Each get() pulls one value from every provider,
 * passes them to the presenter's constructor, then runs member injection on the new object before
 * returning it.
 */
package com.lorrabex.scan.mvp.presenter;

import android.app.Application;

import com.lorrabex.scan.mvp.contract.IncomeRecordsContract;
import com.lorrabex.scan.retrofit.AlpcerApi;
import com.jess.arms.integration.AppManager;
import com.jess.arms.widget.imageloader.ImageLoader;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class IncomeRecordsPresenter_Factory implements Factory<IncomeRecordsPresenter> {
  /**
   * Applied to each freshly constructed presenter in get() after the constructor has run, so
   * anything it injects is not yet set while the presenter's constructor executes.
   */
  private final MembersInjector<IncomeRecordsPresenter> incomeRecordsPresenterMembersInjector;

  /**
   * Each provider below supplies one constructor argument, and their order here mirrors the
   * presenter constructor's parameter order.
   */
  private final Provider<IncomeRecordsContract.Model> modelProvider;

  private final Provider<IncomeRecordsContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> handlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<AppManager> appManagerProvider;

  private final Provider<AlpcerApi> alpcerApiProvider;

  public IncomeRecordsPresenter_Factory(
      MembersInjector<IncomeRecordsPresenter> incomeRecordsPresenterMembersInjector,
      Provider<IncomeRecordsContract.Model> modelProvider,
      Provider<IncomeRecordsContract.View> rootViewProvider,
      Provider<RxErrorHandler> handlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider,
      Provider<AlpcerApi> alpcerApiProvider) {
    this.incomeRecordsPresenterMembersInjector = incomeRecordsPresenterMembersInjector;
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.handlerProvider = handlerProvider;
    this.applicationProvider = applicationProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.appManagerProvider = appManagerProvider;
    this.alpcerApiProvider = alpcerApiProvider;
  }

  @Override
  public IncomeRecordsPresenter get() {
    // Arguments are evaluated left to right, so the providers are queried in the order listed,
    // once per call. Every call constructs a new presenter, and the instance returned is that same
    // object after injection.
    return MembersInjectors.injectMembers(
        incomeRecordsPresenterMembersInjector,
        new IncomeRecordsPresenter(
            modelProvider.get(),
            rootViewProvider.get(),
            handlerProvider.get(),
            applicationProvider.get(),
            imageLoaderProvider.get(),
            appManagerProvider.get(),
            alpcerApiProvider.get()));
  }

  /**
   * Static entry point that takes the same arguments in the same order as the constructor and
   * wraps them in a new factory.
   */
  public static Factory<IncomeRecordsPresenter> create(
      MembersInjector<IncomeRecordsPresenter> incomeRecordsPresenterMembersInjector,
      Provider<IncomeRecordsContract.Model> modelProvider,
      Provider<IncomeRecordsContract.View> rootViewProvider,
      Provider<RxErrorHandler> handlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider,
      Provider<AlpcerApi> alpcerApiProvider) {
    return new IncomeRecordsPresenter_Factory(
        incomeRecordsPresenterMembersInjector,
        modelProvider,
        rootViewProvider,
        handlerProvider,
        applicationProvider,
        imageLoaderProvider,
        appManagerProvider,
        alpcerApiProvider);
  }
}
