/*
 * Supplies AssignedOrdersPresenter objects to Dagger. It holds a members injector and seven
 * providers. Each get call reads one value from every provider, calls the presenter constructor
 * with them, applies the members injector and returns the result, so every call yields a new
 * presenter.
 */
package com.lorrabex.scan.mvp.presenter;

import android.app.Application;

import com.lorrabex.scan.mvp.contract.AssignedOrdersContract;
import com.lorrabex.scan.retrofit.AlpcerApi;
import com.jess.arms.integration.AppManager;
import com.jess.arms.widget.imageloader.ImageLoader;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class AssignedOrdersPresenter_Factory implements Factory<AssignedOrdersPresenter> {
  /**
   * Applied after construction, so fields it injects are not yet set while the presenter's
   * constructor runs.
   */
  private final MembersInjector<AssignedOrdersPresenter> assignedOrdersPresenterMembersInjector;
  private final Provider<AssignedOrdersContract.Model> modelProvider;
  private final Provider<AssignedOrdersContract.View> rootViewProvider;
  private final Provider<RxErrorHandler> handlerProvider;
  private final Provider<Application> applicationProvider;
  private final Provider<ImageLoader> imageLoaderProvider;
  private final Provider<AppManager> appManagerProvider;
  private final Provider<AlpcerApi> alpcerApiProvider;
  /**
   * Stores the providers without calling them. A provider that fails only fails later, inside get.
   */
  public AssignedOrdersPresenter_Factory(MembersInjector<AssignedOrdersPresenter> assignedOrdersPresenterMembersInjector, Provider<AssignedOrdersContract.Model> modelProvider, Provider<AssignedOrdersContract.View> rootViewProvider, Provider<RxErrorHandler> handlerProvider, Provider<Application> applicationProvider, Provider<ImageLoader> imageLoaderProvider, Provider<AppManager> appManagerProvider, Provider<AlpcerApi> alpcerApiProvider) {
    this.assignedOrdersPresenterMembersInjector = assignedOrdersPresenterMembersInjector;
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.handlerProvider = handlerProvider;
    this.applicationProvider = applicationProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.appManagerProvider = appManagerProvider;
    this.alpcerApiProvider = alpcerApiProvider;
  }

  @Override
  public AssignedOrdersPresenter get() {
    // Values are fetched in the order model, view, error handler, application, image loader, app
    // manager, API, which is also the constructor's parameter order. A change to that constructor
    // must be mirrored here and in both factory signatures.
    return MembersInjectors.injectMembers(assignedOrdersPresenterMembersInjector, new AssignedOrdersPresenter(modelProvider.get(), rootViewProvider.get(), handlerProvider.get(), applicationProvider.get(), imageLoaderProvider.get(), appManagerProvider.get(), alpcerApiProvider.get()));
  }

  /**
   * Static factory method returning a new instance built from the same arguments as the
   * constructor.
   */
  public static Factory<AssignedOrdersPresenter> create(MembersInjector<AssignedOrdersPresenter> assignedOrdersPresenterMembersInjector, Provider<AssignedOrdersContract.Model> modelProvider, Provider<AssignedOrdersContract.View> rootViewProvider, Provider<RxErrorHandler> handlerProvider, Provider<Application> applicationProvider, Provider<ImageLoader> imageLoaderProvider, Provider<AppManager> appManagerProvider, Provider<AlpcerApi> alpcerApiProvider) {
    return new AssignedOrdersPresenter_Factory(assignedOrdersPresenterMembersInjector, modelProvider, rootViewProvider, handlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider, alpcerApiProvider);
  }
}
