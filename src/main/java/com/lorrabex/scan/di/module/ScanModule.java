/*
 * Builds two Retrofit service interfaces, ScanApi and AlpcerApi, on the same base URL. Each builds
 * on an injected builder, client and Gson and adds RxJava2 call adapters. AlpcerApi differs in two
 * ways: it uses the plain Gson converter, and it uses a client that sends the stored token header
 * on each request and saves any token header that comes back. That client is built once per module
 * instance and reused.
 */
package com.lorrabex.scan.di.module;

import com.lorrabex.scan.base.AlpcerLoginManager;
import com.lorrabex.scan.base.BaseUrl;
import com.lorrabex.scan.retrofit.AlpcerApi;
import com.lorrabex.scan.retrofit.MyGsonConverterFactory;
import com.lorrabex.scan.retrofit.ScanApi;
import com.google.gson.Gson;
import com.jess.arms.di.scope.ActivityScope;

import dagger.Provides;

import java.io.IOException;
import java.util.List;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

@dagger.Module
public class ScanModule {

    @ActivityScope
    @Provides
    ScanApi provideTheta(Retrofit.Builder builder,
                         OkHttpClient client,
                         Gson gson) {
        builder.baseUrl(BaseUrl.URL);
        // Retrofit tries converter factories in the order they were added, so the custom Gson
        // factory is consulted before the scalars one.
        builder.client(client)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(MyGsonConverterFactory.create(gson))
                .addConverterFactory(ScalarsConverterFactory.create());
        Retrofit retrofit = builder.build();
        return retrofit.create(ScanApi.class);
    }

    @ActivityScope
    @Provides
    AlpcerApi provideAlpcer(Retrofit.Builder builder,
                            OkHttpClient client,
                            Gson gson) {
        builder.baseUrl(BaseUrl.URL);
        builder.client(getAlpcerHttpClient(client))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addConverterFactory(ScalarsConverterFactory.create());
        Retrofit retrofit = builder.build();
        return retrofit.create(AlpcerApi.class);
    }

    /**
     * Caches the token-handling client so that every AlpcerApi built by this module instance
     * shares one client and its interceptor.
     */
    private OkHttpClient mAlpcerClient;

    @SuppressWarnings("ConstantConditions")
    private OkHttpClient getAlpcerHttpClient(OkHttpClient client) {
        if (mAlpcerClient == null) {
            // newBuilder starts from the given client's settings, so the result keeps its
            // timeouts, pool and existing interceptors.
            OkHttpClient.Builder builder = client.newBuilder();

            // Inserting at index 0 makes this interceptor run before the interceptors copied from
            // the base client.
            builder.interceptors().add(0, new Interceptor() {
                @Override
                public Response intercept(Chain chain) throws IOException {
                    // 添加请求头
                    Request.Builder builder = chain.request().newBuilder();
                    // The header is added only when a non-empty token is stored, so the first
                    // request without a login goes out without it.
                    if (!AlpcerLoginManager.getInstance().getToken().isEmpty()) {
                        builder.addHeader(AlpcerLoginManager.ALPCER_TOKEN_HEADER, AlpcerLoginManager.getInstance().getToken());
                    }
                    final okhttp3.Request newReq = builder.build();
                    okhttp3.Response response = chain.proceed(newReq);
                    // If the server sends the header, only the first value is saved; for example,
                    // with two such headers the second is dropped.
                    List<String> tokenList = response.headers(AlpcerLoginManager.ALPCER_TOKEN_HEADER);
                    if (!tokenList.isEmpty()) {
                        AlpcerLoginManager.getInstance().saveToken(tokenList.get(0));
                    }
                    return response;
                }
            });
            mAlpcerClient = builder.build();
        }
        return mAlpcerClient;
    }

}
