/*
 * Gives a Retrofit.Builder already set with the injected OkHttpClient and a scalars converter. The
 * base URL and any other settings are left to whoever receives it.
 */
package com.lorrabex.scan.di.module;

import com.jess.arms.di.scope.ActivityScope;

import dagger.Provides;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.scalars.ScalarsConverterFactory;

@dagger.Module
public class RetrofitStringModule {

    @ActivityScope
    @Provides
    Retrofit.Builder provideRetrofit(OkHttpClient  client) {
        // A new builder is created on each call; the activity scope decides how often this method
        // actually runs.
        Retrofit.Builder builder = new Retrofit.Builder();
        builder
                .client(client)
                .addConverterFactory(ScalarsConverterFactory.create());
        return builder;
    }
}
