/*
 * Builds MergePresenter instances. On each get call, the six constructor dependencies are pulled
 * from their own Providers and passed to the MergePresenter constructor. The new presenter then
 * goes through a MembersInjector, so field injection runs only after construction has finished.
 * The static create method wires the providers in. The factory keeps only final provider
 * references and holds no presenter between calls.
 */
package com.lorrabex.scan.mvp.presenter;

import android.app.Application;

import com.lorrabex.scan.mvp.contract.MergeContract;
import com.jess.arms.integration.AppManager;
import com.jess.arms.widget.imageloader.ImageLoader;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class MergePresenter_Factory implements Factory<MergePresenter> {
  /**
   * Runs on every new presenter after its constructor returns, so any field it sets is still unset
   * while the MergePresenter constructor body runs.
   */
  private final MembersInjector<MergePresenter> mergePresenterMembersInjector;

  private final Provider<MergeContract.Model> modelProvider;

  private final Provider<MergeContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  private final Provider<Application> mApplicationProvider;

  private final Provider<ImageLoader> mImageLoaderProvider;

  private final Provider<AppManager> mAppManagerProvider;

  public MergePresenter_Factory(
      MembersInjector<MergePresenter> mergePresenterMembersInjector,
      Provider<MergeContract.Model> modelProvider,
      Provider<MergeContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<Application> mApplicationProvider,
      Provider<ImageLoader> mImageLoaderProvider,
      Provider<AppManager> mAppManagerProvider) {
    this.mergePresenterMembersInjector = mergePresenterMembersInjector;
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.mErrorHandlerProvider = mErrorHandlerProvider;
    this.mApplicationProvider = mApplicationProvider;
    this.mImageLoaderProvider = mImageLoaderProvider;
    this.mAppManagerProvider = mAppManagerProvider;
  }

  @Override
  public MergePresenter get() {
    // The providers are queried left to right in constructor-parameter order. The `new` here means
    // every get call yields a distinct presenter, and this class caches nothing.
    return MembersInjectors.injectMembers(
        mergePresenterMembersInjector,
        new MergePresenter(
            modelProvider.get(),
            rootViewProvider.get(),
            mErrorHandlerProvider.get(),
            mApplicationProvider.get(),
            mImageLoaderProvider.get(),
            mAppManagerProvider.get()));
  }

  /**
   * Takes exactly the constructor's arguments in the same order and returns the factory typed as
   * the Factory interface.
   */
  public static Factory<MergePresenter> create(
      MembersInjector<MergePresenter> mergePresenterMembersInjector,
      Provider<MergeContract.Model> modelProvider,
      Provider<MergeContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<Application> mApplicationProvider,
      Provider<ImageLoader> mImageLoaderProvider,
      Provider<AppManager> mAppManagerProvider) {
    return new MergePresenter_Factory(
        mergePresenterMembersInjector,
        modelProvider,
        rootViewProvider,
        mErrorHandlerProvider,
        mApplicationProvider,
        mImageLoaderProvider,
        mAppManagerProvider);
  }
}
