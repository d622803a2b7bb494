/*
 * Wires the renting-house screen's objects: a model, view and presenter from one
 * RentingHouseModule, plus an AlpcerApi from ScanModule, all drawing on services of a parent
 * AppComponent. The Builder collects the modules. initialize links the providers into a chain that
 * ends in a members injector, and inject uses it to push the presenter into a
 * RentingHouseActivity. Nothing is built when the component is built; each object is created on
 * the first get() of its provider. Cached providers live per component instance, so one component
 * shares a single model, view, presenter and AlpcerApi with every caller.
 */
package com.lorrabex.scan.di.component;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.AppManager;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.widget.imageloader.ImageLoader;
import com.lorrabex.scan.di.module.RentingHouseModule;
import com.lorrabex.scan.di.module.RentingHouseModule_ProvideRentingHouseModelFactory;
import com.lorrabex.scan.di.module.RentingHouseModule_ProvideRentingHouseViewFactory;
import com.lorrabex.scan.di.module.ScanModule;
import com.lorrabex.scan.di.module.ScanModule_ProvideAlpcerFactory;
import com.lorrabex.scan.mvp.contract.RentingHouseContract;
import com.lorrabex.scan.mvp.model.RentingHouseModel;
import com.lorrabex.scan.mvp.model.RentingHouseModel_Factory;
import com.lorrabex.scan.mvp.presenter.RentingHousePresenter;
import com.lorrabex.scan.mvp.presenter.RentingHousePresenter_Factory;
import com.lorrabex.scan.mvp.ui.activity.RentingHouseActivity;
import com.lorrabex.scan.mvp.ui.activity.RentingHouseActivity_MembersInjector;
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
 * Each field is assigned once, in initialize, and read afterwards. Fields fed straight from
 * AppComponent ask it again on every get(). The DoubleCheck-wrapped ones keep the first result
 * they produce.
 */
public final class DaggerRentingHouseComponent implements RentingHouseComponent {
    private Provider<AppManager> appManagerProvider;
    private Provider<Application> applicationProvider;
    private Provider<Gson> gsonProvider;
    private Provider<ImageLoader> imageLoaderProvider;
    private Provider<OkHttpClient> okHttpClientProvider;
    private Provider<AlpcerApi> provideAlpcerProvider;
    private Provider<RentingHouseContract.Model> provideRentingHouseModelProvider;
    private Provider<RentingHouseContract.View> provideRentingHouseViewProvider;
    private MembersInjector<RentingHouseActivity> rentingHouseActivityMembersInjector;
    private Provider<RentingHouseModel> rentingHouseModelProvider;
    private Provider<RentingHousePresenter> rentingHousePresenterProvider;
    private Provider<IRepositoryManager> repositoryManagerProvider;
    private Provider<Retrofit.Builder> retrofitProvider;
    private Provider<RxErrorHandler> rxErrorHandlerProvider;

    /**
     * Private, so instances only come from Builder.build, which has already checked the required
     * inputs that initialize reads.
     */
    private DaggerRentingHouseComponent(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Order matters here: each factory keeps the provider objects passed to it at create time.
     * Every provider must therefore be assigned before a later line hands it on. Moving the
     * presenter line above the Alpcer line, for example, would hand the presenter factory a null
     * provider.
     */
    private void initialize(Builder builder) {
        // These three adapters feed the model. They hold the AppComponent reference, not its
        // values, so each get() calls back into it.
        repositoryManagerProvider = new com_jess_arms_di_component_AppComponent_repositoryManager(builder.appComponent);
        gsonProvider = new com_jess_arms_di_component_AppComponent_gson(builder.appComponent);
        applicationProvider = new com_jess_arms_di_component_AppComponent_application(builder.appComponent);
        // The noOp members injector means no field injection runs on the model after its
        // constructor. DoubleCheck keeps one model per component and is safe to call from several
        // threads.
        rentingHouseModelProvider = DoubleCheck.provider(RentingHouseModel_Factory.create(MembersInjectors.<RentingHouseModel>noOp(),
                repositoryManagerProvider, gsonProvider, applicationProvider));
        // The module receives the concrete model and exposes it as the contract type. Since this
        // is cached too, every request for RentingHouseContract.Model in this component yields
        // that same object.
        provideRentingHouseModelProvider = DoubleCheck.provider(RentingHouseModule_ProvideRentingHouseModelFactory.create(builder.rentingHouseModule,
                rentingHouseModelProvider));
        // The view depends on nothing but the module instance, so it comes from whatever the
        // module was given.
        provideRentingHouseViewProvider = DoubleCheck.provider(RentingHouseModule_ProvideRentingHouseViewFactory.create(builder.rentingHouseModule));
        // These five adapters are not cached. The presenter receives whatever AppComponent returns
        // at the moment the presenter is first built.
        rxErrorHandlerProvider = new com_jess_arms_di_component_AppComponent_rxErrorHandler(builder.appComponent);
        imageLoaderProvider = new com_jess_arms_di_component_AppComponent_imageLoader(builder.appComponent);
        appManagerProvider = new com_jess_arms_di_component_AppComponent_appManager(builder.appComponent);
        retrofitProvider = new com_jess_arms_di_component_AppComponent_retrofit(builder.appComponent);
        okHttpClientProvider = new com_jess_arms_di_component_AppComponent_okHttpClient(builder.appComponent);
        // ScanModule builds the AlpcerApi from the Retrofit builder, OkHttp client and Gson. It
        // reuses gsonProvider from the model line, so both read Gson from the same parent.
        provideAlpcerProvider = DoubleCheck.provider(ScanModule_ProvideAlpcerFactory.create(builder.scanModule,
                retrofitProvider, okHttpClientProvider, gsonProvider));
        // The presenter takes the contract-typed model and view rather than the concrete model,
        // plus five parent services and the AlpcerApi. Its first get() builds any of these cached
        // objects that do not exist yet.
        rentingHousePresenterProvider = DoubleCheck.provider(RentingHousePresenter_Factory.create(MembersInjectors.<RentingHousePresenter>noOp(),
                provideRentingHouseModelProvider, provideRentingHouseViewProvider,
                rxErrorHandlerProvider, applicationProvider, imageLoaderProvider,
                appManagerProvider, provideAlpcerProvider));
        // The injector draws from the cached presenter provider. Injecting two activities through
        // the same component therefore gives both the same presenter.
        rentingHouseActivityMembersInjector = RentingHouseActivity_MembersInjector.create(rentingHousePresenterProvider);
    }

    @Override
    public void inject(RentingHouseActivity activity) {
        // Can be called repeatedly; later calls reuse the cached presenter rather than building a
        // new one.
        rentingHouseActivityMembersInjector.injectMembers(activity);
    }

    /**
     * Returns the same AlpcerApi instance the presenter received, because both read
     * provideAlpcerProvider.
     */
    @Override
    public AlpcerApi alpcerApi() {
        return provideAlpcerProvider.get();
    }

    /**
     * Each nested adapter turns one AppComponent method into a Provider, so factories can depend
     * on parent services and on local providers in the same way.
     */
    private static class com_jess_arms_di_component_AppComponent_appManager implements Provider<AppManager> {
        private final AppComponent appComponent;

        com_jess_arms_di_component_AppComponent_appManager(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public AppManager get() {
            // A null from AppComponent surfaces here as a NullPointerException with this message,
            // at get() time rather than when the component is built.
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

    /**
     * Hands out AppComponent's Retrofit.Builder as is; ScanModule's factory receives the builder,
     * not a finished Retrofit.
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
     * Setters may be called in any order and more than once; the last value set is the one build
     * uses.
     */
    public static final class Builder {
        private AppComponent appComponent;
        private ScanModule scanModule;
        private RentingHouseModule rentingHouseModule;

        private Builder() {}

        /**
         * Checks run in this order. With neither RentingHouseModule nor AppComponent set, the
         * exception names the module, and the AppComponent error appears only once the module is
         * supplied.
         */
        public RentingHouseComponent build() {
            if (rentingHouseModule == null) {
                throw new IllegalStateException(RentingHouseModule.class.getCanonicalName() + " must be set");
            }
            // ScanModule is the only optional input; a default instance fills in when none was
            // given.
            if (scanModule == null) {
                scanModule = new ScanModule();
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            // Each call makes a separate component with its own cached model, presenter and API,
            // even from the same builder.
            return new DaggerRentingHouseComponent(this);
        }

        /**
         * A null argument is refused here with a NullPointerException, so build's null check only
         * catches a setter that was never called.
         */
        public Builder rentingHouseModule(RentingHouseModule rentingHouseModule) {
            this.rentingHouseModule = Preconditions.checkNotNull(rentingHouseModule);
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
