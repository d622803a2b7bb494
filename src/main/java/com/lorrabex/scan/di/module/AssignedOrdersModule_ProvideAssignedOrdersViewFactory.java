package com.lorrabex.scan.di.module;

import com.lorrabex.scan.mvp.contract.AssignedOrdersContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Dagger factory returning the View kept in an AssignedOrdersModule, checked for null. create()
 * wraps one module, and the static proxy returns the view unchecked.
 */
public final class AssignedOrdersModule_ProvideAssignedOrdersViewFactory implements Factory<AssignedOrdersContract.View> {
  private final AssignedOrdersModule module;

  public AssignedOrdersModule_ProvideAssignedOrdersViewFactory(AssignedOrdersModule module) {
    this.module = module;
  }

  @Override
  public AssignedOrdersContract.View get() {
    // A null view stored in the module throws NullPointerException here, at injection.
    return Preconditions.checkNotNull(module.provideAssignedOrdersView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AssignedOrdersContract.View> create(AssignedOrdersModule module) {
    return new AssignedOrdersModule_ProvideAssignedOrdersViewFactory(module);
  }

  /** Proxies {@link AssignedOrdersModule#provideAssignedOrdersView()}. */
  public static AssignedOrdersContract.View proxyProvideAssignedOrdersView(
      AssignedOrdersModule instance) {
    return instance.provideAssignedOrdersView();
  }
}
