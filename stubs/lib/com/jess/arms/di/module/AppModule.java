// Stand-in for the MVPArms framework's app-wide Dagger module (com.jess.arms), written from this app's callers.
package com.jess.arms.di.module;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.AppManager;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.integration.RepositoryManager;
import com.jess.arms.widget.imageloader.ImageLoader;

import dagger.Module;
import dagger.Provides;

import java.util.concurrent.TimeUnit;

import javax.inject.Singleton;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

/**
 * The AppManager is made with the module, so it follows the activities from the application's
 * start on.
 */
@Module
public class AppModule {
    private static final int TIME_OUT_SECONDS = 10;

    private final Application mApplication;
    private final AppManager mAppManager;

    public AppModule(Application application) {
        this.mApplication = application;
        this.mAppManager = new AppManager(application);
    }

    @Singleton
    @Provides
    Application provideApplication() {
        return mApplication;
    }

    @Singleton
    @Provides
    AppManager provideAppManager() {
        return mAppManager;
    }

    @Singleton
    @Provides
    IRepositoryManager provideRepositoryManager() {
        return new RepositoryManager();
    }

    @Singleton
    @Provides
    RxErrorHandler provideRxErrorHandler() {
        return new RxErrorHandler();
    }

    @Singleton
    @Provides
    ImageLoader provideImageLoader() {
        return new ImageLoader();
    }

    @Singleton
    @Provides
    Gson provideGson() {
        return new Gson();
    }

    @Singleton
    @Provides
    OkHttpClient provideOkHttpClient() {
        return new OkHttpClient.Builder()
                .connectTimeout(TIME_OUT_SECONDS, TimeUnit.SECONDS)
                .readTimeout(TIME_OUT_SECONDS, TimeUnit.SECONDS)
                .build();
    }

    /** Unscoped: every caller gets a builder of its own. */
    @Provides
    Retrofit.Builder provideRetrofitBuilder() {
        return new Retrofit.Builder();
    }
}
