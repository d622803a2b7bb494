/*
 * Builds the object graph for LocThetaFragment. A Builder gathers an AppComponent, a
 * LocThetaModule and a ScanModule, and initialize chains Providers so that a LocThetaPresenter can
 * be made from the module's model and view, AppComponent services, a ScanApi from the ScanModule
 * and a Retrofit. Unlike the Retrofit.Builder adapter, the Retrofit adapter builds a finished
 * Retrofit from the AppComponent's builder and OkHttpClient. Adapter classes wrap AppComponent
 * accessors as Providers that reject null. scanApi returns the cached ScanApi, and inject fills
 * the fragment with the cached presenter.
 */
package com.lorrabex.scan.di.component;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.AppManager;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.widget.imageloader.ImageLoader;
import com.lorrabex.scan.base.BaseUrl;
import com.lorrabex.scan.di.module.LocThetaModule;
import com.lorrabex.scan.di.module.LocThetaModule_ProvideLocThetaModelFactory;
import com.lorrabex.scan.di.module.LocThetaModule_ProvideLocThetaViewFactory;
import com.lorrabex.scan.di.module.ScanModule;
import com.lorrabex.scan.di.module.ScanModule_ProvideThetaFactory;
import com.lorrabex.scan.mvp.contract.LocThetaContract;
import com.lorrabex.scan.mvp.model.LocThetaModel;
import com.lorrabex.scan.mvp.model.LocThetaModel_Factory;
import com.lorrabex.scan.mvp.presenter.LocThetaPresenter;
import com.lorrabex.scan.mvp.presenter.LocThetaPresenter_Factory;
import com.lorrabex.scan.mvp.ui.fragment.LocThetaFragment;
import com.lorrabex.scan.mvp.ui.fragment.LocThetaFragment_MembersInjector;
import com.lorrabex.scan.retrofit.ScanApi;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class DaggerLocThetaComponent implements LocThetaComponent {
    /**
     * Adapter-backed fields have no cache of their own; each get() calls the AppComponent again.
     */
    private Provider<Application> applicationProvider;
    private Provider<AppManager> appManagerProvider;
    private Provider<Gson> gsonProvider;
    private Provider<ImageLoader> imageLoaderProvider;
    private MembersInjector<LocThetaFragment> locThetaFragmentMembersInjector;
    /**
     * The DoubleCheck-wrapped fields (model, presenter, module model, view, ScanApi) keep one
     * object per component, made on the first get().
     */
    private Provider<LocThetaModel> locThetaModelProvider;
    private Provider<LocThetaPresenter> locThetaPresenterProvider;
    private Provider<OkHttpClient> okHttpClientProvider;
    private Provider<LocThetaContract.Model> provideLocThetaModelProvider;
    private Provider<LocThetaContract.View> provideLocThetaViewProvider;
    private Provider<ScanApi> provideThetaProvider;
    private Provider<IRepositoryManager> repositoryManagerProvider;
    /**
     * Holds the Retrofit.Builder as the AppComponent hands it out; only the ScanApi factory uses
     * it.
     */
    private Provider<Retrofit.Builder> retrofitProvider;
    /**
     * Holds a fully built Retrofit instead of a builder; only the presenter receives it.
     */
    private Provider<Retrofit> retrofitInstanceProvider;
    private Provider<RxErrorHandler> rxErrorHandlerProvider;

    /**
     * Only Builder.build calls this, after making sure the AppComponent and LocThetaModule are set
     * and a ScanModule exists.
     */
    private DaggerLocThetaComponent(Builder builder) {
        initialize(builder);
    }

    /**
     * Returns a new, empty Builder each time.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Every factory keeps the Provider objects handed to it, so each provider is assigned before
     * its first use below. Here the ScanApi chain comes first, so gson is already set when the
     * model line reuses it, and retrofitInstance is set just before the presenter that needs it.
     */
    private void initialize(Builder builder) {
        retrofitProvider = new com_jess_arms_di_component_AppComponent_retrofit(builder.appComponent);
        okHttpClientProvider = new com_jess_arms_di_component_AppComponent_okHttpClient(builder.appComponent);
        gsonProvider = new com_jess_arms_di_component_AppComponent_gson(builder.appComponent);
        // The ScanApi is made by the ScanModule from the Retrofit.Builder, OkHttpClient and Gson;
        // caching it lets the presenter and scanApi() share one instance.
        provideThetaProvider = DoubleCheck.provider(ScanModule_ProvideThetaFactory.create(builder.scanModule,
                retrofitProvider, okHttpClientProvider, gsonProvider));
        repositoryManagerProvider = new com_jess_arms_di_component_AppComponent_repositoryManager(builder.appComponent);
        applicationProvider = new com_jess_arms_di_component_AppComponent_application(builder.appComponent);
        // The model takes the repository manager, Gson and Application; noOp adds no member
        // injection, and DoubleCheck keeps the single model.
        locThetaModelProvider = DoubleCheck.provider(LocThetaModel_Factory.create(MembersInjectors.<LocThetaModel>noOp(),
                repositoryManagerProvider, gsonProvider, applicationProvider));
        // The LocThetaModule exposes the concrete model as LocThetaContract.Model, cached so the
        // module method runs at most once per component.
        provideLocThetaModelProvider = DoubleCheck.provider(LocThetaModule_ProvideLocThetaModelFactory.create(builder.locThetaModule,
                locThetaModelProvider));
        // Takes no other provider; the view comes solely from the LocThetaModule set on the
        // Builder.
        provideLocThetaViewProvider = DoubleCheck.provider(LocThetaModule_ProvideLocThetaViewFactory.create(builder.locThetaModule));
        rxErrorHandlerProvider = new com_jess_arms_di_component_AppComponent_rxErrorHandler(builder.appComponent);
        imageLoaderProvider = new com_jess_arms_di_component_AppComponent_imageLoader(builder.appComponent);
        appManagerProvider = new com_jess_arms_di_component_AppComponent_appManager(builder.appComponent);
        // Unlike the other adapters this one does more than forward a call: it builds a Retrofit
        // on each get().
        retrofitInstanceProvider = new com_jess_arms_di_component_AppComponent_retrofitInstance(builder.appComponent);
        // The presenter takes the cached model, view and ScanApi, four AppComponent services and
        // the Retrofit adapter. Only the presenter itself is cached, not the Retrofit provider.
        locThetaPresenterProvider = DoubleCheck.provider(LocThetaPresenter_Factory.create(MembersInjectors.<LocThetaPresenter>noOp(),
                provideLocThetaModelProvider, provideLocThetaViewProvider, rxErrorHandlerProvider,
                applicationProvider, imageLoaderProvider, appManagerProvider, provideThetaProvider,
                retrofitInstanceProvider));
        locThetaFragmentMembersInjector = LocThetaFragment_MembersInjector.create(locThetaPresenterProvider);
    }

    /**
     * Returns the cached ScanApi; whichever call first reaches it, this one or presenter creation,
     * makes the ScanModule build it.
     */
    @Override
    public ScanApi scanApi() {
        return provideThetaProvider.get();
    }

    /**
     * The presenter is cached, so every fragment injected by one component receives the same
     * presenter.
     */
    @Override
    public void inject(LocThetaFragment locThetaFragment) {
        locThetaFragmentMembersInjector.injectMembers(locThetaFragment);
    }

    /**
     * Every adapter keeps the AppComponent and calls its accessor on each get(), turning a null
     * into a NullPointerException with the message shown. This one feeds the presenter.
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
     * Goes to both the model and the presenter.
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
     * Goes to the ScanApi factory and the model.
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
     * Goes only to the presenter.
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
     * Goes only to the ScanApi factory; the Retrofit adapter reads the OkHttpClient from the
     * AppComponent itself.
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
     * Goes only to the model.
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
     * Goes only to the ScanApi factory.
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
     * Goes only to the presenter.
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
     * The AppComponent stand-in offers the Retrofit.Builder only: the Retrofit the presenter holds is
     * built from it on the app's base URL, as ScanModule builds its own.
     */
    private static class com_jess_arms_di_component_AppComponent_retrofitInstance implements Provider<Retrofit> {
        private final AppComponent appComponent;

        com_jess_arms_di_component_AppComponent_retrofitInstance(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        /**
         * The null check covers only the Retrofit.Builder. After that the builder gets BaseUrl.URL
         * and the AppComponent's OkHttpClient, and build() makes a new Retrofit. Because this
         * provider has no DoubleCheck, two get() calls yield two separate Retrofit objects.
         */
        @Override
        public Retrofit get() {
            return Preconditions.checkNotNull(appComponent.retrofit(),
                    "Cannot return null from a non-@Nullable component method")
                    .baseUrl(BaseUrl.URL).client(appComponent.okHttpClient()).build();
        }
    }

    /**
     * Setters can be called in any order; a repeated call overwrites the earlier value.
     */
    public static final class Builder {
        private AppComponent appComponent;
        private LocThetaModule locThetaModule;
        private ScanModule scanModule;

        private Builder() {}

        /**
         * Checks run in order: the LocThetaModule first, then a default ScanModule fills a gap,
         * then the AppComponent. So with nothing set, the LocThetaModule error is the one thrown.
         */
        public LocThetaComponent build() {
            if (locThetaModule == null) {
                throw new IllegalStateException(LocThetaModule.class.getCanonicalName() + " must be set");
            }
            if (scanModule == null) {
                scanModule = new ScanModule();
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerLocThetaComponent(this);
        }

        /**
         * Required. A null argument throws a NullPointerException at once, so build never sees an
         * explicit null.
         */
        public Builder locThetaModule(LocThetaModule locThetaModule) {
            this.locThetaModule = Preconditions.checkNotNull(locThetaModule);
            return this;
        }

        /**
         * Optional; supplying one replaces the default instance that build would create.
         */
        public Builder scanModule(ScanModule scanModule) {
            this.scanModule = Preconditions.checkNotNull(scanModule);
            return this;
        }

        /**
         * Required; every adapter, the Retrofit one included, reads from this object lazily, so it
         * must remain usable while the component is.
         */
        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }
}
