/*
 * Creates OrderDetailAssignedPresenter instances. On each get call, the seven constructor
 * dependencies, including the AlpcerApi client, are drawn from their Providers and passed to the
 * constructor in order. The new presenter is then run through a MembersInjector. create is a
 * static shorthand for the constructor. Because the factory stores only final provider references,
 * one factory can serve any number of presenters.
 */
package com.lorrabex.scan.mvp.presenter;

import android.app.Application;

import com.lorrabex.scan.mvp.contract.OrderDetailAssignedContract;
import com.lorrabex.scan.retrofit.AlpcerApi;
import com.jess.arms.integration.AppManager;
import com.jess.arms.widget.imageloader.ImageLoader;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class OrderDetailAssignedPresenter_Factory implements Factory<OrderDetailAssignedPresenter> {
  /**
   * Applied to each presenter after construction, so whatever it sets is not yet available inside
   * the presenter's constructor.
   */
  private final MembersInjector<OrderDetailAssignedPresenter> orderDetailAssignedPresenterMembersInjector;

  private final Provider<OrderDetailAssignedContract.Model> modelProvider;

  private final Provider<OrderDetailAssignedContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  private final Provider<Application> mApplicationProvider;

  private final Provider<ImageLoader> mImageLoaderProvider;

  private final Provider<AppManager> mAppManagerProvider;

  /**
   * Supplies the API client that the presenter stores and uses for every request it issues.
   */
  private final Provider<AlpcerApi> mAlpcerApiProvider;

  public OrderDetailAssignedPresenter_Factory(
      MembersInjector<OrderDetailAssignedPresenter> orderDetailAssignedPresenterMembersInjector,
      Provider<OrderDetailAssignedContract.Model> modelProvider,
      Provider<OrderDetailAssignedContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<Application> mApplicationProvider,
      Provider<ImageLoader> mImageLoaderProvider,
      Provider<AppManager> mAppManagerProvider,
      Provider<AlpcerApi> mAlpcerApiProvider) {
    this.orderDetailAssignedPresenterMembersInjector = orderDetailAssignedPresenterMembersInjector;
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.mErrorHandlerProvider = mErrorHandlerProvider;
    this.mApplicationProvider = mApplicationProvider;
    this.mImageLoaderProvider = mImageLoaderProvider;
    this.mAppManagerProvider = mAppManagerProvider;
    this.mAlpcerApiProvider = mAlpcerApiProvider;
  }

  @Override
  public OrderDetailAssignedPresenter get() {
    // injectMembers returns the same instance it was given once injection is done, so the caller
    // receives a presenter with both constructor and field dependencies in place. The providers
    // are read again on every call, so each get builds a separate presenter.
    return MembersInjectors.injectMembers(
        orderDetailAssignedPresenterMembersInjector,
        new OrderDetailAssignedPresenter(
            modelProvider.get(),
            rootViewProvider.get(),
            mErrorHandlerProvider.get(),
            mApplicationProvider.get(),
            mImageLoaderProvider.get(),
            mAppManagerProvider.get(),
            mAlpcerApiProvider.get()));
  }

  /**
   * Keeps the constructor's parameter order exactly and returns the result through the Factory
   * interface.
   */
  public static Factory<OrderDetailAssignedPresenter> create(
      MembersInjector<OrderDetailAssignedPresenter> orderDetailAssignedPresenterMembersInjector,
      Provider<OrderDetailAssignedContract.Model> modelProvider,
      Provider<OrderDetailAssignedContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<Application> mApplicationProvider,
      Provider<ImageLoader> mImageLoaderProvider,
      Provider<AppManager> mAppManagerProvider,
      Provider<AlpcerApi> mAlpcerApiProvider) {
    return new OrderDetailAssignedPresenter_Factory(
        orderDetailAssignedPresenterMembersInjector,
        modelProvider,
        rootViewProvider,
        mErrorHandlerProvider,
        mApplicationProvider,
        mImageLoaderProvider,
        mAppManagerProvider,
        mAlpcerApiProvider);
  }
}
