/*
 * Supplies OrderDetailUnassignedContract.Model to Dagger. get takes an OrderDetailUnassignedModel
 * from modelProvider and passes it through the module's provideOrderDetailUnassignedModel, which
 * returns it as the contract type. A null result is rejected. create builds the factory, and the
 * static proxy reaches the module method without the null check.
 */
package com.lorrabex.scan.di.module;

import com.lorrabex.scan.mvp.contract.OrderDetailUnassignedContract;
import com.lorrabex.scan.mvp.model.OrderDetailUnassignedModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class OrderDetailUnassignedModule_ProvideOrderDetailUnassignedModelFactory
    implements Factory<OrderDetailUnassignedContract.Model> {
  private final OrderDetailUnassignedModule module;

  /**
   * Queried again on every get, so whether callers share one model depends on how this provider
   * behaves.
   */
  private final Provider<OrderDetailUnassignedModel> modelProvider;

  public OrderDetailUnassignedModule_ProvideOrderDetailUnassignedModelFactory(
      OrderDetailUnassignedModule module, Provider<OrderDetailUnassignedModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public OrderDetailUnassignedContract.Model get() {
    // A null from the module throws a NullPointerException with this message, so get never returns
    // null.
    return Preconditions.checkNotNull(
        module.provideOrderDetailUnassignedModel(modelProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OrderDetailUnassignedContract.Model> create(
      OrderDetailUnassignedModule module, Provider<OrderDetailUnassignedModel> modelProvider) {
    return new OrderDetailUnassignedModule_ProvideOrderDetailUnassignedModelFactory(
        module, modelProvider);
  }

  /**
   * Proxies {@link OrderDetailUnassignedModule#provideOrderDetailUnassignedModel(OrderDetailUnassignedModel)}.
   */
  public static OrderDetailUnassignedContract.Model proxyProvideOrderDetailUnassignedModel(
      OrderDetailUnassignedModule instance, OrderDetailUnassignedModel model) {
    // Returns whatever the module yields, null included.
    return instance.provideOrderDetailUnassignedModel(model);
  }
}
