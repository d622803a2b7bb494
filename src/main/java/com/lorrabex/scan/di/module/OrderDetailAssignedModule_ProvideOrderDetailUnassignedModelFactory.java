/*
 * Supplies OrderDetailAssignedContract.Model to Dagger. get takes an OrderDetailAssignedModel from
 * modelProvider, passes it to the module's provideOrderDetailUnassignedModel, and rejects a null
 * result. create builds the factory from a module and a provider. The static proxy calls the same
 * module method directly and skips the null check.
 */
package com.lorrabex.scan.di.module;

import com.lorrabex.scan.mvp.contract.OrderDetailAssignedContract;
import com.lorrabex.scan.mvp.model.OrderDetailAssignedModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class OrderDetailAssignedModule_ProvideOrderDetailUnassignedModelFactory
    implements Factory<OrderDetailAssignedContract.Model> {
  private final OrderDetailAssignedModule module;

  /**
   * get queries this provider afresh on each call, so whether one model is shared depends on how
   * the provider behaves.
   */
  private final Provider<OrderDetailAssignedModel> modelProvider;

  public OrderDetailAssignedModule_ProvideOrderDetailUnassignedModelFactory(
      OrderDetailAssignedModule module, Provider<OrderDetailAssignedModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public OrderDetailAssignedContract.Model get() {
    // A null result throws a NullPointerException with this message rather than being returned.
    return Preconditions.checkNotNull(
        module.provideOrderDetailUnassignedModel(modelProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OrderDetailAssignedContract.Model> create(
      OrderDetailAssignedModule module, Provider<OrderDetailAssignedModel> modelProvider) {
    return new OrderDetailAssignedModule_ProvideOrderDetailUnassignedModelFactory(
        module, modelProvider);
  }

  /**
   * Proxies {@link OrderDetailAssignedModule#provideOrderDetailUnassignedModel(OrderDetailAssignedModel)}.
   */
  public static OrderDetailAssignedContract.Model proxyProvideOrderDetailUnassignedModel(
      OrderDetailAssignedModule instance, OrderDetailAssignedModel model) {
    // Unlike get, this makes no null check.
    return instance.provideOrderDetailUnassignedModel(model);
  }
}
