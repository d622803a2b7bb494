/*
 * Supplies two network APIs, ScanApi and AlpcerApi, each built by ScanModule from AppComponent's
 * Retrofit builder, OkHttp client and Gson. The Builder defaults ScanModule and requires the
 * parent component. initialize wires three pass-through providers into two cached factories, and
 * the two getters read from those. Each API is created on its first request and reused afterwards
 * for this component instance.
 */
package com.lorrabex.scan.di.component;

import com.google.gson.Gson;
import com.jess.arms.di.component.AppComponent;
import com.lorrabex.scan.di.module.ScanModule;
import com.lorrabex.scan.di.module.ScanModule_ProvideAlpcerFactory;
import com.lorrabex.scan.di.module.ScanModule_ProvideThetaFactory;
import com.lorrabex.scan.retrofit.AlpcerApi;
import com.lorrabex.scan.retrofit.ScanApi;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * Has no presenter or activity injection; its only outputs are the two API getters.
 */
public final class DaggerScanComponent implements ScanComponent {
    private Provider<Gson> gsonProvider;
    private Provider<OkHttpClient> okHttpClientProvider;
    private Provider<AlpcerApi> provideAlpcerProvider;
    private Provider<ScanApi> provideThetaProvider;
    private Provider<Retrofit.Builder> retrofitProvider;

    private DaggerScanComponent(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * The three adapters are assigned first because both factories below keep references to them.
     * Both APIs therefore read the same parent services.
     */
    private void initialize(Builder builder) {
        retrofitProvider = new com_jess_arms_di_component_AppComponent_retrofit(builder.appComponent);
        okHttpClientProvider = new com_jess_arms_di_component_AppComponent_okHttpClient(builder.appComponent);
        gsonProvider = new com_jess_arms_di_component_AppComponent_gson(builder.appComponent);
        // The Theta factory yields the ScanApi returned by getScanApi. DoubleCheck caps it at one
        // instance per component.
        provideThetaProvider = DoubleCheck.provider(ScanModule_ProvideThetaFactory.create(builder.scanModule,
                retrofitProvider, okHttpClientProvider, gsonProvider));
        // Cached separately from the ScanApi, so requesting one API never builds the other.
        provideAlpcerProvider = DoubleCheck.provider(ScanModule_ProvideAlpcerFactory.create(builder.scanModule,
                retrofitProvider, okHttpClientProvider, gsonProvider));
    }

    @Override
    public ScanApi getScanApi() {
        // The first call builds the ScanApi; later calls return that same object.
        return provideThetaProvider.get();
    }

    @Override
    public AlpcerApi getAlpcerApi() {
        return provideAlpcerProvider.get();
    }

    /**
     * Forwards to AppComponent.gson() on every get(); the cached factories above read it only when
     * they first build.
     */
    private static class com_jess_arms_di_component_AppComponent_gson implements Provider<Gson> {
        private final AppComponent appComponent;

        com_jess_arms_di_component_AppComponent_gson(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public Gson get() {
            // Throws NullPointerException with this message if the parent returns null.
            return Preconditions.checkNotNull(appComponent.gson(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class com_jess_arms_di_component_AppComponent_okHttpClient implements Provider<OkHttpClient> {
        private final AppComponent appComponent;

        com_jess_arms_di_component_AppComponent_okHttpClient(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public OkHttpClient get() {
            return Preconditions.checkNotNull(appComponent.okHttpClient(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Exposes the parent's Retrofit.Builder itself, not a built Retrofit, to both factories.
     */
    private static class com_jess_arms_di_component_AppComponent_retrofit implements Provider<Retrofit.Builder> {
        private final AppComponent appComponent;

        com_jess_arms_di_component_AppComponent_retrofit(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public Retrofit.Builder get() {
            return Preconditions.checkNotNull(appComponent.retrofit(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }

    public static final class Builder {
        private AppComponent appComponent;
        private ScanModule scanModule;

        private Builder() {}

        /**
         * No screen module is needed. Only AppComponent must be set, and ScanModule falls back to
         * a default instance.
         */
        public ScanComponent build() {
            if (scanModule == null) {
                scanModule = new ScanModule();
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerScanComponent(this);
        }

        /**
         * Null is refused here with a NullPointerException, leaving build's check to catch only an
         * unset value.
         */
        public Builder scanModule(ScanModule scanModule) {
            this.scanModule = Preconditions.checkNotNull(scanModule);
            return this;
        }

        /**
         * Stored as given; build fails with IllegalStateException if this was never called.
         */
        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }
}
