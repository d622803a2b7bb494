/*
 * Supplies IncomesContract.Model: get() fetches an IncomesModel from its provider, passes it to
 * IncomesModule.provideAgreementModel and rejects null with NullPointerException. create() wraps
 * the constructor, and the static proxy calls provideAgreementModel directly on a supplied model,
 * without the provider or the check.
 */
package com.lorrabex.scan.di.module;

import com.lorrabex.scan.mvp.contract.IncomesContract;
import com.lorrabex.scan.mvp.model.IncomesModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class IncomesModule_ProvideAgreementModelFactory implements Factory<IncomesContract.Model> {
  private final IncomesModule module;

  /**
   * This provider is read once per get() call, so whether callers share one model depends on it.
   */
  private final Provider<IncomesModel> modelProvider;

  public IncomesModule_ProvideAgreementModelFactory(IncomesModule module,
      Provider<IncomesModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public IncomesContract.Model get() {
    return Preconditions.checkNotNull(module.provideAgreementModel(modelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IncomesContract.Model> create(IncomesModule module,
      Provider<IncomesModel> modelProvider) {
    return new IncomesModule_ProvideAgreementModelFactory(module, modelProvider);
  }

  public static IncomesContract.Model proxyProvideAgreementModel(IncomesModule instance,
      IncomesModel model) {
    return instance.provideAgreementModel(model);
  }
}
