/*
 * Assembles the dependencies for the withdrawal records screen. Builder.build checks that a
 * WithdrawalRecordsModule and an AppComponent were supplied and fills in a default ScanModule; the
 * constructor then links providers in dependency order. Objects owned by the AppComponent are
 * reached through adapter providers that call it again on each request and reject null. The
 * records model, its contract binding, the view, the AlpcerApi and the presenter are each wrapped
 * in DoubleCheck, so one of each exists per component and is made only when first requested.
 * Activities receive the presenter through inject, and alpcerApi returns the cached API.
 */
package com.lorrabex.scan.di.component;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.AppManager;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.widget.imageloader.ImageLoader;
import com.lorrabex.scan.di.module.ScanModule;
import com.lorrabex.scan.di.module.ScanModule_ProvideAlpcerFactory;
import com.lorrabex.scan.di.module.WithdrawalRecordsModule;
import com.lorrabex.scan.di.module.WithdrawalRecordsModule_ProvideWithdrawalRecordsModelFactory;
import com.lorrabex.scan.di.module.WithdrawalRecordsModule_ProvideWithdrawalRecordsViewFactory;
import com.lorrabex.scan.mvp.contract.WithdrawalRecordsContract;
import com.lorrabex.scan.mvp.model.WithdrawalRecordsModel;
import com.lorrabex.scan.mvp.model.WithdrawalRecordsModel_Factory;
import com.lorrabex.scan.mvp.presenter.WithdrawalRecordsPresenter;
import com.lorrabex.scan.mvp.presenter.WithdrawalRecordsPresenter_Factory;
import com.lorrabex.scan.mvp.ui.activity.WithdrawalRecordsActivity;
import com.lorrabex.scan.mvp.ui.activity.WithdrawalRecordsActivity_MembersInjector;
import com.lorrabex.scan.retrofit.AlpcerApi;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * Reachable only through builder(); every provider field is set once in initialize and never
 * reassigned.
 */
public final class DaggerWithdrawalRecordsComponent implements WithdrawalRecordsComponent {
    private Provider<AppManager> appManagerProvider;
    private Provider<Application> applicationProvider;
    private Provider<Gson> gsonProvider;
    private Provider<ImageLoader> imageLoaderProvider;
    private Provider<OkHttpClient> okHttpClientProvider;
    /**
     * Cached API shared between the presenter factory and alpcerApi, so both see one object per
     * component.
     */
    private Provider<AlpcerApi> provideAlpcerProvider;
    private Provider<WithdrawalRecordsContract.Model> provideWithdrawalRecordsModelProvider;
    private Provider<WithdrawalRecordsContract.View> provideWithdrawalRecordsViewProvider;
    private Provider<IRepositoryManager> repositoryManagerProvider;
    private Provider<Retrofit.Builder> retrofitProvider;
    private Provider<RxErrorHandler> rxErrorHandlerProvider;
    /**
     * Writes the presenter into a WithdrawalRecordsActivity; it reads the cached presenter
     * provider, so two activities injected through one component share a presenter.
     */
    private MembersInjector<WithdrawalRecordsActivity> withdrawalRecordsActivityMembersInjector;
    private Provider<WithdrawalRecordsModel> withdrawalRecordsModelProvider;
    private Provider<WithdrawalRecordsPresenter> withdrawalRecordsPresenterProvider;

    /**
     * Runs only from Builder.build, after the module checks have passed; it wires providers
     * without constructing any dependency yet.
     */
    private DaggerWithdrawalRecordsComponent(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Each statement may use only providers assigned above it, because a factory keeps the
     * provider reference it receives at creation. For example, the presenter factory needs the
     * model, view, error handler, application, image loader, app manager and API providers to be
     * non-null by then, or its first get throws NullPointerException.
     */
    private void initialize(Builder builder) {
        repositoryManagerProvider = new com_jess_arms_di_component_AppComponent_repositoryManager(builder.appComponent);
        gsonProvider = new com_jess_arms_di_component_AppComponent_gson(builder.appComponent);
        applicationProvider = new com_jess_arms_di_component_AppComponent_application(builder.appComponent);
        // Gets its repository manager, Gson and application from the AppComponent adapters. The
        // no-op injector means no member injection follows construction, and DoubleCheck keeps a
        // single model.
        withdrawalRecordsModelProvider = DoubleCheck.provider(WithdrawalRecordsModel_Factory.create(MembersInjectors.<WithdrawalRecordsModel>noOp(),
                repositoryManagerProvider, gsonProvider, applicationProvider));
        // Binds the concrete model to WithdrawalRecordsContract.Model through the module passed to
        // the builder.
        provideWithdrawalRecordsModelProvider = DoubleCheck.provider(WithdrawalRecordsModule_ProvideWithdrawalRecordsModelFactory.create(builder.withdrawalRecordsModule,
                withdrawalRecordsModelProvider));
        // Both this binding and the one above read from builder.withdrawalRecordsModule, which
        // build guarantees is non-null.
        provideWithdrawalRecordsViewProvider = DoubleCheck.provider(WithdrawalRecordsModule_ProvideWithdrawalRecordsViewFactory.create(builder.withdrawalRecordsModule));
        // Unlike the scoped providers, these adapters cache nothing: every get goes back to the
        // AppComponent.
        rxErrorHandlerProvider = new com_jess_arms_di_component_AppComponent_rxErrorHandler(builder.appComponent);
        imageLoaderProvider = new com_jess_arms_di_component_AppComponent_imageLoader(builder.appComponent);
        appManagerProvider = new com_jess_arms_di_component_AppComponent_appManager(builder.appComponent);
        retrofitProvider = new com_jess_arms_di_component_AppComponent_retrofit(builder.appComponent);
        okHttpClientProvider = new com_jess_arms_di_component_AppComponent_okHttpClient(builder.appComponent);
        // Uses the scanModule that build defaulted when none was set, together with the
        // AppComponent's Retrofit builder, OkHttp client and Gson.
        provideAlpcerProvider = DoubleCheck.provider(ScanModule_ProvideAlpcerFactory.create(builder.scanModule,
                retrofitProvider, okHttpClientProvider, gsonProvider));
        // Lazily creates one presenter per component from its seven providers the first time the
        // activity is injected or the provider is read.
        withdrawalRecordsPresenterProvider = DoubleCheck.provider(WithdrawalRecordsPresenter_Factory.create(MembersInjectors.<WithdrawalRecordsPresenter>noOp(),
                provideWithdrawalRecordsModelProvider, provideWithdrawalRecordsViewProvider,
                rxErrorHandlerProvider, applicationProvider, imageLoaderProvider,
                appManagerProvider, provideAlpcerProvider));
        withdrawalRecordsActivityMembersInjector = WithdrawalRecordsActivity_MembersInjector.create(withdrawalRecordsPresenterProvider);
    }

    @Override
    public void inject(WithdrawalRecordsActivity activity) {
        // Call after build; the first call creates the presenter and later calls reuse it.
        withdrawalRecordsActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public AlpcerApi alpcerApi() {
        // May be called before or after inject; either way the API is built once and the same
        // instance is returned from then on.
        return provideAlpcerProvider.get();
    }

    /**
     * Turns AppComponent.appManager into a Provider: get re-reads it every time and throws
     * NullPointerException with the message below on null. The seven adapters that follow do the
     * same for the application, Gson, image loader, OkHttp client, repository manager, Retrofit
     * builder and error handler.
     */
    private static class com_jess_arms_di_component_AppComponent_appManager implements Provider<AppManager> {
        private final AppComponent appComponent;

        com_jess_arms_di_component_AppComponent_appManager(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public AppManager get() {
            return Preconditions.checkNotNull(appComponent.appManager(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }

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

    private static class com_jess_arms_di_component_AppComponent_imageLoader implements Provider<ImageLoader> {
        private final AppComponent appComponent;

        com_jess_arms_di_component_AppComponent_imageLoader(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public ImageLoader get() {
            return Preconditions.checkNotNull(appComponent.imageLoader(),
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

    private static class com_jess_arms_di_component_AppComponent_repositoryManager implements Provider<IRepositoryManager> {
        private final AppComponent appComponent;

        com_jess_arms_di_component_AppComponent_repositoryManager(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public IRepositoryManager get() {
            return Preconditions.checkNotNull(appComponent.repositoryManager(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }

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

    private static class com_jess_arms_di_component_AppComponent_rxErrorHandler implements Provider<RxErrorHandler> {
        private final AppComponent appComponent;

        com_jess_arms_di_component_AppComponent_rxErrorHandler(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public RxErrorHandler get() {
            return Preconditions.checkNotNull(appComponent.rxErrorHandler(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Setters reject null with NullPointerException, return the builder for chaining and overwrite
     * any earlier value.
     */
    public static final class Builder {
        private AppComponent appComponent;
        private ScanModule scanModule;
        private WithdrawalRecordsModule withdrawalRecordsModule;

        private Builder() {}

        /**
         * Validates in this order: records module, then the scan module default, then the app
         * component. For example, builder().withdrawalRecordsModule(m).build() with no app
         * component throws IllegalStateException naming AppComponent, while leaving out scanModule
         * is allowed.
         */
        public WithdrawalRecordsComponent build() {
            if (withdrawalRecordsModule == null) {
                throw new IllegalStateException(WithdrawalRecordsModule.class.getCanonicalName() + " must be set");
            }
            if (scanModule == null) {
                scanModule = new ScanModule();
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerWithdrawalRecordsComponent(this);
        }

        public Builder withdrawalRecordsModule(WithdrawalRecordsModule withdrawalRecordsModule) {
            this.withdrawalRecordsModule = Preconditions.checkNotNull(withdrawalRecordsModule);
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
