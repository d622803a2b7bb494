/*
 * Creates StandingPositionDetailContract.Model values on request. Each get() first takes a
 * StandingPositionDetailModel from the stored provider, then passes it through the module's
 * provide method, then null-checks the result. create builds the factory, and the static proxy
 * lets callers who already hold a model skip the provider.
 */
package com.lorrabex.scan.di.module;

import com.lorrabex.scan.mvp.contract.StandingPositionDetailContract;
import com.lorrabex.scan.mvp.model.StandingPositionDetailModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class StandingPositionDetailModule_ProvideStandingPositionDetailModelFactory
    implements Factory<StandingPositionDetailContract.Model> {
  private final StandingPositionDetailModule module;

  /**
   * Queried lazily. Whether successive gets receive one shared model or fresh ones depends on this
   * provider, since the factory caches nothing.
   */
  private final Provider<StandingPositionDetailModel> modelProvider;

  public StandingPositionDetailModule_ProvideStandingPositionDetailModelFactory(
      StandingPositionDetailModule module, Provider<StandingPositionDetailModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public StandingPositionDetailContract.Model get() {
    // If the provider throws, the module is never reached. If the module returns null,
    // checkNotNull throws a NullPointerException with the text below rather than handing null to
    // the consumer.
    return Preconditions.checkNotNull(
        module.provideStandingPositionDetailModel(modelProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<StandingPositionDetailContract.Model> create(
      StandingPositionDetailModule module, Provider<StandingPositionDetailModel> modelProvider) {
    // Plain construction; the factory keeps both references for its lifetime.
    return new StandingPositionDetailModule_ProvideStandingPositionDetailModelFactory(
        module, modelProvider);
  }

  /** Proxies {@link StandingPositionDetailModule#provideStandingPositionDetailModel(StandingPositionDetailModel)}. */
  public static StandingPositionDetailContract.Model proxyProvideStandingPositionDetailModel(
      StandingPositionDetailModule instance, StandingPositionDetailModel model) {
    // Unchecked path: a null from the module is returned to the caller.
    return instance.provideStandingPositionDetailModel(model);
  }
}
