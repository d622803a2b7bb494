/*
 * Builds an AlpcerApi by fetching a Retrofit builder, an OkHttp client and Gson from their
 * providers and passing all three to ScanModule.provideAlpcer, failing with NullPointerException
 * if it returns null. The factory keeps no instance, so each get builds again; the withdrawal
 * components wrap it in DoubleCheck to get one per component.
 */
package com.lorrabex.scan.di.module;

import com.google.gson.Gson;
import com.lorrabex.scan.retrofit.AlpcerApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class ScanModule_ProvideAlpcerFactory implements Factory<AlpcerApi> {
  private final ScanModule module;

  private final Provider<Retrofit.Builder> builderProvider;

  private final Provider<OkHttpClient> clientProvider;

  private final Provider<Gson> gsonProvider;

  public ScanModule_ProvideAlpcerFactory(
      ScanModule module,
      Provider<Retrofit.Builder> builderProvider,
      Provider<OkHttpClient> clientProvider,
      Provider<Gson> gsonProvider) {
    this.module = module;
    this.builderProvider = builderProvider;
    this.clientProvider = clientProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public AlpcerApi get() {
    // The three providers are queried in argument order (builder, client, then Gson) on every
    // call.
    return Preconditions.checkNotNull(
        module.provideAlpcer(builderProvider.get(), clientProvider.get(), gsonProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AlpcerApi> create(
      ScanModule module,
      Provider<Retrofit.Builder> builderProvider,
      Provider<OkHttpClient> clientProvider,
      Provider<Gson> gsonProvider) {
    return new ScanModule_ProvideAlpcerFactory(module, builderProvider, clientProvider, gsonProvider);
  }

  /** Proxies {@link ScanModule#provideAlpcer(Retrofit.Builder, OkHttpClient, Gson)}. */
  public static AlpcerApi proxyProvideAlpcer(
      ScanModule instance, Retrofit.Builder builder, OkHttpClient client, Gson gson) {
    return instance.provideAlpcer(builder, client, gson);
  }
}
