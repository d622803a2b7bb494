/*
 * Wires WithdrawalApplyActivity to a presenter that receives an AlpcerApi along with its model and
 * view. The Builder requires a WithdrawalApplyModule and an AppComponent, and falls back to a new
 * ScanModule when none is supplied. initialize assigns providers bottom-up: AppComponent adapters
 * feed the model factory, the Retrofit builder, OkHttp client and Gson adapters feed the
 * ScanModule factory for AlpcerApi, and everything meets in the presenter factory. The DoubleCheck
 * wrappers give one instance of each per component, so alpcerApi() and any get() made for the
 * presenter yield the same API object.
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
import com.lorrabex.scan.di.module.WithdrawalApplyModule;
import com.lorrabex.scan.di.module.WithdrawalApplyModule_ProvideWithdrawalApplyModelFactory;
import com.lorrabex.scan.di.module.WithdrawalApplyModule_ProvideWithdrawalApplyViewFactory;
import com.lorrabex.scan.mvp.contract.WithdrawalApplyContract;
import com.lorrabex.scan.mvp.model.WithdrawalApplyModel;
import com.lorrabex.scan.mvp.model.WithdrawalApplyModel_Factory;
import com.lorrabex.scan.mvp.presenter.WithdrawalApplyPresenter;
import com.lorrabex.scan.mvp.presenter.WithdrawalApplyPresenter_Factory;
import com.lorrabex.scan.mvp.ui.activity.WithdrawalApplyActivity;
import com.lorrabex.scan.mvp.ui.activity.WithdrawalApplyActivity_MembersInjector;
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
 * Every field is set once in initialize; no other code in this class writes them.
 */
public final class DaggerWithdrawalApplyComponent implements WithdrawalApplyComponent {
    private Provider<AppManager> appManagerProvider;
    private Provider<Application> applicationProvider;
    private Provider<Gson> gsonProvider;
    private Provider<ImageLoader> imageLoaderProvider;
    private Provider<OkHttpClient> okHttpClientProvider;
    /**
     * One cached AlpcerApi provider serves both the presenter factory and alpcerApi().
     */
    private Provider<AlpcerApi> provideAlpcerProvider;
    private Provider<WithdrawalApplyContract.Model> provideWithdrawalApplyModelProvider;
    private Provider<WithdrawalApplyContract.View> provideWithdrawalApplyViewProvider;
    private Provider<IRepositoryManager> repositoryManagerProvider;
    /**
     * Supplies a Retrofit.Builder, not a built Retrofit instance, to the ScanModule factory.
     */
    private Provider<Retrofit.Builder> retrofitProvider;
    private Provider<RxErrorHandler> rxErrorHandlerProvider;
    /**
     * Assigned last because it captures the presenter provider at creation.
     */
    private MembersInjector<WithdrawalApplyActivity> withdrawalApplyActivityMembersInjector;
    private Provider<WithdrawalApplyModel> withdrawalApplyModelProvider;
    private Provider<WithdrawalApplyPresenter> withdrawalApplyPresenterProvider;

    private DaggerWithdrawalApplyComponent(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Factories keep the provider objects they are handed, so each provider has to be assigned
     * before any factory that takes it. A reordered line would pass null. AppComponent is not
     * queried until some get() runs.
     */
    private void initialize(Builder builder) {
        repositoryManagerProvider = new com_jess_arms_di_component_AppComponent_repositoryManager(builder.appComponent);
        gsonProvider = new com_jess_arms_di_component_AppComponent_gson(builder.appComponent);
        applicationProvider = new com_jess_arms_di_component_AppComponent_application(builder.appComponent);
        // The model is constructed once per component; the no-op members injector performs no
        // field injection after construction.
        withdrawalApplyModelProvider = DoubleCheck.provider(WithdrawalApplyModel_Factory.create(MembersInjectors.<WithdrawalApplyModel>noOp(),
                repositoryManagerProvider, gsonProvider, applicationProvider));
        // The contract binding wraps the concrete model provider and is cached as well.
        provideWithdrawalApplyModelProvider = DoubleCheck.provider(WithdrawalApplyModule_ProvideWithdrawalApplyModelFactory.create(builder.withdrawalApplyModule,
                withdrawalApplyModelProvider));
        // The view binding needs nothing but the module instance.
        provideWithdrawalApplyViewProvider = DoubleCheck.provider(WithdrawalApplyModule_ProvideWithdrawalApplyViewFactory.create(builder.withdrawalApplyModule));
        rxErrorHandlerProvider = new com_jess_arms_di_component_AppComponent_rxErrorHandler(builder.appComponent);
        imageLoaderProvider = new com_jess_arms_di_component_AppComponent_imageLoader(builder.appComponent);
        appManagerProvider = new com_jess_arms_di_component_AppComponent_appManager(builder.appComponent);
        // These two adapters and gsonProvider must be ready before the ScanModule factory captures
        // them; Gson comes through the same adapter the model uses.
        retrofitProvider = new com_jess_arms_di_component_AppComponent_retrofit(builder.appComponent);
        okHttpClientProvider = new com_jess_arms_di_component_AppComponent_okHttpClient(builder.appComponent);
        // builder.scanModule cannot be null here since build fills in a default.
        provideAlpcerProvider = DoubleCheck.provider(ScanModule_ProvideAlpcerFactory.create(builder.scanModule,
                retrofitProvider, okHttpClientProvider, gsonProvider));
        // The presenter takes seven providers and is cached. For example, two inject calls on one
        // component give both activities a single presenter sharing one model, view and AlpcerApi.
        withdrawalApplyPresenterProvider = DoubleCheck.provider(WithdrawalApplyPresenter_Factory.create(MembersInjectors.<WithdrawalApplyPresenter>noOp(),
                provideWithdrawalApplyModelProvider, provideWithdrawalApplyViewProvider,
                rxErrorHandlerProvider, applicationProvider, imageLoaderProvider,
                appManagerProvider, provideAlpcerProvider));
        withdrawalApplyActivityMembersInjector = WithdrawalApplyActivity_MembersInjector.create(withdrawalApplyPresenterProvider);
    }

    /**
     * The first call builds the presenter chain down to the AppComponent lookups; repeat calls
     * reuse the cached instances.
     */
    @Override
    public void inject(WithdrawalApplyActivity activity) {
        withdrawalApplyActivityMembersInjector.injectMembers(activity);
    }

    /**
     * The first call creates the API via ScanModule and caches it. A null Retrofit builder, OkHttp
     * client or Gson from AppComponent makes it throw a NullPointerException instead.
     */
    @Override
    public AlpcerApi alpcerApi() {
        return provideAlpcerProvider.get();
    }

    /**
     * Wraps an AppComponent getter as a Provider; every get() calls the getter again, since this
     * adapter caches nothing.
     */
    private static class com_jess_arms_di_component_AppComponent_appManager implements Provider<AppManager> {
        private final AppComponent appComponent;

        com_jess_arms_di_component_AppComponent_appManager(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public AppManager get() {
            // A null from AppComponent is reported here with this message instead of failing later
            // inside a constructor.
            return Preconditions.checkNotNull(appComponent.appManager(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Application adapter, given to both model and presenter factories.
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
     * Gson adapter, used by the model factory and the ScanModule factory.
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
     * ImageLoader adapter, given only to the presenter factory.
     */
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

    /**
     * OkHttpClient adapter, consumed only by the ScanModule factory.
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
     * Repository manager adapter, consumed only by the model factory.
     */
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

    /**
     * Adapter for AppComponent.retrofit(), whose type is a Retrofit.Builder.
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
     * Error handler adapter for the presenter factory.
     */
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
     * Only the apply module and AppComponent are required; ScanModule may be left unset.
     */
    public static final class Builder {
        private AppComponent appComponent;
        private ScanModule scanModule;
        private WithdrawalApplyModule withdrawalApplyModule;

        private Builder() {}

        /**
         * Order of checks: module, then the ScanModule default, then AppComponent. For example, an
         * empty Builder fails naming WithdrawalApplyModule, and one missing only AppComponent
         * fails naming AppComponent.
         */
        public WithdrawalApplyComponent build() {
            if (withdrawalApplyModule == null) {
                throw new IllegalStateException(WithdrawalApplyModule.class.getCanonicalName() + " must be set");
            }
            // The default keeps initialize from passing a null ScanModule to its factory.
            if (scanModule == null) {
                scanModule = new ScanModule();
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerWithdrawalApplyComponent(this);
        }

        public Builder withdrawalApplyModule(WithdrawalApplyModule withdrawalApplyModule) {
            // checkNotNull rejects null at the call, so build's checks only catch a setter never
            // called; a repeated call replaces the earlier value.
            this.withdrawalApplyModule = Preconditions.checkNotNull(withdrawalApplyModule);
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
