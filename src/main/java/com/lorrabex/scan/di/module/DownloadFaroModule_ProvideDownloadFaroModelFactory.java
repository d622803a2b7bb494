/*
 * Supplies DownloadFaroContract.Model to Dagger: get takes a DownloadFaroModel from modelProvider
 * and passes it through DownloadFaroModule.provideDownloadFaroModel, which returns that same
 * object as the contract type.
 */
package com.lorrabex.scan.di.module;

import com.lorrabex.scan.mvp.contract.DownloadFaroContract;
import com.lorrabex.scan.mvp.model.DownloadFaroModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DownloadFaroModule_ProvideDownloadFaroModelFactory implements Factory<DownloadFaroContract.Model> {
  private final DownloadFaroModule module;

  private final Provider<DownloadFaroModel> modelProvider;

  public DownloadFaroModule_ProvideDownloadFaroModelFactory(DownloadFaroModule module,
      Provider<DownloadFaroModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public DownloadFaroContract.Model get() {
    // modelProvider is asked again on every call, because this factory keeps no instance; a null
    // result throws NullPointerException with this message.
    return Preconditions.checkNotNull(module.provideDownloadFaroModel(modelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DownloadFaroContract.Model> create(DownloadFaroModule module,
      Provider<DownloadFaroModel> modelProvider) {
    return new DownloadFaroModule_ProvideDownloadFaroModelFactory(module, modelProvider);
  }

  /**
   * Proxies {@link DownloadFaroModule#provideDownloadFaroModel(DownloadFaroModel)}.
   */
  public static DownloadFaroContract.Model proxyProvideDownloadFaroModel(DownloadFaroModule instance,
      DownloadFaroModel model) {
    // Calls the module method directly with a supplied model, skipping the provider and the null
    // check.
    return instance.provideDownloadFaroModel(model);
  }
}
