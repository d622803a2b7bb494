/*
 * Creates OrderDetailUnassignedPresenter instances. get reads each of the seven providers once, in
 * constructor-parameter order, and constructs a new presenter from the results. It then passes
 * that presenter through a MembersInjector for any field injection. create builds the factory from
 * the same arguments as the public constructor. The factory holds only final references to its
 * providers and keeps no presenter, so nothing is shared between presenters it returns unless a
 * provider itself returns a shared object.
 */
package com.lorrabex.scan.mvp.presenter;

import android.app.Application;

import com.lorrabex.scan.mvp.contract.OrderDetailUnassignedContract;
import com.lorrabex.scan.retrofit.AlpcerApi;
import com.jess.arms.integration.AppManager;
import com.jess.arms.widget.imageloader.ImageLoader;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class OrderDetailUnassignedPresenter_Factory implements Factory<OrderDetailUnassignedPresenter> {
  /**
   * Runs after the constructor on each presenter; fields it fills are therefore unset during
   * construction.
   */
  private final MembersInjector<OrderDetailUnassignedPresenter> orderDetailUnassignedPresenterMembersInjector;

  private final Provider<OrderDetailUnassignedContract.Model> modelProvider;

  private final Provider<OrderDetailUnassignedContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  private final Provider<Application> mApplicationProvider;

  private final Provider<ImageLoader> mImageLoaderProvider;

  private final Provider<AppManager> mAppManagerProvider;

  /**
   * Provides the API client that the presenter keeps and calls for both the detail and the grab
   * requests.
   */
  private final Provider<AlpcerApi> mAlpcerApiProvider;

  public OrderDetailUnassignedPresenter_Factory(
      MembersInjector<OrderDetailUnassignedPresenter> orderDetailUnassignedPresenterMembersInjector,
      Provider<OrderDetailUnassignedContract.Model> modelProvider,
      Provider<OrderDetailUnassignedContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<Application> mApplicationProvider,
      Provider<ImageLoader> mImageLoaderProvider,
      Provider<AppManager> mAppManagerProvider,
      Provider<AlpcerApi> mAlpcerApiProvider) {
    this.orderDetailUnassignedPresenterMembersInjector = orderDetailUnassignedPresenterMembersInjector;
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.mErrorHandlerProvider = mErrorHandlerProvider;
    this.mApplicationProvider = mApplicationProvider;
    this.mImageLoaderProvider = mImageLoaderProvider;
    this.mAppManagerProvider = mAppManagerProvider;
    this.mAlpcerApiProvider = mAlpcerApiProvider;
  }

  @Override
  public OrderDetailUnassignedPresenter get() {
    // The constructor call completes before injectMembers runs, and injectMembers hands back that
    // same instance. Since the providers are queried anew and `new` is used each time, no two get
    // calls return the same presenter.
    return MembersInjectors.injectMembers(
        orderDetailUnassignedPresenterMembersInjector,
        new OrderDetailUnassignedPresenter(
            modelProvider.get(),
            rootViewProvider.get(),
            mErrorHandlerProvider.get(),
            mApplicationProvider.get(),
            mImageLoaderProvider.get(),
            mAppManagerProvider.get(),
            mAlpcerApiProvider.get()));
  }

  /**
   * Accepts the constructor's arguments unchanged and in the same order, exposing the result only
   * as a Factory.
   */
  public static Factory<OrderDetailUnassignedPresenter> create(
      MembersInjector<OrderDetailUnassignedPresenter> orderDetailUnassignedPresenterMembersInjector,
      Provider<OrderDetailUnassignedContract.Model> modelProvider,
      Provider<OrderDetailUnassignedContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<Application> mApplicationProvider,
      Provider<ImageLoader> mImageLoaderProvider,
      Provider<AppManager> mAppManagerProvider,
      Provider<AlpcerApi> mAlpcerApiProvider) {
    return new OrderDetailUnassignedPresenter_Factory(
        orderDetailUnassignedPresenterMembersInjector,
        modelProvider,
        rootViewProvider,
        mErrorHandlerProvider,
        mApplicationProvider,
        mImageLoaderProvider,
        mAppManagerProvider,
        mAlpcerApiProvider);
  }
}
