/*
 * Supplies CloudPointWebContract.Model to Dagger: get takes a CloudPointWebModel from
 * modelProvider and passes it through CloudPointWebModule.provideCloudPointWebModel, which returns
 * the object typed as the contract interface.
 */
package com.lorrabex.scan.di.module;

import com.lorrabex.scan.mvp.contract.CloudPointWebContract;
import com.lorrabex.scan.mvp.model.CloudPointWebModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CloudPointWebModule_ProvideCloudPointWebModelFactory implements Factory<CloudPointWebContract.Model> {
  private final CloudPointWebModule module;

  private final Provider<CloudPointWebModel> modelProvider;

  public CloudPointWebModule_ProvideCloudPointWebModelFactory(CloudPointWebModule module,
      Provider<CloudPointWebModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public CloudPointWebContract.Model get() {
    // The provider is asked for a model on every call and nothing is cached here, so whether
    // instances repeat depends on modelProvider; a null result from the module method throws
    // NullPointerException with this message.
    return Preconditions.checkNotNull(module.provideCloudPointWebModel(modelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CloudPointWebContract.Model> create(CloudPointWebModule module,
      Provider<CloudPointWebModel> modelProvider) {
    return new CloudPointWebModule_ProvideCloudPointWebModelFactory(module, modelProvider);
  }

  /**
   * Proxies {@link CloudPointWebModule#provideCloudPointWebModel(CloudPointWebModel)}.
   */
  public static CloudPointWebContract.Model proxyProvideCloudPointWebModel(
      CloudPointWebModule instance, CloudPointWebModel model) {
    // Calls the module method directly with a caller-supplied model, skipping both the provider
    // and the null check that get performs.
    return instance.provideCloudPointWebModel(model);
  }
}
