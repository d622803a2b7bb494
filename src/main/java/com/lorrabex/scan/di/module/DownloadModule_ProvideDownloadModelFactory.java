/*
 * Builds a DownloadContract.Model by pulling a DownloadModel from the given provider and passing
 * it through DownloadModule.provideDownloadModel, which returns it unchanged as the interface
 * type.
 */
package com.lorrabex.scan.di.module;

import com.lorrabex.scan.mvp.contract.DownloadContract;
import com.lorrabex.scan.mvp.model.DownloadModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DownloadModule_ProvideDownloadModelFactory implements Factory<DownloadContract.Model> {
  private final DownloadModule module;

  private final Provider<DownloadModel> modelProvider;

  public DownloadModule_ProvideDownloadModelFactory(
      DownloadModule module, Provider<DownloadModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public DownloadContract.Model get() {
    // Each get() asks modelProvider again, so whether callers share one model depends on that
    // provider; a null result raises a NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.provideDownloadModel(modelProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DownloadContract.Model> create(
      DownloadModule module, Provider<DownloadModel> modelProvider) {
    return new DownloadModule_ProvideDownloadModelFactory(module, modelProvider);
  }

  /** Proxies {@link DownloadModule#provideDownloadModel(DownloadModel)}. */
  public static DownloadContract.Model proxyProvideDownloadModel(
      DownloadModule instance, DownloadModel model) {
    // Unlike get(), no null check is made here.
    return instance.provideDownloadModel(model);
  }
}
