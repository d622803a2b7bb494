/*
 * Dagger factory that builds DownloadFaroPresenter from nine providers and a members injector.
 * Each get call asks every provider for a value and passes the values to the presenter constructor
 * in its parameter order. It then runs the members injector on the new instance and returns that
 * instance.
 */
package com.lorrabex.scan.mvp.presenter;

import android.app.Application;

import com.lorrabex.scan.mvp.contract.DownloadFaroContract;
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

public final class DownloadFaroPresenter_Factory implements Factory<DownloadFaroPresenter> {
  /**
   * Applies member injection to each presenter after it is constructed.
   */
  private final MembersInjector<DownloadFaroPresenter> downloadFaroPresenterMembersInjector;

  private final Provider<DownloadFaroContract.Model> modelProvider;

  private final Provider<DownloadFaroContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> handlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<AppManager> appManagerProvider;

  private final Provider<ScanApi> mScanApiProvider;

  /**
   * Supplies the Retrofit.Builder on which the presenter sets its base URL, client and factories
   * to build its second API client.
   */
  private final Provider<Retrofit.Builder> stringBuliderProvider;

  /**
   * Client that the presenter passes to that builder.
   */
  private final Provider<OkHttpClient> clientProvider;

  public DownloadFaroPresenter_Factory(
      MembersInjector<DownloadFaroPresenter> downloadFaroPresenterMembersInjector,
      Provider<DownloadFaroContract.Model> modelProvider,
      Provider<DownloadFaroContract.View> rootViewProvider,
      Provider<RxErrorHandler> handlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider,
      Provider<ScanApi> mScanApiProvider,
      Provider<Retrofit.Builder> stringBuliderProvider,
      Provider<OkHttpClient> clientProvider) {
    this.downloadFaroPresenterMembersInjector = downloadFaroPresenterMembersInjector;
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

  @Override
  public DownloadFaroPresenter get() {
    // Construction happens before injection, so members set by the injector are not yet available
    // inside the presenter constructor.
    return MembersInjectors.injectMembers(
        downloadFaroPresenterMembersInjector,
        new DownloadFaroPresenter(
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
   * Static entry point that only wraps the given injector and providers; no provider is queried
   * until get is called.
   */
  public static Factory<DownloadFaroPresenter> create(
      MembersInjector<DownloadFaroPresenter> downloadFaroPresenterMembersInjector,
      Provider<DownloadFaroContract.Model> modelProvider,
      Provider<DownloadFaroContract.View> rootViewProvider,
      Provider<RxErrorHandler> handlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider,
      Provider<ScanApi> mScanApiProvider,
      Provider<Retrofit.Builder> stringBuliderProvider,
      Provider<OkHttpClient> clientProvider) {
    return new DownloadFaroPresenter_Factory(
        downloadFaroPresenterMembersInjector,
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
