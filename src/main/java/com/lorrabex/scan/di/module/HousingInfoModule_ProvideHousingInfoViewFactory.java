/*
 * Supplies the HousingInfoContract.View held by HousingInfoModule, through get(), the static
 * create() builder or the static proxy.
 */
package com.lorrabex.scan.di.module;

import com.lorrabex.scan.mvp.contract.HousingInfoContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HousingInfoModule_ProvideHousingInfoViewFactory implements Factory<HousingInfoContract.View> {
  private final HousingInfoModule module;

  public HousingInfoModule_ProvideHousingInfoViewFactory(HousingInfoModule module) {
    this.module = module;
  }

  @Override
  public HousingInfoContract.View get() {
    // A null view from the module ends here in a NullPointerException with this message, while the
    // proxy below would return it unchecked.
    return Preconditions.checkNotNull(module.provideHousingInfoView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<HousingInfoContract.View> create(HousingInfoModule module) {
    return new HousingInfoModule_ProvideHousingInfoViewFactory(module);
  }

  public static HousingInfoContract.View proxyProvideHousingInfoView(HousingInfoModule instance) {
    return instance.provideHousingInfoView();
  }
}
