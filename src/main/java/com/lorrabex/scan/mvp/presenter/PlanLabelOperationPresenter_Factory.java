/*
 * Builds PlanLabelOperationPresenter objects for Dagger. The constructor, or create, stores one
 * members injector and seven providers. Each get() call then asks every provider for a value,
 * passes the values to the presenter constructor, and runs the members injector on the new object
 * before returning it. The factory holds no presenter of its own, so every get() yields a new
 * instance and queries all providers again.
 */
package com.lorrabex.scan.mvp.presenter;

import android.app.Application;

import com.lorrabex.scan.mvp.contract.PlanLabelOperationContract;
import com.lorrabex.scan.retrofit.AlpcerApi;
import com.jess.arms.integration.AppManager;
import com.jess.arms.widget.imageloader.ImageLoader;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class PlanLabelOperationPresenter_Factory implements Factory<PlanLabelOperationPresenter> {
  /**
   * The injector is applied only after the constructor returns, so any field or method injection
   * on the presenter sees a fully constructed object.
   */
  private final MembersInjector<PlanLabelOperationPresenter>
      planLabelOperationPresenterMembersInjector;

  private final Provider<PlanLabelOperationContract.Model> modelProvider;

  private final Provider<PlanLabelOperationContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> handlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<AppManager> appManagerProvider;

  private final Provider<AlpcerApi> alpcerApiProvider;

  /**
   * Only stores the providers and does not call them, so nothing is resolved until get() and a
   * provider that throws does so only at that point.
   */
  public PlanLabelOperationPresenter_Factory(
      MembersInjector<PlanLabelOperationPresenter> planLabelOperationPresenterMembersInjector,
      Provider<PlanLabelOperationContract.Model> modelProvider,
      Provider<PlanLabelOperationContract.View> rootViewProvider,
      Provider<RxErrorHandler> handlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider,
      Provider<AlpcerApi> alpcerApiProvider) {
    this.planLabelOperationPresenterMembersInjector = planLabelOperationPresenterMembersInjector;
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.handlerProvider = handlerProvider;
    this.applicationProvider = applicationProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.appManagerProvider = appManagerProvider;
    this.alpcerApiProvider = alpcerApiProvider;
  }

  @Override
  public PlanLabelOperationPresenter get() {
    // Java evaluates arguments left to right, so the providers are asked in this order: model,
    // view, error handler, application, image loader, app manager, then API.
    return MembersInjectors.injectMembers(
        planLabelOperationPresenterMembersInjector,
        new PlanLabelOperationPresenter(
            modelProvider.get(),
            rootViewProvider.get(),
            handlerProvider.get(),
            applicationProvider.get(),
            imageLoaderProvider.get(),
            appManagerProvider.get(),
            alpcerApiProvider.get()));
  }

  /**
   * Takes the same arguments as the constructor but returns the object typed as the Factory
   * interface, so callers depend only on get().
   */
  public static Factory<PlanLabelOperationPresenter> create(
      MembersInjector<PlanLabelOperationPresenter> planLabelOperationPresenterMembersInjector,
      Provider<PlanLabelOperationContract.Model> modelProvider,
      Provider<PlanLabelOperationContract.View> rootViewProvider,
      Provider<RxErrorHandler> handlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider,
      Provider<AlpcerApi> alpcerApiProvider) {
    return new PlanLabelOperationPresenter_Factory(
        planLabelOperationPresenterMembersInjector,
        modelProvider,
        rootViewProvider,
        handlerProvider,
        applicationProvider,
        imageLoaderProvider,
        appManagerProvider,
        alpcerApiProvider);
  }
}
