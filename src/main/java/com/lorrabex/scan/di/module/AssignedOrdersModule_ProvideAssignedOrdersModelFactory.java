/*
 * Dagger factory for AssignedOrdersContract.Model. get() takes an AssignedOrdersModel from
 * modelProvider, passes it through AssignedOrdersModule.provideAssignedOrdersModel and rejects a
 * null result. create() builds a factory for one module, and the static proxy reaches the module
 * method directly, without the null check.
 */
package com.lorrabex.scan.di.module;

import com.lorrabex.scan.mvp.contract.AssignedOrdersContract;
import com.lorrabex.scan.mvp.model.AssignedOrdersModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AssignedOrdersModule_ProvideAssignedOrdersModelFactory implements Factory<AssignedOrdersContract.Model> {
  private final AssignedOrdersModule module;

  /**
   * Source of the model; it is called on every get().
   */
  private final Provider<AssignedOrdersModel> modelProvider;

  public AssignedOrdersModule_ProvideAssignedOrdersModelFactory(AssignedOrdersModule module,
      Provider<AssignedOrdersModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public AssignedOrdersContract.Model get() {
    // A null from the module throws NullPointerException carrying this message instead of being
    // injected.
    return Preconditions.checkNotNull(module.provideAssignedOrdersModel(modelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AssignedOrdersContract.Model> create(AssignedOrdersModule module,
      Provider<AssignedOrdersModel> modelProvider) {
    return new AssignedOrdersModule_ProvideAssignedOrdersModelFactory(module, modelProvider);
  }

  /**
   * Proxies {@link AssignedOrdersModule#provideAssignedOrdersModel(AssignedOrdersModel)}.
   */
  public static AssignedOrdersContract.Model proxyProvideAssignedOrdersModel(
      AssignedOrdersModule instance, AssignedOrdersModel model) {
    return instance.provideAssignedOrdersModel(model);
  }
}
