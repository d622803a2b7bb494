/*
 * Supplies DeviceConnectPresenter objects through Dagger's Factory interface. It has the same
 * shape as the create-project factory, with six constructor inputs and no ScanApi. get() pulls one
 * value from each stored provider and passes them to the presenter constructor. The members
 * injector then fills in anything marked for field or method injection, and a new presenter is
 * built on every call.
 */
package com.lorrabex.scan.mvp.presenter;

import android.app.Application;

import com.lorrabex.scan.mvp.contract.DeviceConnectContract;
import com.jess.arms.integration.AppManager;
import com.jess.arms.widget.imageloader.ImageLoader;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class DeviceConnectPresenter_Factory implements Factory<DeviceConnectPresenter> {
  /**
   * Used only inside get(), after the presenter exists.
   */
  private final MembersInjector<DeviceConnectPresenter> deviceConnectPresenterMembersInjector;

  private final Provider<DeviceConnectContract.Model> modelProvider;

  private final Provider<DeviceConnectContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> handlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<AppManager> appManagerProvider;

  /**
   * The providers are only stored here, and none of them is asked for a value until get() runs.
   */
  public DeviceConnectPresenter_Factory(
      MembersInjector<DeviceConnectPresenter> deviceConnectPresenterMembersInjector,
      Provider<DeviceConnectContract.Model> modelProvider,
      Provider<DeviceConnectContract.View> rootViewProvider,
      Provider<RxErrorHandler> handlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider) {
    this.deviceConnectPresenterMembersInjector = deviceConnectPresenterMembersInjector;
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.handlerProvider = handlerProvider;
    this.applicationProvider = applicationProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.appManagerProvider = appManagerProvider;
  }

  @Override
  public DeviceConnectPresenter get() {
    // The injector call returns the presenter it was given, so callers receive the injected
    // instance. The constructor arguments follow the DeviceConnectPresenter parameter order, from
    // the model first to the AppManager last.
    return MembersInjectors.injectMembers(
        deviceConnectPresenterMembersInjector,
        new DeviceConnectPresenter(
            modelProvider.get(),
            rootViewProvider.get(),
            handlerProvider.get(),
            applicationProvider.get(),
            imageLoaderProvider.get(),
            appManagerProvider.get()));
  }

  /**
   * Static entry point that wraps the constructor so callers hold the result as a Factory.
   */
  public static Factory<DeviceConnectPresenter> create(
      MembersInjector<DeviceConnectPresenter> deviceConnectPresenterMembersInjector,
      Provider<DeviceConnectContract.Model> modelProvider,
      Provider<DeviceConnectContract.View> rootViewProvider,
      Provider<RxErrorHandler> handlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider) {
    return new DeviceConnectPresenter_Factory(
        deviceConnectPresenterMembersInjector,
        modelProvider,
        rootViewProvider,
        handlerProvider,
        applicationProvider,
        imageLoaderProvider,
        appManagerProvider);
  }
}
