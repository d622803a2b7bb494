/*
 * Builds HousingInfoContract.Model by drawing a HousingInfoModel from the provider and passing it
 * to HousingInfoModule.provideHousingInfoModel, throwing NullPointerException if the result is
 * null. create() wraps the constructor, and the static proxy calls the module method on a supplied
 * model without the provider or the check.
 */
package com.lorrabex.scan.di.module;

import com.lorrabex.scan.mvp.contract.HousingInfoContract;
import com.lorrabex.scan.mvp.model.HousingInfoModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HousingInfoModule_ProvideHousingInfoModelFactory implements Factory<HousingInfoContract.Model> {
  private final HousingInfoModule module;

  /**
   * This provider is called anew on each get(), so any reuse of one model instance depends on it.
   */
  private final Provider<HousingInfoModel> modelProvider;

  public HousingInfoModule_ProvideHousingInfoModelFactory(HousingInfoModule module,
      Provider<HousingInfoModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public HousingInfoContract.Model get() {
    return Preconditions.checkNotNull(module.provideHousingInfoModel(modelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<HousingInfoContract.Model> create(HousingInfoModule module,
      Provider<HousingInfoModel> modelProvider) {
    return new HousingInfoModule_ProvideHousingInfoModelFactory(module, modelProvider);
  }

  public static HousingInfoContract.Model proxyProvideHousingInfoModel(HousingInfoModule instance,
      HousingInfoModel model) {
    return instance.provideHousingInfoModel(model);
  }
}
