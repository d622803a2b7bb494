/*
 * Hands out the SecondHandHouseContract.View held by SecondHandHouseModule, failing immediately if
 * the module returns null.
 */
package com.lorrabex.scan.di.module;

import com.lorrabex.scan.mvp.contract.SecondHandHouseContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SecondHandHouseModule_ProvideSecondHandHouseViewFactory
    implements Factory<SecondHandHouseContract.View> {
  private final SecondHandHouseModule module;

  public SecondHandHouseModule_ProvideSecondHandHouseViewFactory(SecondHandHouseModule module) {
    this.module = module;
  }

  @Override
  public SecondHandHouseContract.View get() {
    // Asks the module on every call; a module built with a null View makes checkNotNull throw
    // here.
    return Preconditions.checkNotNull(
        module.provideSecondHandHouseView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SecondHandHouseContract.View> create(SecondHandHouseModule module) {
    return new SecondHandHouseModule_ProvideSecondHandHouseViewFactory(module);
  }

  /** Proxies {@link SecondHandHouseModule#provideSecondHandHouseView()}. */
  public static SecondHandHouseContract.View proxyProvideSecondHandHouseView(
      SecondHandHouseModule instance) {
    return instance.provideSecondHandHouseView();
  }
}
