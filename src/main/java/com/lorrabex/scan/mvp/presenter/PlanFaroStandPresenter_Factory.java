/*
 * Builds PlanFaroStandPresenter instances for dependency injection. Each get() call takes a fresh
 * value from every provider, passes all seven to the presenter constructor, and then runs the
 * members injector on the result before returning it.
 */
package com.lorrabex.scan.mvp.presenter;

import android.app.Application;

import com.lorrabex.scan.mvp.contract.PlanFaroStandContract;
import com.lorrabex.scan.retrofit.ScanApi;
import com.jess.arms.integration.AppManager;
import com.jess.arms.widget.imageloader.ImageLoader;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Holds the providers for the seven constructor arguments and the members injector, all fixed when
 * the factory is created.
 */
public final class PlanFaroStandPresenter_Factory implements Factory<PlanFaroStandPresenter> {
  private final MembersInjector<PlanFaroStandPresenter> planFaroStandPresenterMembersInjector;

  private final Provider<PlanFaroStandContract.Model> modelProvider;

  private final Provider<PlanFaroStandContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> handlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<AppManager> appManagerProvider;

  /**
   * Supplies the ScanApi argument, which goes in last after the six arguments this factory shares
   * with the picture selector presenter's.
   */
  private final Provider<ScanApi> scanApiProvider;

  public PlanFaroStandPresenter_Factory(
      MembersInjector<PlanFaroStandPresenter> planFaroStandPresenterMembersInjector,
      Provider<PlanFaroStandContract.Model> modelProvider,
      Provider<PlanFaroStandContract.View> rootViewProvider,
      Provider<RxErrorHandler> handlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider,
      Provider<ScanApi> scanApiProvider) {
    this.planFaroStandPresenterMembersInjector = planFaroStandPresenterMembersInjector;
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.handlerProvider = handlerProvider;
    this.applicationProvider = applicationProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.appManagerProvider = appManagerProvider;
    this.scanApiProvider = scanApiProvider;
  }

  @Override
  public PlanFaroStandPresenter get() {
    // Arguments go in constructor order: model, view, error handler, application, image loader,
    // app manager, then ScanApi. The members injector runs only after the constructor has
    // finished.
    return MembersInjectors.injectMembers(planFaroStandPresenterMembersInjector, new PlanFaroStandPresenter(modelProvider.get(), rootViewProvider.get(), handlerProvider.get(), applicationProvider.get(), imageLoaderProvider.get(), appManagerProvider.get(), scanApiProvider.get()));
  }

  /**
   * Static entry point that only wraps the constructor, taking the same eight arguments in the
   * same order.
   */
  public static Factory<PlanFaroStandPresenter> create(
      MembersInjector<PlanFaroStandPresenter> planFaroStandPresenterMembersInjector,
      Provider<PlanFaroStandContract.Model> modelProvider,
      Provider<PlanFaroStandContract.View> rootViewProvider,
      Provider<RxErrorHandler> handlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider,
      Provider<ScanApi> scanApiProvider) {
    return new PlanFaroStandPresenter_Factory(planFaroStandPresenterMembersInjector, modelProvider, rootViewProvider, handlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider, scanApiProvider);
  }
}
