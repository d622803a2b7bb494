/*
 * Supplies OrderDetailUnassignedModel objects to Dagger. get() builds the model from the current
 * values of three providers, then applies the stored members injector and returns the result. The
 * factory caches nothing, so each get() yields a new model unless an enclosing scope wraps it. The
 * public constructor and static create() accept the same four arguments.
 */
package com.lorrabex.scan.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class OrderDetailUnassignedModel_Factory implements Factory<OrderDetailUnassignedModel> {
  /**
   * Applied in get() once the constructor has finished, so any injected members see a fully built
   * object.
   */
  private final MembersInjector<OrderDetailUnassignedModel>
      orderDetailUnassignedModelMembersInjector;

  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public OrderDetailUnassignedModel_Factory(
      MembersInjector<OrderDetailUnassignedModel> orderDetailUnassignedModelMembersInjector,
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    this.orderDetailUnassignedModelMembersInjector = orderDetailUnassignedModelMembersInjector;
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  /**
   * Providers are read in the constructor's argument order: repository manager, then Gson, then
   * Application.
   */
  @Override
  public OrderDetailUnassignedModel get() {
    return MembersInjectors.injectMembers(
        orderDetailUnassignedModelMembersInjector,
        new OrderDetailUnassignedModel(
            repositoryManagerProvider.get(), gsonProvider.get(), applicationProvider.get()));
  }

  /**
   * Static equivalent of the constructor, kept in the same argument order.
   */
  public static Factory<OrderDetailUnassignedModel> create(
      MembersInjector<OrderDetailUnassignedModel> orderDetailUnassignedModelMembersInjector,
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    return new OrderDetailUnassignedModel_Factory(
        orderDetailUnassignedModelMembersInjector,
        repositoryManagerProvider,
        gsonProvider,
        applicationProvider);
  }
}
