/*
 * Creates IncomeRecordsContract.Model on request: get() takes an IncomeRecordsModel from
 * modelProvider, passes it through IncomeRecordsModule.provideIncomeRecordsModel and throws
 * NullPointerException on a null result. create() builds the factory, and the static proxy invokes
 * the module method on a model the caller supplies, skipping the provider and the null check.
 */
package com.lorrabex.scan.di.module;

import com.lorrabex.scan.mvp.contract.IncomeRecordsContract;
import com.lorrabex.scan.mvp.model.IncomeRecordsModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class IncomeRecordsModule_ProvideIncomeRecordsModelFactory implements Factory<IncomeRecordsContract.Model> {
  private final IncomeRecordsModule module;

  private final Provider<IncomeRecordsModel> modelProvider;

  public IncomeRecordsModule_ProvideIncomeRecordsModelFactory(IncomeRecordsModule module,
      Provider<IncomeRecordsModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public IncomeRecordsContract.Model get() {
    // The provider is consulted on every call, and nothing is cached here.
    return Preconditions.checkNotNull(module.provideIncomeRecordsModel(modelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IncomeRecordsContract.Model> create(IncomeRecordsModule module,
      Provider<IncomeRecordsModel> modelProvider) {
    return new IncomeRecordsModule_ProvideIncomeRecordsModelFactory(module, modelProvider);
  }

  public static IncomeRecordsContract.Model proxyProvideIncomeRecordsModel(
      IncomeRecordsModule instance, IncomeRecordsModel model) {
    return instance.provideIncomeRecordsModel(model);
  }
}
