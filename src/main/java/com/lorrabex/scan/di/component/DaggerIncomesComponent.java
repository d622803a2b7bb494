/*
 * Builds the object graph for the incomes screen, serving both an IncomesActivity and an
 * IncomesSubFragment from one presenter. build() requires an IncomesModule and an AppComponent,
 * and creates a default ScanModule when none was given. initialize runs once from the constructor.
 * It chains AppComponent services into a cached model, view and presenter, plus a cached AlpcerApi
 * built from the Retrofit.Builder, OkHttpClient and Gson. Both inject methods draw from the same
 * cached presenter provider. As a result, an activity and its fragments injected by one component
 * share a single presenter and a single AlpcerApi.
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
import com.lorrabex.scan.di.module.IncomesModule;
import com.lorrabex.scan.di.module.IncomesModule_ProvideAgreementModelFactory;
import com.lorrabex.scan.di.module.IncomesModule_ProvideIncomesViewFactory;
import com.lorrabex.scan.mvp.contract.IncomesContract;
import com.lorrabex.scan.mvp.model.IncomesModel;
import com.lorrabex.scan.mvp.model.IncomesModel_Factory;
import com.lorrabex.scan.mvp.presenter.IncomesPresenter;
import com.lorrabex.scan.mvp.presenter.IncomesPresenter_Factory;
import com.lorrabex.scan.mvp.ui.activity.IncomesActivity;
import com.lorrabex.scan.mvp.ui.activity.IncomesActivity_MembersInjector;
import com.lorrabex.scan.mvp.ui.fragment.IncomesSubFragment;
import com.lorrabex.scan.mvp.ui.fragment.IncomesSubFragment_MembersInjector;
import com.lorrabex.scan.retrofit.AlpcerApi;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class DaggerIncomesComponent implements IncomesComponent {
    /**
     * Every provider field is assigned once in initialize and holds its value for the component's
     * lifetime.
     */
    private Provider<AppManager> appManagerProvider;
    private Provider<Application> applicationProvider;
    private Provider<Gson> gsonProvider;
    private Provider<ImageLoader> imageLoaderProvider;
    private Provider<OkHttpClient> okHttpClientProvider;
    private Provider<AlpcerApi> provideAlpcerProvider;
    private Provider<IncomesContract.Model> provideAgreementModelProvider;
    private Provider<IncomesContract.View> provideIncomesViewProvider;
    private Provider<IRepositoryManager> repositoryManagerProvider;
    private Provider<Retrofit.Builder> retrofitProvider;
    private Provider<RxErrorHandler> rxErrorHandlerProvider;
    private MembersInjector<IncomesActivity> incomesActivityMembersInjector;
    private Provider<IncomesModel> incomesModelProvider;
    private Provider<IncomesPresenter> incomesPresenterProvider;
    /**
     * Separate injector for the fragment, built over the same presenter provider as the activity's
     * injector.
     */
    private MembersInjector<IncomesSubFragment> incomesSubFragmentMembersInjector;

    /**
     * Private; instances only come from Builder.build() after its checks or defaults have run.
     */
    private DaggerIncomesComponent(Builder builder) {
        initialize(builder);
    }

    /**
     * The Builder constructor is private, so this is the only way to obtain one.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Assignment order is a rule here: each create() call receives the provider values present at
     * that moment. For example, moving the gsonProvider line below the AlpcerApi line would give
     * that factory a null Gson provider.
     */
    private void initialize(Builder builder) {
        repositoryManagerProvider = new com_jess_arms_di_component_AppComponent_repositoryManager(builder.appComponent);
        gsonProvider = new com_jess_arms_di_component_AppComponent_gson(builder.appComponent);
        applicationProvider = new com_jess_arms_di_component_AppComponent_application(builder.appComponent);
        // Cached: the first get() constructs an IncomesModel from the repository manager, Gson and
        // Application, and every later get() returns it. The noOp injector performs no field
        // injection.
        incomesModelProvider = DoubleCheck.provider(IncomesModel_Factory.create(MembersInjectors.<IncomesModel>noOp(),
                repositoryManagerProvider, gsonProvider, applicationProvider));
        // Despite its name, this provider yields the IncomesContract.Model, which the module
        // builds from the cached IncomesModel; it is cached as well.
        provideAgreementModelProvider = DoubleCheck.provider(IncomesModule_ProvideAgreementModelFactory.create(builder.incomesModule,
                incomesModelProvider));
        // The view comes from the module alone and is cached, so the presenter and anything else
        // asking for it get one object.
        provideIncomesViewProvider = DoubleCheck.provider(IncomesModule_ProvideIncomesViewFactory.create(builder.incomesModule));
        // Adapters without caching; each get() calls the AppComponent accessor again.
        rxErrorHandlerProvider = new com_jess_arms_di_component_AppComponent_rxErrorHandler(builder.appComponent);
        imageLoaderProvider = new com_jess_arms_di_component_AppComponent_imageLoader(builder.appComponent);
        appManagerProvider = new com_jess_arms_di_component_AppComponent_appManager(builder.appComponent);
        // The Retrofit.Builder and OkHttpClient adapters are consumed only by the AlpcerApi
        // factory that follows.
        retrofitProvider = new com_jess_arms_di_component_AppComponent_retrofit(builder.appComponent);
        okHttpClientProvider = new com_jess_arms_di_component_AppComponent_okHttpClient(builder.appComponent);
        // Combines the ScanModule with the Retrofit.Builder, OkHttpClient and shared Gson
        // provider. The first get() creates the AlpcerApi; the presenter and alpcerApi() then see
        // that same instance.
        provideAlpcerProvider = DoubleCheck.provider(ScanModule_ProvideAlpcerFactory.create(builder.scanModule,
                retrofitProvider, okHttpClientProvider, gsonProvider));
        // The presenter receives seven providers, in the order the factory's create expects, with
        // the AlpcerApi last. Caching makes it a single presenter per component.
        incomesPresenterProvider = DoubleCheck.provider(IncomesPresenter_Factory.create(MembersInjectors.<IncomesPresenter>noOp(),
                provideAgreementModelProvider, provideIncomesViewProvider,
                rxErrorHandlerProvider, applicationProvider, imageLoaderProvider,
                appManagerProvider, provideAlpcerProvider));
        incomesActivityMembersInjector = IncomesActivity_MembersInjector.create(incomesPresenterProvider);
        // Because both injectors wrap the same cached provider, an IncomesActivity and any
        // IncomesSubFragment injected here hold the same presenter object. A fragment injected by
        // a different component would get a different one.
        incomesSubFragmentMembersInjector = IncomesSubFragment_MembersInjector.create(incomesPresenterProvider);
    }

    @Override
    public void inject(IncomesActivity activity) {
        // Hands the activity to its injector, which supplies the shared cached presenter.
        incomesActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(IncomesSubFragment incomesSubFragment) {
        // Same presenter the activity receives when both are injected by this component instance.
        incomesSubFragmentMembersInjector.injectMembers(incomesSubFragment);
    }

    @Override
    public AlpcerApi alpcerApi() {
        return provideAlpcerProvider.get();
    }

    /**
     * Adapts one AppComponent accessor to a Provider; get() throws NullPointerException with the
     * given message if the accessor returns null. The adapters below repeat this for their own
     * accessors.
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

    /**
     * Returns the AppComponent's Retrofit.Builder, not a finished Retrofit instance.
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
     * Holds what initialize reads. The AppComponent and IncomesModule must be set; the ScanModule
     * is optional.
     */
    public static final class Builder {
        private AppComponent appComponent;
        private ScanModule scanModule;
        private IncomesModule incomesModule;

        private Builder() {}

        /**
         * Order of checks: the IncomesModule first, then the ScanModule default is filled in, then
         * the AppComponent. If only the AppComponent is missing, the builder already holds the
         * default ScanModule when the exception is thrown.
         */
        public IncomesComponent build() {
            if (incomesModule == null) {
                throw new IllegalStateException(IncomesModule.class.getCanonicalName() + " must be set");
            }
            if (scanModule == null) {
                // Relies on ScanModule having a no-argument constructor; a value passed through
                // scanModule() is kept instead.
                scanModule = new ScanModule();
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerIncomesComponent(this);
        }

        public Builder incomesModule(IncomesModule incomesModule) {
            // Rejects null at once with NullPointerException, so build()'s IllegalStateException
            // only means the setter was never called.
            this.incomesModule = Preconditions.checkNotNull(incomesModule);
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
