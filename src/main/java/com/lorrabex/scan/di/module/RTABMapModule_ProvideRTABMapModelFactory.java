/*
 * Supplies RTABMapContract.Model. get() takes an RTABMapModel from modelProvider, passes it
 * through RTABMapModule.provideRTABMapModel, and refuses a null result. The static proxy performs
 * only the module call.
 */
package com.lorrabex.scan.di.module;

import com.lorrabex.scan.mvp.contract.RTABMapContract;
import com.lorrabex.scan.mvp.model.RTABMapModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RTABMapModule_ProvideRTABMapModelFactory implements Factory<RTABMapContract.Model> {
  private final RTABMapModule module;

  /**
   * Queried once per get(); nothing is cached here.
   */
  private final Provider<RTABMapModel> modelProvider;

  public RTABMapModule_ProvideRTABMapModelFactory(RTABMapModule module,
      Provider<RTABMapModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public RTABMapContract.Model get() {
    // A null result from the module throws NullPointerException with this message.
    return Preconditions.checkNotNull(module.provideRTABMapModel(modelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RTABMapContract.Model> create(RTABMapModule module,
      Provider<RTABMapModel> modelProvider) {
    return new RTABMapModule_ProvideRTABMapModelFactory(module, modelProvider);
  }

  /** Proxies {@link RTABMapModule#provideRTABMapModel(RTABMapModel)}. */
  public static RTABMapContract.Model proxyProvideRTABMapModel(RTABMapModule instance,
      RTABMapModel model) {
    // Returns the module's result without the null check that get() applies.
    return instance.provideRTABMapModel(model);
  }
}
