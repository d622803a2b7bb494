/*
 * Builds DownloadCameraPresenter for Dagger. Each get call draws a value from every provider and
 * passes them to the constructor in its parameter order. It then runs the members injector on the
 * new presenter before returning it. create is a static shortcut to the constructor.
 */
package com.lorrabex.scan.mvp.presenter;

import android.app.Application;

import com.lorrabex.scan.mvp.contract.DownloadCameraContract;
import com.jess.arms.integration.AppManager;
import com.jess.arms.widget.imageloader.ImageLoader;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class DownloadCameraPresenter_Factory implements Factory<DownloadCameraPresenter> {
  /**
   * Applied in get after construction, to fill any injected members the constructor does not set.
   */
  private final MembersInjector<DownloadCameraPresenter>
      downloadCameraPresenterMembersInjector;

  private final Provider<DownloadCameraContract.Model> modelProvider;

  private final Provider<DownloadCameraContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> handlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<AppManager> appManagerProvider;

  /**
   * Supplies the Retrofit.Builder that the presenter configures for its own ScanApi.
   */
  private final Provider<Retrofit.Builder> stringBuliderProvider;

  private final Provider<OkHttpClient> clientProvider;

  public DownloadCameraPresenter_Factory(
      MembersInjector<DownloadCameraPresenter> downloadCameraPresenterMembersInjector,
      Provider<DownloadCameraContract.Model> modelProvider,
      Provider<DownloadCameraContract.View> rootViewProvider,
      Provider<RxErrorHandler> handlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider,
      Provider<Retrofit.Builder> stringBuliderProvider,
      Provider<OkHttpClient> clientProvider) {
    this.downloadCameraPresenterMembersInjector = downloadCameraPresenterMembersInjector;
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.handlerProvider = handlerProvider;
    this.applicationProvider = applicationProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.appManagerProvider = appManagerProvider;
    this.stringBuliderProvider = stringBuliderProvider;
    this.clientProvider = clientProvider;
  }

  @Override
  public DownloadCameraPresenter get() {
    // The provider order must match the presenter constructor's parameters. Whether each provider
    // returns a new or a shared instance depends on its binding, not on this factory.
    return MembersInjectors.injectMembers(
        downloadCameraPresenterMembersInjector,
        new DownloadCameraPresenter(
            modelProvider.get(),
            rootViewProvider.get(),
            handlerProvider.get(),
            applicationProvider.get(),
            imageLoaderProvider.get(),
            appManagerProvider.get(),
            stringBuliderProvider.get(),
            clientProvider.get()));
  }

  /**
   * Equivalent to calling the constructor with the same arguments in the same order.
   */
  public static Factory<DownloadCameraPresenter> create(
      MembersInjector<DownloadCameraPresenter> downloadCameraPresenterMembersInjector,
      Provider<DownloadCameraContract.Model> modelProvider,
      Provider<DownloadCameraContract.View> rootViewProvider,
      Provider<RxErrorHandler> handlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider,
      Provider<Retrofit.Builder> stringBuliderProvider,
      Provider<OkHttpClient> clientProvider) {
    return new DownloadCameraPresenter_Factory(
        downloadCameraPresenterMembersInjector,
        modelProvider,
        rootViewProvider,
        handlerProvider,
        applicationProvider,
        imageLoaderProvider,
        appManagerProvider,
        stringBuliderProvider,
        clientProvider);
  }
}
