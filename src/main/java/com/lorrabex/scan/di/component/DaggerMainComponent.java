/*
 * Assembles the dependencies for MainActivity from a MainModule, an optional ScanModule and the
 * app-wide AppComponent. AppComponent values are reached through adapter providers. They produce a
 * MainModel that MainModule exposes as the contract model and view, plus a ScanApi built by
 * ScanModule. One cached MainPresenter receives all of them, and inject() gives it to the
 * activity. scanApi() exposes the same ScanApi instance the presenter uses, and each object is
 * made on the first get() of its caching provider.
 */
package com.lorrabex.scan.di.component;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.AppManager;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.widget.imageloader.ImageLoader;
import com.lorrabex.scan.di.module.MainModule;
import com.lorrabex.scan.di.module.MainModule_ProvideMainModelFactory;
import com.lorrabex.scan.di.module.MainModule_ProvideMainViewFactory;
import com.lorrabex.scan.di.module.ScanModule;
import com.lorrabex.scan.di.module.ScanModule_ProvideThetaFactory;
import com.lorrabex.scan.mvp.contract.MainContract;
import com.lorrabex.scan.mvp.model.MainModel;
import com.lorrabex.scan.mvp.model.MainModel_Factory;
import com.lorrabex.scan.mvp.presenter.MainPresenter;
import com.lorrabex.scan.mvp.presenter.MainPresenter_Factory;
import com.lorrabex.scan.mvp.ui.activity.MainActivity;
import com.lorrabex.scan.mvp.ui.activity.MainActivity_MembersInjector;
import com.lorrabex.scan.retrofit.ScanApi;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * Created only via builder().build(). Each instance owns separate caches, so separate components
 * yield separate presenters and ScanApi objects.
 */
public final class DaggerMainComponent implements MainComponent {
    private Provider<AppManager> appManagerProvider;
    private Provider<Application> applicationProvider;
    private Provider<Gson> gsonProvider;
    private Provider<ImageLoader> imageLoaderProvider;
    /**
     * Needs mainPresenterProvider, so it is the final assignment in initialize.
     */
    private MembersInjector<MainActivity> mainActivityMembersInjector;
    private Provider<MainModel> mainModelProvider;
    private Provider<MainPresenter> mainPresenterProvider;
    private Provider<OkHttpClient> okHttpClientProvider;
    private Provider<MainContract.Model> provideMainModelProvider;
    private Provider<MainContract.View> provideMainViewProvider;
    /**
     * Backs both scanApi() and the presenter, which therefore share one ScanApi per component.
     */
    private Provider<ScanApi> provideThetaProvider;
    private Provider<IRepositoryManager> repositoryManagerProvider;
    private Provider<Retrofit.Builder> retrofitProvider;
    private Provider<RxErrorHandler> rxErrorHandlerProvider;

    /**
     * Called only from build(), once mainModule and appComponent are known to be set and
     * scanModule is defaulted.
     */
    private DaggerMainComponent(Builder builder) {
        initialize(builder);
    }

    /**
     * Set mainModule and appComponent, optionally scanModule, then call build().
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * The model chain is wired first and the ScanApi chain after it. This order works because
     * every provider is assigned before the line that hands it to a factory, and factories keep
     * the reference they receive at creation.
     */
    private void initialize(Builder builder) {
        // Adapters call the AppComponent accessor on every get() and cache nothing themselves.
        repositoryManagerProvider = new com_jess_arms_di_component_AppComponent_repositoryManager(builder.appComponent);
        // This one Gson adapter feeds both the model factory and the ScanApi factory further down.
        gsonProvider = new com_jess_arms_di_component_AppComponent_gson(builder.appComponent);
        applicationProvider = new com_jess_arms_di_component_AppComponent_application(builder.appComponent);
        // The noOp injector leaves the model with just its constructor inputs; DoubleCheck creates
        // it once, on the first get().
        mainModelProvider = DoubleCheck.provider(MainModel_Factory.create(MembersInjectors.<MainModel>noOp(),
                repositoryManagerProvider, gsonProvider, applicationProvider));
        // The module exposes the cached MainModel as MainContract.Model, and that result is cached
        // as well, so the module method runs at most once.
        provideMainModelProvider = DoubleCheck.provider(MainModule_ProvideMainModelFactory.create(builder.mainModule,
                mainModelProvider));
        // The view is produced from the module alone and cached.
        provideMainViewProvider = DoubleCheck.provider(MainModule_ProvideMainViewFactory.create(builder.mainModule));
        // These three adapters serve only the presenter.
        rxErrorHandlerProvider = new com_jess_arms_di_component_AppComponent_rxErrorHandler(builder.appComponent);
        imageLoaderProvider = new com_jess_arms_di_component_AppComponent_imageLoader(builder.appComponent);
        appManagerProvider = new com_jess_arms_di_component_AppComponent_appManager(builder.appComponent);
        // Retrofit.Builder and OkHttpClient are needed only by the ScanApi factory, so they are
        // wired just before it.
        retrofitProvider = new com_jess_arms_di_component_AppComponent_retrofit(builder.appComponent);
        okHttpClientProvider = new com_jess_arms_di_component_AppComponent_okHttpClient(builder.appComponent);
        // Built once, lazily, from one Retrofit.Builder, OkHttpClient and Gson lookup; later get()
        // calls return the same ScanApi.
        provideThetaProvider = DoubleCheck.provider(ScanModule_ProvideThetaFactory.create(builder.scanModule,
                retrofitProvider, okHttpClientProvider, gsonProvider));
        // Seven providers are passed in the factory's parameter order: contract model, contract
        // view, error handler, Application, image loader, app manager, ScanApi.
        mainPresenterProvider = DoubleCheck.provider(MainPresenter_Factory.create(MembersInjectors.<MainPresenter>noOp(),
                provideMainModelProvider, provideMainViewProvider, rxErrorHandlerProvider,
                applicationProvider, imageLoaderProvider, appManagerProvider,
                provideThetaProvider));
        // Holds the cached presenter provider, so each injection passes the same MainPresenter.
        mainActivityMembersInjector = MainActivity_MembersInjector.create(mainPresenterProvider);
    }

    /**
     * Use only after build(); injecting again, or into another MainActivity, reuses the one cached
     * presenter.
     */
    @Override
    public void inject(MainActivity activity) {
        mainActivityMembersInjector.injectMembers(activity);
    }

    /**
     * Whichever comes first, this call or the presenter's use of the provider, creates the
     * ScanApi; later calls get that same object.
     */
    @Override
    public ScanApi scanApi() {
        return provideThetaProvider.get();
    }

    /**
     * The same delegating adapter is repeated for each AppComponent value. Whether the value
     * differs between calls depends on the AppComponent.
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
            // A null return from the AppComponent turns into a NullPointerException carrying this
            // message.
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

    /**
     * The RxErrorHandler goes only to the presenter factory.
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
     * Gathers the inputs for build(). Setters chain and reject null, so a field is null only when
     * its setter was never called.
     */
    public static final class Builder {
        private AppComponent appComponent;
        private MainModule mainModule;
        private ScanModule scanModule;

        private Builder() {}

        /**
         * Checks run in order: mainModule first, then the ScanModule default, then appComponent.
         * If both required inputs are missing, the exception names MainModule only.
         */
        public MainComponent build() {
            if (mainModule == null) {
                throw new IllegalStateException(MainModule.class.getCanonicalName() + " must be set");
            }
            if (scanModule == null) {
                // ScanModule may be omitted; a no-argument instance is used then.
                scanModule = new ScanModule();
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerMainComponent(this);
        }

        /**
         * Required: build() throws IllegalStateException without it.
         */
        public Builder mainModule(MainModule mainModule) {
            this.mainModule = Preconditions.checkNotNull(mainModule);
            return this;
        }

        /**
         * Replaces the default ScanModule.
         */
        public Builder scanModule(ScanModule scanModule) {
            this.scanModule = Preconditions.checkNotNull(scanModule);
            return this;
        }

        /**
         * Required: the single source for every adapter in this component.
         */
        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }
}
