/*
 * Dagger factory for OrderDetailAssignedModel. get() reads the repository manager, Gson and
 * Application providers, constructs the model with those values, then runs the members injector
 * over it and returns what the injector hands back. Because nothing is cached, scoping of the
 * model itself is left to the component that wraps this factory. create() is a static form of the
 * constructor.
 */
package com.lorrabex.scan.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class OrderDetailAssignedModel_Factory implements Factory<OrderDetailAssignedModel> {
  /**
   * Used by get() only after the model exists, since members cannot be injected into an object
   * that has not been constructed.
   */
  private final MembersInjector<OrderDetailAssignedModel> orderDetailAssignedModelMembersInjector;

  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public OrderDetailAssignedModel_Factory(
      MembersInjector<OrderDetailAssignedModel> orderDetailAssignedModelMembersInjector,
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    this.orderDetailAssignedModelMembersInjector = orderDetailAssignedModelMembersInjector;
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  /**
   * Arguments are evaluated left to right, so the repository provider is queried first and the
   * application provider last.
   */
  @Override
  public OrderDetailAssignedModel get() {
    return MembersInjectors.injectMembers(
        orderDetailAssignedModelMembersInjector,
        new OrderDetailAssignedModel(
            repositoryManagerProvider.get(), gsonProvider.get(), applicationProvider.get()));
  }

  /**
   * Takes the same four arguments as the constructor and returns a new factory.
   */
  public static Factory<OrderDetailAssignedModel> create(
      MembersInjector<OrderDetailAssignedModel> orderDetailAssignedModelMembersInjector,
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    return new OrderDetailAssignedModel_Factory(
        orderDetailAssignedModelMembersInjector,
        repositoryManagerProvider,
        gsonProvider,
        applicationProvider);
  }
}
