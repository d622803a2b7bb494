/*
 * Supplies OrderDetailUnassignedContract.View to Dagger by returning the view the module holds
 * through provideOrderDetailUnassignedView. get checks the result for null each time, while the
 * static proxy hands it back unchecked.
 */
package com.lorrabex.scan.di.module;

import com.lorrabex.scan.mvp.contract.OrderDetailUnassignedContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class OrderDetailUnassignedModule_ProvideOrderDetailUnassignedViewFactory
    implements Factory<OrderDetailUnassignedContract.View> {
  private final OrderDetailUnassignedModule module;

  public OrderDetailUnassignedModule_ProvideOrderDetailUnassignedViewFactory(
      OrderDetailUnassignedModule module) {
    this.module = module;
  }

  @Override
  public OrderDetailUnassignedContract.View get() {
    // If the module was built with a null view, the request fails here with a NullPointerException
    // carrying the message below.
    return Preconditions.checkNotNull(
        module.provideOrderDetailUnassignedView(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OrderDetailUnassignedContract.View> create(
      OrderDetailUnassignedModule module) {
    return new OrderDetailUnassignedModule_ProvideOrderDetailUnassignedViewFactory(module);
  }

  /** Proxies {@link OrderDetailUnassignedModule#provideOrderDetailUnassignedView()}. */
  public static OrderDetailUnassignedContract.View proxyProvideOrderDetailUnassignedView(
      OrderDetailUnassignedModule instance) {
    // No null check is made on this path.
    return instance.provideOrderDetailUnassignedView();
  }
}
