/*
 * Builds LocFaroPresenter instances for Dagger. Each get() reads one value from each of nine
 * providers and passes them, in the constructor's parameter order, to a new presenter. It then
 * applies the members injector to that presenter and returns it. The fields only keep the ten
 * constructor arguments, so nothing is cached: every get() creates a new presenter and asks every
 * provider again.
 */
package com.lorrabex.scan.mvp.presenter;

import android.app.Application;

import com.lorrabex.scan.mvp.contract.LocFaroContract;
import com.lorrabex.scan.retrofit.ScanApi;
import com.jess.arms.integration.AppManager;
import com.jess.arms.widget.imageloader.ImageLoader;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class LocFaroPresenter_Factory implements Factory<LocFaroPresenter> {
  /**
   * Runs after the constructor has finished, so any field or method injection on the presenter
   * works on a fully built object.
   */
  private final MembersInjector<LocFaroPresenter> locFaroPresenterMembersInjector;

  private final Provider<LocFaroContract.Model> modelProvider;

  private final Provider<LocFaroContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> handlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<AppManager> appManagerProvider;

  private final Provider<ScanApi> mScanApiProvider;

  /**
   * Supplies a Retrofit.Builder, not a built Retrofit, as the presenter's eighth constructor
   * argument.
   */
  private final Provider<Retrofit.Builder> stringBuliderProvider;

  private final Provider<OkHttpClient> clientProvider;

  public LocFaroPresenter_Factory(
      MembersInjector<LocFaroPresenter> locFaroPresenterMembersInjector,
      Provider<LocFaroContract.Model> modelProvider,
      Provider<LocFaroContract.View> rootViewProvider,
      Provider<RxErrorHandler> handlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider,
      Provider<ScanApi> mScanApiProvider,
      Provider<Retrofit.Builder> stringBuliderProvider,
      Provider<OkHttpClient> clientProvider) {
    this.locFaroPresenterMembersInjector = locFaroPresenterMembersInjector;
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.handlerProvider = handlerProvider;
    this.applicationProvider = applicationProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.appManagerProvider = appManagerProvider;
    this.mScanApiProvider = mScanApiProvider;
    this.stringBuliderProvider = stringBuliderProvider;
    this.clientProvider = clientProvider;
  }

  /**
   * Each provider is called once per get(), so whether two presenters share a dependency depends
   * on how that provider is bound, not on this factory.
   */
  @Override
  public LocFaroPresenter get() {
    // The argument order below must match LocFaroPresenter's constructor exactly; a mismatch
    // between two parameters of the same type would not be caught by the compiler.
    return MembersInjectors.injectMembers(
        locFaroPresenterMembersInjector,
        new LocFaroPresenter(
            modelProvider.get(),
            rootViewProvider.get(),
            handlerProvider.get(),
            applicationProvider.get(),
            imageLoaderProvider.get(),
            appManagerProvider.get(),
            mScanApiProvider.get(),
            stringBuliderProvider.get(),
            clientProvider.get()));
  }

  /**
   * Static entry point equivalent to the constructor; it returns the Factory interface type so
   * callers do not depend on this class.
   */
  public static Factory<LocFaroPresenter> create(
      MembersInjector<LocFaroPresenter> locFaroPresenterMembersInjector,
      Provider<LocFaroContract.Model> modelProvider,
      Provider<LocFaroContract.View> rootViewProvider,
      Provider<RxErrorHandler> handlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider,
      Provider<ScanApi> mScanApiProvider,
      Provider<Retrofit.Builder> stringBuliderProvider,
      Provider<OkHttpClient> clientProvider) {
    return new LocFaroPresenter_Factory(
        locFaroPresenterMembersInjector,
        modelProvider,
        rootViewProvider,
        handlerProvider,
        applicationProvider,
        imageLoaderProvider,
        appManagerProvider,
        mScanApiProvider,
        stringBuliderProvider,
        clientProvider);
  }
}
