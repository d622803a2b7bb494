/*
 * Supplies OrderDetailAssignedContract.View to Dagger by calling the module's
 * provideOrderDetailUnassignedView. get checks the result for null on each call, and the static
 * proxy returns it as is.
 */
package com.lorrabex.scan.di.module;

import com.lorrabex.scan.mvp.contract.OrderDetailAssignedContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class OrderDetailAssignedModule_ProvideOrderDetailUnassignedViewFactory
    implements Factory<OrderDetailAssignedContract.View> {
  private final OrderDetailAssignedModule module;

  public OrderDetailAssignedModule_ProvideOrderDetailUnassignedViewFactory(
      OrderDetailAssignedModule module) {
    this.module = module;
  }

  @Override
  public OrderDetailAssignedContract.View get() {
    // If the module was built with a null view, this throws a NullPointerException with the
    // message below instead of returning it.
    return Preconditions.checkNotNull(
        module.provideOrderDetailUnassignedView(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OrderDetailAssignedContract.View> create(
      OrderDetailAssignedModule module) {
    return new OrderDetailAssignedModule_ProvideOrderDetailUnassignedViewFactory(module);
  }

  /** Proxies {@link OrderDetailAssignedModule#provideOrderDetailUnassignedView()}. */
  public static OrderDetailAssignedContract.View proxyProvideOrderDetailUnassignedView(
      OrderDetailAssignedModule instance) {
    // Returns the module's view without any null check.
    return instance.provideOrderDetailUnassignedView();
  }
}
