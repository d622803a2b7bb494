// Stand-in for the MVPArms framework's Dagger-generated AppModule_ProvideRxErrorHandlerFactory (com.jess.arms), written from this app's callers.
package com.jess.arms.di.module;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideRxErrorHandlerFactory implements Factory<RxErrorHandler> {
  private final AppModule module;

  public AppModule_ProvideRxErrorHandlerFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public RxErrorHandler get() {
    return Preconditions.checkNotNull(module.provideRxErrorHandler(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RxErrorHandler> create(AppModule module) {
    return new AppModule_ProvideRxErrorHandlerFactory(module);
  }
}
