// Stand-in for the MVPArms framework's Dagger-generated AppModule_ProvideAppManagerFactory (com.jess.arms), written from this app's callers.
package com.jess.arms.di.module;

import com.jess.arms.integration.AppManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideAppManagerFactory implements Factory<AppManager> {
  private final AppModule module;

  public AppModule_ProvideAppManagerFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public AppManager get() {
    return Preconditions.checkNotNull(module.provideAppManager(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AppManager> create(AppModule module) {
    return new AppModule_ProvideAppManagerFactory(module);
  }
}
