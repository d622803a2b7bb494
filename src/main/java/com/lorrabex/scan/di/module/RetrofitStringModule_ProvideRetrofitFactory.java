/*
 * Builds the Retrofit.Builder from RetrofitStringModule by taking an OkHttpClient from its
 * provider and passing it to the module. A null builder makes get fail immediately. The proxy
 * skips that check.
 */
package com.lorrabex.scan.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class RetrofitStringModule_ProvideRetrofitFactory
    implements Factory<Retrofit.Builder> {
  private final RetrofitStringModule module;

  /**
   * Read on every get, before the module is called.
   */
  private final Provider<OkHttpClient> clientProvider;

  public RetrofitStringModule_ProvideRetrofitFactory(
      RetrofitStringModule module, Provider<OkHttpClient> clientProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
  }

  @Override
  public Retrofit.Builder get() {
    // checkNotNull throws with the message below if the module returns null.
    return Preconditions.checkNotNull(
        module.provideRetrofit(clientProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Retrofit.Builder> create(
      RetrofitStringModule module, Provider<OkHttpClient> clientProvider) {
    return new RetrofitStringModule_ProvideRetrofitFactory(module, clientProvider);
  }

  /** Proxies {@link RetrofitStringModule#provideRetrofit(OkHttpClient)}. */
  public static Retrofit.Builder proxyProvideRetrofit(
      RetrofitStringModule instance, OkHttpClient client) {
    return instance.provideRetrofit(client);
  }
}
