/*
 * Dagger factory that builds CameraPresenter: each get() takes a value from every provider, passes
 * them to the presenter's constructor in its parameter order, and then runs the members injector
 * on the new instance. The static create method only wraps the same providers in a new factory.
 */
package com.lorrabex.scan.mvp.presenter;

import android.app.Application;

import com.lorrabex.scan.mvp.contract.CameraContract;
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

public final class CameraPresenter_Factory implements Factory<CameraPresenter> {
  /**
   * Applied to every new presenter after construction through MembersInjectors.injectMembers.
   */
  private final MembersInjector<CameraPresenter> cameraPresenterMembersInjector;

  private final Provider<CameraContract.Model> modelProvider;

  private final Provider<CameraContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> handlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<AppManager> appManagerProvider;

  private final Provider<ScanApi> mScanApiProvider;

  /**
   * Supplies the Retrofit.Builder that the presenter turns into its FlashAir string API; each new
   * presenter receives whatever builder this provider returns on that get().
   */
  private final Provider<Retrofit.Builder> stringBuliderProvider;

  private final Provider<OkHttpClient> clientProvider;

  /**
   * Stores each provider without calling it, so no dependency is obtained until get() runs.
   */
  public CameraPresenter_Factory(
      MembersInjector<CameraPresenter> cameraPresenterMembersInjector,
      Provider<CameraContract.Model> modelProvider,
      Provider<CameraContract.View> rootViewProvider,
      Provider<RxErrorHandler> handlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider,
      Provider<ScanApi> mScanApiProvider,
      Provider<Retrofit.Builder> stringBuliderProvider,
      Provider<OkHttpClient> clientProvider) {
    this.cameraPresenterMembersInjector = cameraPresenterMembersInjector;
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
  public CameraPresenter get() {
    // Nothing is cached in this class: every call obtains fresh provider values, constructs a new
    // presenter and injects its members before returning it.
    return MembersInjectors.injectMembers(
        cameraPresenterMembersInjector,
        new CameraPresenter(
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
   * Static entry point used in place of the constructor; it takes the same ten arguments in the
   * same order and does nothing beyond constructing the factory.
   */
  public static Factory<CameraPresenter> create(
      MembersInjector<CameraPresenter> cameraPresenterMembersInjector,
      Provider<CameraContract.Model> modelProvider,
      Provider<CameraContract.View> rootViewProvider,
      Provider<RxErrorHandler> handlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider,
      Provider<ScanApi> mScanApiProvider,
      Provider<Retrofit.Builder> stringBuliderProvider,
      Provider<OkHttpClient> clientProvider) {
    return new CameraPresenter_Factory(
        cameraPresenterMembersInjector,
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
