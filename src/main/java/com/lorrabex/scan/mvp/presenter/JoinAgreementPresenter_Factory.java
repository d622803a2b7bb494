/*
 * Supplies JoinAgreementPresenter instances from a members injector and seven dependency providers
 * held in final fields. Nothing is resolved when the factory is made through its constructor or
 * create. get() does all the work: it asks each provider for a value, constructs the presenter
 * with them, then injects members into it and returns that object.
 */
package com.lorrabex.scan.mvp.presenter;

import android.app.Application;

import com.lorrabex.scan.mvp.contract.JoinAgreementContract;
import com.lorrabex.scan.retrofit.AlpcerApi;
import com.jess.arms.integration.AppManager;
import com.jess.arms.widget.imageloader.ImageLoader;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class JoinAgreementPresenter_Factory implements Factory<JoinAgreementPresenter> {
  /**
   * Applied after construction, so the presenter's constructor cannot rely on anything this
   * injector sets.
   */
  private final MembersInjector<JoinAgreementPresenter> joinAgreementPresenterMembersInjector;

  /**
   * The model and view providers feed the BasePresenter arguments; the five after them feed the
   * dependencies the presenter stores.
   */
  private final Provider<JoinAgreementContract.Model> modelProvider;

  private final Provider<JoinAgreementContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> handlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<AppManager> appManagerProvider;

  private final Provider<AlpcerApi> alpcerApiProvider;

  public JoinAgreementPresenter_Factory(
      MembersInjector<JoinAgreementPresenter> joinAgreementPresenterMembersInjector,
      Provider<JoinAgreementContract.Model> modelProvider,
      Provider<JoinAgreementContract.View> rootViewProvider,
      Provider<RxErrorHandler> handlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider,
      Provider<AlpcerApi> alpcerApiProvider) {
    this.joinAgreementPresenterMembersInjector = joinAgreementPresenterMembersInjector;
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.handlerProvider = handlerProvider;
    this.applicationProvider = applicationProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.appManagerProvider = appManagerProvider;
    this.alpcerApiProvider = alpcerApiProvider;
  }

  @Override
  public JoinAgreementPresenter get() {
    // Each call evaluates the seven provider gets left to right in parameter order and makes a
    // fresh presenter. A provider that throws aborts the call before member injection.
    return MembersInjectors.injectMembers(
        joinAgreementPresenterMembersInjector,
        new JoinAgreementPresenter(
            modelProvider.get(),
            rootViewProvider.get(),
            handlerProvider.get(),
            applicationProvider.get(),
            imageLoaderProvider.get(),
            appManagerProvider.get(),
            alpcerApiProvider.get()));
  }

  /**
   * Static helper returning a new factory over exactly these arguments, in constructor order.
   */
  public static Factory<JoinAgreementPresenter> create(
      MembersInjector<JoinAgreementPresenter> joinAgreementPresenterMembersInjector,
      Provider<JoinAgreementContract.Model> modelProvider,
      Provider<JoinAgreementContract.View> rootViewProvider,
      Provider<RxErrorHandler> handlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider,
      Provider<AlpcerApi> alpcerApiProvider) {
    return new JoinAgreementPresenter_Factory(
        joinAgreementPresenterMembersInjector,
        modelProvider,
        rootViewProvider,
        handlerProvider,
        applicationProvider,
        imageLoaderProvider,
        appManagerProvider,
        alpcerApiProvider);
  }
}
