/*
 * Supplies a ThetaApi for dependency injection by passing a Retrofit builder, an OkHttpClient and
 * a Gson to ThetaNetModule.provideTheta. get fetches each of the three from its provider on every
 * call. create builds the factory from the module and the three providers. proxyProvideTheta calls
 * the same module method directly with values the caller already holds.
 */
package com.jalnevo.di.module;

import com.google.gson.Gson;
import com.jalnevo.retrofit.ThetaApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class ThetaNetModule_ProvideThetaFactory implements Factory<ThetaApi> {
  private final ThetaNetModule module;

  private final Provider<Retrofit.Builder> builderProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<Gson> gsonProvider;

  public ThetaNetModule_ProvideThetaFactory(
      ThetaNetModule module,
      Provider<Retrofit.Builder> builderProvider,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<Gson> gsonProvider) {
    this.module = module;
    this.builderProvider = builderProvider;
    this.okHttpClientProvider = okHttpClientProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public ThetaApi get() {
    // Each get asks all three providers, in argument order, before calling the module, and keeps
    // no result itself, so any reuse of the ThetaApi depends on how the providers are scoped. A
    // null from provideTheta becomes an exception here rather than reaching the caller.
    return Preconditions.checkNotNull(
        module.provideTheta(builderProvider.get(), okHttpClientProvider.get(), gsonProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ThetaApi> create(
      ThetaNetModule module,
      Provider<Retrofit.Builder> builderProvider,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<Gson> gsonProvider) {
    return new ThetaNetModule_ProvideThetaFactory(module, builderProvider, okHttpClientProvider, gsonProvider);
  }

  /** Proxies {@link ThetaNetModule#provideTheta(Retrofit.Builder, OkHttpClient, Gson)}. */
  public static ThetaApi proxyProvideTheta(
      ThetaNetModule instance, Retrofit.Builder builder, OkHttpClient okHttpClient, Gson gson) {
    return instance.provideTheta(builder, okHttpClient, gson);
  }
}
