/*
 * Holds one Retrofit for the camera, set up with digest authentication and full-body logging.
 * setThetaData stores the base URL and credentials, then rebuilds the Retrofit with a new client,
 * so getRetrofit returns null until it has been called once. The singleton uses the holder-class
 * idiom, so it is created on the first getInstance call.
 */
package com.jalnevo.retrofit;

import android.util.Log;

import com.burgstaller.okhttp.AuthenticationCacheInterceptor;
import com.burgstaller.okhttp.CachingAuthenticatorDecorator;
import com.burgstaller.okhttp.digest.CachingAuthenticator;
import com.burgstaller.okhttp.digest.Credentials;
import com.burgstaller.okhttp.digest.DigestAuthenticator;
import com.google.gson.Gson;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class ThetaNet {


    /**
     * Each call drops the previous Retrofit and its auth cache; thetaUrl must end with a slash or
     * Retrofit's baseUrl throws.
     */
    public void setThetaData(String thetaUrl, String userName, String password) {
        this.thetaUrl = thetaUrl;

        this.userName = userName;
        this.password = password;
        initNet();
    }

    private String thetaUrl;

    private String userName, password;

    private Retrofit.Builder mBuilder;


    public static ThetaNet getInstance() {
        return SingleTon.singleTonInstance;
    }

    /**
     * The JVM initializes this class only on its first use, so the instance is built lazily
     * without locking.
     */
    private static class SingleTon {
        private static final ThetaNet singleTonInstance = new ThetaNet();

    }

    private Retrofit mRetrofit;

    private ThetaNet() {
    }


    private void initNet() {
        mBuilder = new Retrofit.Builder();
        // Scalars is registered before Gson, so String results are read as plain text rather than
        // parsed as JSON.
        mBuilder.baseUrl(thetaUrl)
                .client(provideClient())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(new Gson()));

        mRetrofit = mBuilder.build();
    }


    public Retrofit getRetrofit() {
        return mRetrofit;
    }


    // 提供OKHttpClient对象
    public OkHttpClient provideClient() {

        final DigestAuthenticator authenticator = new DigestAuthenticator(new Credentials(userName, password));

        final ConcurrentHashMap<String, CachingAuthenticator> authCache = new ConcurrentHashMap<>();

        final OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .authenticator(new CachingAuthenticatorDecorator(authenticator, authCache))
                .addInterceptor(new AuthenticationCacheInterceptor(authCache))
                .addNetworkInterceptor(getLoggingInterceptor())
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .build();

        return okHttpClient;
    }

    /**
     * Create logging interceptor
     *
     * @return instance of logging interceptor
     */
    private static HttpLoggingInterceptor getLoggingInterceptor() {

        // At BODY level each response body is read in full to log it, so the caller gets it only
        // after it has all arrived.
        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor(message -> Log.i("retrofit", "retrofit:" + message));
        httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);

        return httpLoggingInterceptor;
    }
}
