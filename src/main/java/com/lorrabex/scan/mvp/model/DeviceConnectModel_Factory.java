/*
 * Produces DeviceConnectModel instances for Dagger. get() pulls a repository manager, Gson and
 * Application from the stored providers, passes them to the model's injecting constructor, and
 * then applies the members injector to the new object before returning it. create() builds the
 * same factory from the same four inputs.
 */
package com.lorrabex.scan.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class DeviceConnectModel_Factory implements Factory<DeviceConnectModel> {
  private final MembersInjector<DeviceConnectModel> deviceConnectModelMembersInjector;

  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  /**
   * Keeps references only. The providers stay untouched until a model is requested.
   */
  public DeviceConnectModel_Factory(
      MembersInjector<DeviceConnectModel> deviceConnectModelMembersInjector,
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    this.deviceConnectModelMembersInjector = deviceConnectModelMembersInjector;
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  /**
   * Each call yields a new instance, since no result is stored between calls. Members injection
   * happens only after the constructor has run.
   */
  @Override
  public DeviceConnectModel get() {
    return MembersInjectors.injectMembers(
        deviceConnectModelMembersInjector,
        new DeviceConnectModel(
            repositoryManagerProvider.get(), gsonProvider.get(), applicationProvider.get()));
  }

  public static Factory<DeviceConnectModel> create(
      MembersInjector<DeviceConnectModel> deviceConnectModelMembersInjector,
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    return new DeviceConnectModel_Factory(
        deviceConnectModelMembersInjector,
        repositoryManagerProvider,
        gsonProvider,
        applicationProvider);
  }
}
