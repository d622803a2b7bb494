// Stand-in for the MVPArms framework's Dagger-generated AppModule_ProvideRetrofitBuilderFactory (com.jess.arms), written from this app's callers.
package com.jess.arms.di.module;

import retrofit2.Retrofit;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideRetrofitBuilderFactory implements Factory<Retrofit.Builder> {
  private final AppModule module;

  public AppModule_ProvideRetrofitBuilderFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public Retrofit.Builder get() {
    return Preconditions.checkNotNull(module.provideRetrofitBuilder(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Retrofit.Builder> create(AppModule module) {
    return new AppModule_ProvideRetrofitBuilderFactory(module);
  }
}
