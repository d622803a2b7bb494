/*
 * Builds the object graph for the housing-info screen. build() requires a HousingInfoModule and an
 * AppComponent. The constructor runs initialize once to chain the providers, and inject() then
 * gives a HousingInfoActivity its presenter. Shared services (repository manager, Gson,
 * Application, error handler, image loader, app manager) come from the AppComponent through small
 * adapter providers that reject null. The model, contract model, view and presenter providers are
 * wrapped in DoubleCheck, so one component instance hands out a single presenter built on a single
 * model and view. Fill the builder first, call build(), and only then call inject().
 */
package com.lorrabex.scan.di.component;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.AppManager;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.widget.imageloader.ImageLoader;
import com.lorrabex.scan.di.module.HousingInfoModule;
import com.lorrabex.scan.di.module.HousingInfoModule_ProvideHousingInfoModelFactory;
import com.lorrabex.scan.di.module.HousingInfoModule_ProvideHousingInfoViewFactory;
import com.lorrabex.scan.mvp.contract.HousingInfoContract;
import com.lorrabex.scan.mvp.model.HousingInfoModel;
import com.lorrabex.scan.mvp.model.HousingInfoModel_Factory;
import com.lorrabex.scan.mvp.presenter.HousingInfoPresenter;
import com.lorrabex.scan.mvp.presenter.HousingInfoPresenter_Factory;
import com.lorrabex.scan.mvp.ui.activity.HousingInfoActivity;
import com.lorrabex.scan.mvp.ui.activity.HousingInfoActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class DaggerHousingInfoComponent implements HousingInfoComponent {
    /**
     * Each provider field is assigned exactly once, in initialize, which the constructor calls, so
     * every field is non-null once an instance exists.
     */
    private Provider<AppManager> appManagerProvider;
    private Provider<Application> applicationProvider;
    private Provider<Gson> gsonProvider;
    private MembersInjector<HousingInfoActivity> housingInfoActivityMembersInjector;
    private Provider<HousingInfoModel> housingInfoModelProvider;
    private Provider<HousingInfoPresenter> housingInfoPresenterProvider;
    private Provider<ImageLoader> imageLoaderProvider;
    private Provider<HousingInfoContract.Model> provideHousingInfoModelProvider;
    private Provider<HousingInfoContract.View> provideHousingInfoViewProvider;
    private Provider<IRepositoryManager> repositoryManagerProvider;
    private Provider<RxErrorHandler> rxErrorHandlerProvider;

    /**
     * Private so that instances only come from Builder.build(), which has already checked that
     * both required dependencies are present.
     */
    private DaggerHousingInfoComponent(Builder builder) {
        initialize(builder);
    }

    /**
     * The Builder constructor is private, so this is the only way to get one.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Order matters here: each create() call receives the current value of the provider fields
     * passed to it. For example, if the repositoryManagerProvider assignment were moved below the
     * model line, the model factory would capture null.
     */
    private void initialize(Builder builder) {
        repositoryManagerProvider = new com_jess_arms_di_component_AppComponent_repositoryManager(builder.appComponent);
        gsonProvider = new com_jess_arms_di_component_AppComponent_gson(builder.appComponent);
        applicationProvider = new com_jess_arms_di_component_AppComponent_application(builder.appComponent);
        // DoubleCheck memoizes the factory. The first get() builds a HousingInfoModel from the
        // repository manager, Gson and Application, and later calls return that same object. The
        // noOp injector means no fields are injected into the model after it is constructed.
        housingInfoModelProvider = DoubleCheck.provider(HousingInfoModel_Factory.create(MembersInjectors.<HousingInfoModel>noOp(),
                repositoryManagerProvider, gsonProvider, applicationProvider));
        // The module maps the concrete model to the contract type. This is cached too, so every
        // request for the contract model yields one object per component.
        provideHousingInfoModelProvider = DoubleCheck.provider(HousingInfoModule_ProvideHousingInfoModelFactory.create(builder.housingInfoModule,
                housingInfoModelProvider));
        // The view comes from the module alone, with no other providers; caching keeps it a single
        // instance for this component.
        provideHousingInfoViewProvider = DoubleCheck.provider(HousingInfoModule_ProvideHousingInfoViewFactory.create(builder.housingInfoModule));
        // These adapters do not cache: each get() calls the matching AppComponent method again.
        rxErrorHandlerProvider = new com_jess_arms_di_component_AppComponent_rxErrorHandler(builder.appComponent);
        imageLoaderProvider = new com_jess_arms_di_component_AppComponent_imageLoader(builder.appComponent);
        appManagerProvider = new com_jess_arms_di_component_AppComponent_appManager(builder.appComponent);
        // The presenter receives the contract model, the view and four AppComponent services, in
        // the order the factory's create expects. Because it is cached, every get() on this
        // component returns the same presenter.
        housingInfoPresenterProvider = DoubleCheck.provider(HousingInfoPresenter_Factory.create(MembersInjectors.<HousingInfoPresenter>noOp(),
                provideHousingInfoModelProvider, provideHousingInfoViewProvider,
                rxErrorHandlerProvider, applicationProvider, imageLoaderProvider,
                appManagerProvider));
        housingInfoActivityMembersInjector = HousingInfoActivity_MembersInjector.create(housingInfoPresenterProvider);
    }

    @Override
    public void inject(HousingInfoActivity activity) {
        // Delegates to the injector built over the cached presenter provider. Two activities
        // injected by the same component therefore receive the same presenter object.
        housingInfoActivityMembersInjector.injectMembers(activity);
    }

    /**
     * Turns one AppComponent accessor into a Provider. get() throws NullPointerException with the
     * given message if the accessor returns null. The adapters below follow the same pattern for
     * their own accessors.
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
     * Holds the two dependencies that initialize reads; both are required and neither has a
     * default.
     */
    public static final class Builder {
        private AppComponent appComponent;
        private HousingInfoModule housingInfoModule;

        private Builder() {}

        /**
         * The module is checked before the AppComponent, so if both are missing the exception
         * names the module.
         */
        public HousingInfoComponent build() {
            if (housingInfoModule == null) {
                throw new IllegalStateException(HousingInfoModule.class.getCanonicalName() + " must be set");
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerHousingInfoComponent(this);
        }

        public Builder housingInfoModule(HousingInfoModule housingInfoModule) {
            // A null argument fails here with NullPointerException. That means build()'s
            // IllegalStateException only fires when this setter was never called.
            this.housingInfoModule = Preconditions.checkNotNull(housingInfoModule);
            return this;
        }

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }
}
