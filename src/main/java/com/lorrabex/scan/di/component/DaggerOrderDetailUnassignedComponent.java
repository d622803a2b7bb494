/*
 * Assembles what OrderDetailUnassignedActivity needs. A Builder collects an AppComponent, an
 * OrderDetailUnassignedModule and an optional ScanModule, and build() checks them before the
 * private constructor calls initialize(). initialize() joins AppComponent-backed providers to
 * DoubleCheck-cached providers for the model, view, AlpcerApi and presenter, so each is made at
 * most once per component. Callers then use inject(activity) to fill the presenter field, or
 * alpcerApi() to get the AlpcerApi instance the presenter was given.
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
import com.lorrabex.scan.di.module.OrderDetailUnassignedModule;
import com.lorrabex.scan.di.module.OrderDetailUnassignedModule_ProvideOrderDetailUnassignedModelFactory;
import com.lorrabex.scan.di.module.OrderDetailUnassignedModule_ProvideOrderDetailUnassignedViewFactory;
import com.lorrabex.scan.mvp.contract.OrderDetailUnassignedContract;
import com.lorrabex.scan.mvp.model.OrderDetailUnassignedModel;
import com.lorrabex.scan.mvp.model.OrderDetailUnassignedModel_Factory;
import com.lorrabex.scan.mvp.presenter.OrderDetailUnassignedPresenter;
import com.lorrabex.scan.mvp.presenter.OrderDetailUnassignedPresenter_Factory;
import com.lorrabex.scan.mvp.ui.activity.OrderDetailUnassignedActivity;
import com.lorrabex.scan.mvp.ui.activity.OrderDetailUnassignedActivity_MembersInjector;
import com.lorrabex.scan.retrofit.AlpcerApi;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class DaggerOrderDetailUnassignedComponent implements OrderDetailUnassignedComponent {
    /**
     * The AppComponent wrapper providers make a fresh call to the AppComponent on each get(). The
     * DoubleCheck providers return their first result for the rest of the component's life.
     */
    private Provider<AppManager> appManagerProvider;
    private Provider<Application> applicationProvider;
    private Provider<Gson> gsonProvider;
    private Provider<ImageLoader> imageLoaderProvider;
    private Provider<OkHttpClient> okHttpClientProvider;
    private Provider<AlpcerApi> provideAlpcerProvider;
    /**
     * The model as seen through OrderDetailUnassignedContract, produced by the module from the
     * concrete model provider.
     */
    private Provider<OrderDetailUnassignedContract.Model> provideOrderDetailUnassignedModelProvider;
    private Provider<OrderDetailUnassignedContract.View> provideOrderDetailUnassignedViewProvider;
    private Provider<IRepositoryManager> repositoryManagerProvider;
    private Provider<Retrofit.Builder> retrofitProvider;
    private Provider<RxErrorHandler> rxErrorHandlerProvider;
    /**
     * Fills the activity's fields from orderDetailUnassignedPresenterProvider; every activity
     * injected through one component gets the same presenter.
     */
    private MembersInjector<OrderDetailUnassignedActivity> orderDetailUnassignedActivityMembersInjector;
    private Provider<OrderDetailUnassignedModel> orderDetailUnassignedModelProvider;
    private Provider<OrderDetailUnassignedPresenter> orderDetailUnassignedPresenterProvider;

    /**
     * Private; only Builder.build() calls it, after the required module and AppComponent have been
     * checked.
     */
    private DaggerOrderDetailUnassignedComponent(Builder builder) {
        initialize(builder);
    }

    /**
     * Each Builder leads to its own component, and components never share cached model, view,
     * presenter or AlpcerApi.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Assignment order is required. A create call copies the provider fields as they are at that
     * point, so a field used by a later line must be set first. If okHttpClientProvider were set
     * after the ScanModule_ProvideAlpcerFactory call, that factory would receive null. The
     * AppComponent is not queried here; the wrappers only keep the reference.
     */
    private void initialize(Builder builder) {
        repositoryManagerProvider = new com_jess_arms_di_component_AppComponent_repositoryManager(builder.appComponent);
        gsonProvider = new com_jess_arms_di_component_AppComponent_gson(builder.appComponent);
        applicationProvider = new com_jess_arms_di_component_AppComponent_application(builder.appComponent);
        // noOp gives the model no field injection; it is built only from the repository manager,
        // Gson and Application. After the first get(), DoubleCheck keeps returning that same
        // model.
        orderDetailUnassignedModelProvider = DoubleCheck.provider(OrderDetailUnassignedModel_Factory.create(MembersInjectors.<OrderDetailUnassignedModel>noOp(),
                repositoryManagerProvider, gsonProvider, applicationProvider));
        // The module wraps the cached concrete model as the contract type, and DoubleCheck caches
        // that result as well.
        provideOrderDetailUnassignedModelProvider = DoubleCheck.provider(OrderDetailUnassignedModule_ProvideOrderDetailUnassignedModelFactory.create(builder.orderDetailUnassignedModule,
                orderDetailUnassignedModelProvider));
        // The view needs nothing but the module and is produced once per component.
        provideOrderDetailUnassignedViewProvider = DoubleCheck.provider(OrderDetailUnassignedModule_ProvideOrderDetailUnassignedViewFactory.create(builder.orderDetailUnassignedModule));
        rxErrorHandlerProvider = new com_jess_arms_di_component_AppComponent_rxErrorHandler(builder.appComponent);
        imageLoaderProvider = new com_jess_arms_di_component_AppComponent_imageLoader(builder.appComponent);
        appManagerProvider = new com_jess_arms_di_component_AppComponent_appManager(builder.appComponent);
        retrofitProvider = new com_jess_arms_di_component_AppComponent_retrofit(builder.appComponent);
        okHttpClientProvider = new com_jess_arms_di_component_AppComponent_okHttpClient(builder.appComponent);
        // ScanModule makes AlpcerApi from the Retrofit builder, OkHttpClient and Gson. When no
        // ScanModule was set, the one defaulted in build() is used. Caching keeps alpcerApi() and
        // the presenter on one instance.
        provideAlpcerProvider = DoubleCheck.provider(ScanModule_ProvideAlpcerFactory.create(builder.scanModule,
                retrofitProvider, okHttpClientProvider, gsonProvider));
        // The presenter takes seven inputs, in this order: model, view, RxErrorHandler,
        // Application, ImageLoader, AppManager and AlpcerApi. noOp means nothing is field-injected
        // afterwards, and DoubleCheck limits it to one per component.
        orderDetailUnassignedPresenterProvider = DoubleCheck.provider(OrderDetailUnassignedPresenter_Factory.create(MembersInjectors.<OrderDetailUnassignedPresenter>noOp(),
                provideOrderDetailUnassignedModelProvider, provideOrderDetailUnassignedViewProvider,
                rxErrorHandlerProvider, applicationProvider, imageLoaderProvider,
                appManagerProvider, provideAlpcerProvider));
        // Placed last because it captures the presenter provider assigned just above.
        orderDetailUnassignedActivityMembersInjector = OrderDetailUnassignedActivity_MembersInjector.create(orderDetailUnassignedPresenterProvider);
    }

    @Override
    public void inject(OrderDetailUnassignedActivity activity) {
        orderDetailUnassignedActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public AlpcerApi alpcerApi() {
        return provideAlpcerProvider.get();
    }

    /**
     * Wraps AppComponent.appManager() as a Provider with no cache. Every get() asks again, and a
     * null return throws NullPointerException carrying this message.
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

    /**
     * Same wrapper for application(); both model and presenter receive the Application.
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
     * Same wrapper for gson(); Gson is passed to the model and to ScanModule for AlpcerApi.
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
     * Same wrapper for imageLoader(); only the presenter takes it.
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
     * Same wrapper for okHttpClient(); only the AlpcerApi factory takes it.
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
     * Same wrapper for repositoryManager(); only the model takes it.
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
     * Same wrapper for retrofit(). The Retrofit.Builder is requested from the AppComponent on each
     * get() and is consumed only by ScanModule.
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
     * Same wrapper for rxErrorHandler(); only the presenter takes it.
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
     * Setters fail fast with NullPointerException on null and return this so calls can be chained.
     * A second call to the same setter overwrites the first value.
     */
    public static final class Builder {
        private AppComponent appComponent;
        private ScanModule scanModule;
        private OrderDetailUnassignedModule orderDetailUnassignedModule;

        private Builder() {}

        /**
         * The checks run in order: no OrderDetailUnassignedModule throws IllegalStateException
         * first, then ScanModule gets a default, then no AppComponent throws. With both required
         * parts absent, only the module is named. Each successful call builds a separate component
         * with separate caches.
         */
        public OrderDetailUnassignedComponent build() {
            if (orderDetailUnassignedModule == null) {
                throw new IllegalStateException(OrderDetailUnassignedModule.class.getCanonicalName() + " must be set");
            }
            // Only ScanModule may be left unset; the module and AppComponent have no fallback.
            if (scanModule == null) {
                scanModule = new ScanModule();
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerOrderDetailUnassignedComponent(this);
        }

        public Builder orderDetailUnassignedModule(OrderDetailUnassignedModule orderDetailUnassignedModule) {
            this.orderDetailUnassignedModule = Preconditions.checkNotNull(orderDetailUnassignedModule);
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
