/*
 * Builds the object graph for the plan Faro stand screen and exposes a ScanApi. The Builder takes
 * a required PlanFaroStandModule and AppComponent plus an optional ScanModule, and the private
 * constructor runs initialize once. AppComponent services reach the rest through adapter
 * providers. PlanFaroStandModel feeds the module's model provider and the module also supplies the
 * view. ScanModule turns the Retrofit builder, OkHttpClient and Gson into a ScanApi, and all of
 * these meet in the presenter that inject places on the activity. The model, contract model, view,
 * ScanApi and presenter are memoized with DoubleCheck, so each exists once per component.
 */
package com.lorrabex.scan.di.component;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.AppManager;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.widget.imageloader.ImageLoader;
import com.lorrabex.scan.di.module.PlanFaroStandModule;
import com.lorrabex.scan.di.module.PlanFaroStandModule_ProvidePlanFaroStandModelFactory;
import com.lorrabex.scan.di.module.PlanFaroStandModule_ProvidePlanFaroStandViewFactory;
import com.lorrabex.scan.di.module.ScanModule;
import com.lorrabex.scan.di.module.ScanModule_ProvideThetaFactory;
import com.lorrabex.scan.mvp.contract.PlanFaroStandContract;
import com.lorrabex.scan.mvp.model.PlanFaroStandModel;
import com.lorrabex.scan.mvp.model.PlanFaroStandModel_Factory;
import com.lorrabex.scan.mvp.presenter.PlanFaroStandPresenter;
import com.lorrabex.scan.mvp.presenter.PlanFaroStandPresenter_Factory;
import com.lorrabex.scan.mvp.ui.activity.PlanFaroStandActivity;
import com.lorrabex.scan.mvp.ui.activity.PlanFaroStandActivity_MembersInjector;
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
 * One instance per graph. The ScanApi returned by scanApi() and the one passed to its presenter
 * come from the same memoized provider, so they are the same object.
 */
public final class DaggerPlanFaroStandComponent implements PlanFaroStandComponent {
    private Provider<AppManager> appManagerProvider;
    private Provider<Application> applicationProvider;
    private Provider<Gson> gsonProvider;
    private Provider<ImageLoader> imageLoaderProvider;
    private Provider<OkHttpClient> okHttpClientProvider;
    private MembersInjector<PlanFaroStandActivity> planFaroStandActivityMembersInjector;
    private Provider<PlanFaroStandModel> planFaroStandModelProvider;
    private Provider<PlanFaroStandPresenter> planFaroStandPresenterProvider;
    private Provider<PlanFaroStandContract.Model> providePlanFaroStandModelProvider;
    private Provider<PlanFaroStandContract.View> providePlanFaroStandViewProvider;
    /**
     * Holds the memoized ScanApi shared by scanApi() and the presenter factory.
     */
    private Provider<ScanApi> provideThetaProvider;
    private Provider<IRepositoryManager> repositoryManagerProvider;
    /**
     * The AppComponent hands over a Retrofit.Builder rather than a built Retrofit; ScanModule's
     * factory receives that builder.
     */
    private Provider<Retrofit.Builder> retrofitProvider;
    private Provider<RxErrorHandler> rxErrorHandlerProvider;

    /**
     * Reachable only through Builder.build, which has filled scanModule and checked the other two
     * inputs before initialize uses them.
     */
    private DaggerPlanFaroStandComponent(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    private void initialize(Builder builder) {
        repositoryManagerProvider = new com_jess_arms_di_component_AppComponent_repositoryManager(builder.appComponent);
        gsonProvider = new com_jess_arms_di_component_AppComponent_gson(builder.appComponent);
        applicationProvider = new com_jess_arms_di_component_AppComponent_application(builder.appComponent);
        // The model is memoized and gets its repository manager, Gson and Application from the
        // adapters assigned just above. Nothing is field-injected into it afterward.
        planFaroStandModelProvider = DoubleCheck.provider(PlanFaroStandModel_Factory.create(MembersInjectors.<PlanFaroStandModel>noOp(),
                repositoryManagerProvider, gsonProvider, applicationProvider));
        // Needs planFaroStandModelProvider already assigned, since the factory keeps the field's
        // value at this moment.
        providePlanFaroStandModelProvider = DoubleCheck.provider(PlanFaroStandModule_ProvidePlanFaroStandModelFactory.create(builder.planFaroStandModule,
                planFaroStandModelProvider));
        providePlanFaroStandViewProvider = DoubleCheck.provider(PlanFaroStandModule_ProvidePlanFaroStandViewFactory.create(builder.planFaroStandModule));
        rxErrorHandlerProvider = new com_jess_arms_di_component_AppComponent_rxErrorHandler(builder.appComponent);
        imageLoaderProvider = new com_jess_arms_di_component_AppComponent_imageLoader(builder.appComponent);
        appManagerProvider = new com_jess_arms_di_component_AppComponent_appManager(builder.appComponent);
        // The Retrofit and OkHttp adapters are needed only by the ScanApi provider below, so they
        // are assigned right before it.
        retrofitProvider = new com_jess_arms_di_component_AppComponent_retrofit(builder.appComponent);
        okHttpClientProvider = new com_jess_arms_di_component_AppComponent_okHttpClient(builder.appComponent);
        // Reuses gsonProvider from the model wiring, so the ScanApi and the model read Gson from
        // the same AppComponent accessor. It is memoized, so the ScanApi is created at most once
        // per component.
        provideThetaProvider = DoubleCheck.provider(ScanModule_ProvideThetaFactory.create(builder.scanModule,
                retrofitProvider, okHttpClientProvider, gsonProvider));
        // Seven providers are passed in constructor order, ending with the ScanApi. Each must be
        // assigned above this line, or the presenter factory would capture null.
        planFaroStandPresenterProvider = DoubleCheck.provider(PlanFaroStandPresenter_Factory.create(MembersInjectors.<PlanFaroStandPresenter>noOp(),
                providePlanFaroStandModelProvider, providePlanFaroStandViewProvider,
                rxErrorHandlerProvider, applicationProvider, imageLoaderProvider,
                appManagerProvider, provideThetaProvider));
        planFaroStandActivityMembersInjector = PlanFaroStandActivity_MembersInjector.create(planFaroStandPresenterProvider);
    }

    @Override
    public void inject(PlanFaroStandActivity activity) {
        // Injection draws on the memoized presenter, so every activity injected by this component
        // gets the same presenter instance.
        planFaroStandActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public ScanApi scanApi() {
        // Returns the single ScanApi of this component. Calling it before inject creates it early,
        // and the presenter later receives that same instance.
        return provideThetaProvider.get();
    }

    /**
     * Adapter that calls appManager() on each get(), with no caching.
     */
    private static class com_jess_arms_di_component_AppComponent_appManager implements Provider<AppManager> {
        private final AppComponent appComponent;

        com_jess_arms_di_component_AppComponent_appManager(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public AppManager get() {
            // A null return from the AppComponent becomes a NullPointerException with this
            // message.
            return Preconditions.checkNotNull(appComponent.appManager(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Application adapter, shared by the model and the presenter.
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
     * Gson adapter, read by both the model factory and the ScanApi factory.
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
     * OkHttpClient adapter, used only by the ScanApi factory.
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
     * Retrofit.Builder adapter, also used only by the ScanApi factory.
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
     * Error handler adapter, consumed by the presenter alone.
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
     * Two inputs are required; scanModule is optional and gets a default in build.
     */
    public static final class Builder {
        private AppComponent appComponent;
        private PlanFaroStandModule planFaroStandModule;
        private ScanModule scanModule;

        private Builder() {}

        /**
         * Checks run in this order: module first, then the ScanModule default, then the
         * AppComponent. A missing module is reported even if the AppComponent is also missing.
         */
        public PlanFaroStandComponent build() {
            if (planFaroStandModule == null) {
                throw new IllegalStateException(PlanFaroStandModule.class.getCanonicalName() + " must be set");
            }
            // Falls back to a fresh ScanModule from its no-argument constructor, so callers only
            // set one when they need a particular instance.
            if (scanModule == null) {
                scanModule = new ScanModule();
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerPlanFaroStandComponent(this);
        }

        public Builder planFaroStandModule(PlanFaroStandModule planFaroStandModule) {
            // Null is rejected immediately with a NullPointerException rather than deferred to
            // build.
            this.planFaroStandModule = Preconditions.checkNotNull(planFaroStandModule);
            return this;
        }

        public Builder scanModule(ScanModule scanModule) {
            // Passing null throws here. To get the default ScanModule, skip this setter instead.
            this.scanModule = Preconditions.checkNotNull(scanModule);
            return this;
        }

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }
}
