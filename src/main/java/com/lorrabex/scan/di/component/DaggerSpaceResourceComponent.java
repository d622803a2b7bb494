/*
 * Wires SpaceResourceActivity to an AppComponent, a required SpaceResourceModule and an optional
 * ScanModule. initialize() wraps four AppComponent accessors in uncached adapters and passes the
 * Retrofit builder, OkHttp client and Gson to scanModule to get a cached AlpcerApi. It then
 * combines that API with the cached view and the Application into a cached presenter. No model or
 * repository manager is involved, because the presenter takes the API directly. alpcerApi()
 * returns the same AlpcerApi instance the presenter holds.
 */
package com.lorrabex.scan.di.component;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.di.component.AppComponent;
import com.lorrabex.scan.di.module.ScanModule;
import com.lorrabex.scan.di.module.ScanModule_ProvideAlpcerFactory;
import com.lorrabex.scan.di.module.SpaceResourceModule;
import com.lorrabex.scan.di.module.SpaceResourceModule_ProvideSpaceResourceViewFactory;
import com.lorrabex.scan.mvp.contract.SpaceResourceContract;
import com.lorrabex.scan.mvp.presenter.SpaceResourcePresenter;
import com.lorrabex.scan.mvp.presenter.SpaceResourcePresenter_Factory;
import com.lorrabex.scan.mvp.ui.activity.SpaceResourceActivity;
import com.lorrabex.scan.mvp.ui.activity.SpaceResourceActivity_MembersInjector;
import com.lorrabex.scan.retrofit.AlpcerApi;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class DaggerSpaceResourceComponent implements SpaceResourceComponent {
    /**
     * Only provideAlpcerProvider, provideSpaceResourceViewProvider and
     * spaceResourcePresenterProvider cache their result; the others query the AppComponent on
     * every get().
     */
    private Provider<Application> applicationProvider;
    private Provider<Gson> gsonProvider;
    private Provider<OkHttpClient> okHttpClientProvider;
    private Provider<AlpcerApi> provideAlpcerProvider;
    private Provider<SpaceResourceContract.View> provideSpaceResourceViewProvider;
    private Provider<Retrofit.Builder> retrofitProvider;
    private MembersInjector<SpaceResourceActivity> spaceResourceActivityMembersInjector;
    private Provider<SpaceResourcePresenter> spaceResourcePresenterProvider;

    /**
     * Reached only through build(), which has already checked spaceResourceModule and
     * appComponent.
     */
    private DaggerSpaceResourceComponent(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * The Retrofit, OkHttp and Gson adapters must exist before provideAlpcerProvider, whose
     * factory takes them. applicationProvider only has to precede the presenter.
     */
    private void initialize(Builder builder) {
        retrofitProvider = new com_jess_arms_di_component_AppComponent_retrofit(builder.appComponent);
        okHttpClientProvider = new com_jess_arms_di_component_AppComponent_okHttpClient(builder.appComponent);
        gsonProvider = new com_jess_arms_di_component_AppComponent_gson(builder.appComponent);
        // Cached, so alpcerApi() and the presenter share one AlpcerApi per component.
        provideAlpcerProvider = DoubleCheck.provider(ScanModule_ProvideAlpcerFactory.create(builder.scanModule,
                retrofitProvider, okHttpClientProvider, gsonProvider));
        // The view depends only on spaceResourceModule and is cached for the life of the
        // component.
        provideSpaceResourceViewProvider = DoubleCheck.provider(SpaceResourceModule_ProvideSpaceResourceViewFactory.create(builder.spaceResourceModule));
        applicationProvider = new com_jess_arms_di_component_AppComponent_application(builder.appComponent);
        // Arguments follow the factory's order: API, view, Application. Caching means repeated
        // injections share one presenter.
        spaceResourcePresenterProvider = DoubleCheck.provider(SpaceResourcePresenter_Factory.create(MembersInjectors.<SpaceResourcePresenter>noOp(),
                provideAlpcerProvider, provideSpaceResourceViewProvider, applicationProvider));
        // The activity receives only the presenter from this component.
        spaceResourceActivityMembersInjector = SpaceResourceActivity_MembersInjector.create(spaceResourcePresenterProvider);
    }

    /**
     * Each call sets the cached presenter on the given activity.
     */
    @Override
    public void inject(SpaceResourceActivity activity) {
        spaceResourceActivityMembersInjector.injectMembers(activity);
    }

    /**
     * Runs scanModule's factory on first use, unless the presenter already triggered it, and
     * returns the same object afterwards.
     */
    @Override
    public AlpcerApi alpcerApi() {
        return provideAlpcerProvider.get();
    }

    /**
     * Uncached Application adapter; a null from the AppComponent throws NullPointerException
     * instead of reaching the presenter.
     */
    private static class com_jess_arms_di_component_AppComponent_application implements Provider<Application> {
        private final AppComponent appComponent;

        com_jess_arms_di_component_AppComponent_application(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public Application get() {
            return Preconditions.checkNotNull(appComponent.application(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Gson adapter, passed only to the AlpcerApi factory.
     */
    private static class com_jess_arms_di_component_AppComponent_gson implements Provider<Gson> {
        private final AppComponent appComponent;

        com_jess_arms_di_component_AppComponent_gson(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public Gson get() {
            return Preconditions.checkNotNull(appComponent.gson(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * OkHttpClient adapter, passed only to the AlpcerApi factory.
     */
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
     * Supplies the Retrofit.Builder the AlpcerApi factory builds from.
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

    /**
     * Setters reject null immediately and return this; a later call to the same setter replaces
     * the earlier value.
     */
    public static final class Builder {
        private AppComponent appComponent;
        private ScanModule scanModule;
        private SpaceResourceModule spaceResourceModule;

        private Builder() {}

        /**
         * A missing spaceResourceModule fails before anything else. A missing scanModule is then
         * defaulted to new ScanModule(), and only after that is appComponent checked. Each build()
         * call creates a component with its own caches.
         */
        public SpaceResourceComponent build() {
            if (spaceResourceModule == null) {
                throw new IllegalStateException(SpaceResourceModule.class.getCanonicalName() + " must be set");
            }
            if (scanModule == null) {
                scanModule = new ScanModule();
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerSpaceResourceComponent(this);
        }

        public Builder spaceResourceModule(SpaceResourceModule spaceResourceModule) {
            // A null argument throws NullPointerException here instead of at build().
            this.spaceResourceModule = Preconditions.checkNotNull(spaceResourceModule);
            return this;
        }

        public Builder scanModule(ScanModule scanModule) {
            this.scanModule = Preconditions.checkNotNull(scanModule);
            return this;
        }

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }
}
