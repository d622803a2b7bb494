/*
 * Creates PlanOperationPresenter objects for Dagger from a members injector and seven providers
 * stored at construction. get() resolves each provider once, in constructor parameter order,
 * builds a new presenter from those values, and hands it to the members injector before returning
 * it. Because nothing is cached here, repeated get() calls give separate presenters and repeat
 * every provider lookup.
 */
package com.lorrabex.scan.mvp.presenter;

import android.app.Application;

import com.lorrabex.scan.mvp.contract.PlanOperationContract;
import com.lorrabex.scan.retrofit.AlpcerApi;
import com.jess.arms.integration.AppManager;
import com.jess.arms.widget.imageloader.ImageLoader;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class PlanOperationPresenter_Factory implements Factory<PlanOperationPresenter> {
  /**
   * Used after construction to apply any member injection the presenter declares. It is not called
   * in the constructor.
   */
  private final MembersInjector<PlanOperationPresenter> planOperationPresenterMembersInjector;

  private final Provider<PlanOperationContract.Model> modelProvider;

  private final Provider<PlanOperationContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> handlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<AppManager> appManagerProvider;

  private final Provider<AlpcerApi> alpcerApiProvider;

  /**
   * Keeps references to the providers and does no lookups. Resolution is deferred to each get()
   * call.
   */
  public PlanOperationPresenter_Factory(
      MembersInjector<PlanOperationPresenter> planOperationPresenterMembersInjector,
      Provider<PlanOperationContract.Model> modelProvider,
      Provider<PlanOperationContract.View> rootViewProvider,
      Provider<RxErrorHandler> handlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider,
      Provider<AlpcerApi> alpcerApiProvider) {
    this.planOperationPresenterMembersInjector = planOperationPresenterMembersInjector;
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.handlerProvider = handlerProvider;
    this.applicationProvider = applicationProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.appManagerProvider = appManagerProvider;
    this.alpcerApiProvider = alpcerApiProvider;
  }

  @Override
  public PlanOperationPresenter get() {
    // A fresh presenter is built on every call. Its seven arguments come from the providers in the
    // order model, view, error handler, application, image loader, app manager, API. The members
    // injector then runs on that same object, which is the object returned.
    return MembersInjectors.injectMembers(
        planOperationPresenterMembersInjector,
        new PlanOperationPresenter(
            modelProvider.get(),
            rootViewProvider.get(),
            handlerProvider.get(),
            applicationProvider.get(),
            imageLoaderProvider.get(),
            appManagerProvider.get(),
            alpcerApiProvider.get()));
  }

  /**
   * Static counterpart of the constructor, exposed through the Factory interface.
   */
  public static Factory<PlanOperationPresenter> create(
      MembersInjector<PlanOperationPresenter> planOperationPresenterMembersInjector,
      Provider<PlanOperationContract.Model> modelProvider,
      Provider<PlanOperationContract.View> rootViewProvider,
      Provider<RxErrorHandler> handlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider,
      Provider<AlpcerApi> alpcerApiProvider) {
    return new PlanOperationPresenter_Factory(
        planOperationPresenterMembersInjector,
        modelProvider,
        rootViewProvider,
        handlerProvider,
        applicationProvider,
        imageLoaderProvider,
        appManagerProvider,
        alpcerApiProvider);
  }
}
