// Stand-in for the MVPArms framework's Dagger-generated AppModule_ProvideRepositoryManagerFactory (com.jess.arms), written from this app's callers.
package com.jess.arms.di.module;

import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideRepositoryManagerFactory implements Factory<IRepositoryManager> {
  private final AppModule module;

  public AppModule_ProvideRepositoryManagerFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public IRepositoryManager get() {
    return Preconditions.checkNotNull(module.provideRepositoryManager(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IRepositoryManager> create(AppModule module) {
    return new AppModule_ProvideRepositoryManagerFactory(module);
  }
}
