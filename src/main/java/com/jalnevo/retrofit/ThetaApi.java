/*
 * Retrofit interface for the camera's HTTP API, with one shared instance built the first time
 * Companion is touched. create reads the device address and credentials from DeviceUtils and
 * builds one OkHttpClient, kept in Companion.client, that answers digest challenges, caches the
 * result and copies any Authorization header from a response into ThetaManager so later requests
 * send it up front. Because the instance is built once, invalidate must be called after the device
 * address or credentials change.
 */
package com.jalnevo.retrofit;

import android.text.TextUtils;

import com.lorrabex.scan.retrofit.request.theta.Command;
import com.lorrabex.scan.retrofit.request.theta.CommandStatusReqData;
import com.lorrabex.scan.retrofit.response.ThetaVersionRes;
import com.lorrabex.scan.retrofit.response.theta.CommandExecuteRet;
import com.lorrabex.scan.utils.DeviceUtils;
import com.lorrabex.scan.utils.ThetaManager;
import com.burgstaller.okhttp.AuthenticationCacheInterceptor;
import com.burgstaller.okhttp.CachingAuthenticatorDecorator;
import com.burgstaller.okhttp.digest.CachingAuthenticator;
import com.burgstaller.okhttp.digest.Credentials;
import com.burgstaller.okhttp.digest.DigestAuthenticator;
import com.jalnevo.retrofit.Response.ThetaStateResponse;

import io.reactivex.Flowable;
import io.reactivex.Single;

import java.io.IOException;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Streaming;

public interface ThetaApi {


    /**
     * The same name is used for the header sent from ThetaManager's stored value and for the
     * header read back from each response.
     */
    String AUTH_HEADER_NAME = "Authorization";

    @GET("osc/info")
    Flowable<ThetaVersionRes> getThetaVersion();

    @POST("osc/state")
    Flowable<retrofit2.Response<ThetaStateResponse>> getThetaState();

    /**
     * Retrofit URL-encodes fileId, so any slash in it is escaped rather than kept as a path
     * separator; the body comes back as text through the scalars converter.
     */
    @GET("{fileId}")
    Flowable<retrofit2.Response<String>> getThetaImg(@Path("fileId") String fileId);

    /**
     * The raw body is returned unconverted so the caller can read the image bytes, and the caller
     * must close it.
     */
    @GET("{fileId}?type=thumb")
    Flowable<retrofit2.Response<ResponseBody>> getThumbnail(@Path("fileId") String fileId);

    /**
     * The leading slash resolves this path from the host root; with a base URL that is the bare
     * host, that is the same URL a relative path would give.
     */
    @POST("/osc/checkForUpdates")
    Flowable<retrofit2.Response<String>> checkForUpdates(@Body RequestBody request);

    @Streaming
    @POST("osc/commands/execute")
    Flowable<retrofit2.Response<ResponseBody>> getThetaLive(@Body RequestBody body);
/**********************THETA5无线相机命令*****************************/
    @POST("osc/commands/execute")
    Single<CommandExecuteRet> commandExecute(@Body Command command);

    /**
     * Gson writes the request object as the JSON body and parses the reply into the same result
     * type that commandExecute uses.
     */
    @POST("osc/commands/status")
    Single<CommandExecuteRet> commandStatus(@Body CommandStatusReqData statusReqData);

/**********************THETA5无线相机命令*****************************/



    class Companion {
        /**
         * create runs during class initialization and also assigns client, which has no
         * initializer, so that assignment is not overwritten afterwards.
         */
        static ThetaApi instance = create();
        static OkHttpClient client;

        private Companion() {
        }
    }


    /**
     * Instances handed out before an invalidate keep using their own client and address.
     */
    static ThetaApi getInstance() {
        return Companion.instance;

    }

    /**
     * Replaced on each create, so after invalidate this returns the new client.
     */
    static OkHttpClient getCurrentHttpClient() {
        return Companion.client;
    }

    static ThetaApi create() {
        String endpoint = "http://" + DeviceUtils.getInstance().getThetaDevice().ip + "/";

        String username = "THETA" + DeviceUtils.getInstance().getThetaDevice().username;
        String password = DeviceUtils.getInstance().getThetaDevice().num;


        // The logger discards every message, so the HEADERS level below produces no visible output;
        // it leaves bodies unread, so an endless one such as the live preview streams through.
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            @Override
            public void log(String message) {

            }
        });
        // set your desired log level
        logging.setLevel(HttpLoggingInterceptor.Level.HEADERS);


        // The authenticator answers 401 challenges with these credentials, the decorator stores
        // the result in authCache, and AuthenticationCacheInterceptor reuses it on later requests
        // to skip the challenge round trip.
        final DigestAuthenticator authenticator = new DigestAuthenticator(new Credentials(username, password));

        final ConcurrentHashMap<String, CachingAuthenticator> authCache = new ConcurrentHashMap<>();

        Companion.client = new OkHttpClient.Builder()
                .authenticator(new CachingAuthenticatorDecorator(authenticator, authCache))
                .addInterceptor(new AuthenticationCacheInterceptor(authCache))
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        // Any stored header is added before sending, and the first Authorization
                        // header in the response replaces it; a response without that header
                        // leaves the stored value unchanged.
                        Request.Builder builder = chain.request().newBuilder();


                        if (!TextUtils.isEmpty(ThetaManager.getInstance().getAuthHeader())) {
                            builder.addHeader(AUTH_HEADER_NAME, ThetaManager.getInstance().getAuthHeader());
                        }

                        Response response = chain.proceed(builder.build());


                        if (!response.headers(AUTH_HEADER_NAME).isEmpty()) {
                            ThetaManager.getInstance().setAuthHeader(response.headers(AUTH_HEADER_NAME).get(0));
                        }


                        return response;

                    }
                })
                .addNetworkInterceptor(logging)
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .build();

        // Scalars is registered before Gson, so String bodies are read as plain text and Gson
        // takes the other types.
        final Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(endpoint)
                .client(Companion.client)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        return retrofit.create(ThetaApi.class);

    }

    /**
     * Rebuilds from the current device settings and swaps the shared instance.
     */
    static void invalidate() {
        Companion.instance = ThetaApi.create();
    }

}
