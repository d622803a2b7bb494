/*
 * Dagger module that turns a Retrofit builder, an OkHttp client and a Gson instance into the
 * ThetaApi service for one activity scope. It configures the builder with a fixed base address,
 * the client, an RxJava2 call adapter and two converters, then builds it. The module also holds a
 * logging-interceptor helper and two callback interfaces that take a context and a Retrofit or
 * OkHttp builder to adjust.
 */
package com.jalnevo.di.module;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.jess.arms.di.scope.ActivityScope;
import com.jalnevo.retrofit.ThetaApi;

import dagger.Module;
import dagger.Provides;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

@Module
public class ThetaNetModule {

    @ActivityScope
    @Provides
    ThetaApi provideTheta(Retrofit.Builder builder, OkHttpClient okHttpClient, Gson gson) {
        //这里可以加上自己的 baseUrl
        builder.baseUrl("https://scan-api.example/app/api/");
        //给 builder 配置上 client
        builder.client(okHttpClient);
        // Converter order matters: scalars are tried first for String and primitive bodies, and
        // Gson takes every other type.
        builder.addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(gson))
                ;
        // The builder passed in is changed in place, so it keeps this base address, client and
        // converters afterwards; create returns a proxy that issues the HTTP calls declared on
        // ThetaApi.
        return builder.build().create(ThetaApi.class);
    }

    private static HttpLoggingInterceptor getLoggingInterceptor() {
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            @Override
            public void log(String message) {
                Log.i("retrofit", "retrofit:" + message);
            }
        });
        // BODY level logs the headers and full bodies of each request and response through the
        // logger above, under the tag retrofit.
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);

        return loggingInterceptor;
    }


    /**
     * 用来配置 {@link Retrofit}
     */
    public interface RetrofitConfiguration {
        /**
         * Receives a context and the Retrofit builder so an implementer can adjust it.
         */
        void configRetrofit(Context context, Retrofit.Builder builder);
    }

    /**
     * 用来配置 {@link OkHttpClient}
     */

    public interface OkhttpConfiguration {
        /**
         * Receives a context and the OkHttp builder so an implementer can adjust it.
         */
        void configOkhttp(Context context, OkHttpClient.Builder builder);
    }
}
