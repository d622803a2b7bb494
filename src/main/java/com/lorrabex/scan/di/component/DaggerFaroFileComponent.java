/*
 * Assembles the object graph for FaroFileActivity. build() requires both an AppComponent and a
 * FaroFileModule, and initialize links lazy providers in dependency order. The order runs from app
 * services to FaroFileModel, through the module's contract model and view, to FaroFilePresenter.
 * The model, contract model, view and presenter are each cached for the lifetime of one component
 * instance. AppComponent services are reached through adapters that query it on every request.
 * inject() sets the activity's presenter from that cached chain.
 */
package com.lorrabex.scan.di.component;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.AppManager;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.widget.imageloader.ImageLoader;
import com.lorrabex.scan.di.module.FaroFileModule;
import com.lorrabex.scan.di.module.FaroFileModule_ProvideMainModelFactory;
import com.lorrabex.scan.di.module.FaroFileModule_ProvideMainViewFactory;
import com.lorrabex.scan.mvp.contract.FaroFileContract;
import com.lorrabex.scan.mvp.model.FaroFileModel;
import com.lorrabex.scan.mvp.model.FaroFileModel_Factory;
import com.lorrabex.scan.mvp.presenter.FaroFilePresenter;
import com.lorrabex.scan.mvp.presenter.FaroFilePresenter_Factory;
import com.lorrabex.scan.mvp.ui.activity.FaroFileActivity;
import com.lorrabex.scan.mvp.ui.activity.FaroFileActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class DaggerFaroFileComponent implements FaroFileComponent {
    private Provider<Application> applicationProvider;
    private Provider<AppManager> appManagerProvider;
    private MembersInjector<FaroFileActivity> faroFileActivityMembersInjector;
    private Provider<FaroFileModel> faroFileModelProvider;
    private Provider<FaroFilePresenter> faroFilePresenterProvider;
    private Provider<Gson> gsonProvider;
    private Provider<ImageLoader> imageLoaderProvider;
    private Provider<FaroFileContract.Model> provideFaroFileModelProvider;
    private Provider<FaroFileContract.View> provideFaroFileViewProvider;
    private Provider<IRepositoryManager> repositoryManagerProvider;
    private Provider<RxErrorHandler> rxErrorHandlerProvider;

    /**
     * Only build() calls this, after confirming that appComponent and faroFileModule are both
     * non-null.
     */
    private DaggerFaroFileComponent(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Assignment order matters: each factory keeps the provider objects passed to it, so those
     * fields must already be assigned. No model or presenter exists until something calls get().
     */
    private void initialize(Builder builder) {
        repositoryManagerProvider = new com_jess_arms_di_component_AppComponent_repositoryManager(builder.appComponent);
        gsonProvider = new com_jess_arms_di_component_AppComponent_gson(builder.appComponent);
        applicationProvider = new com_jess_arms_di_component_AppComponent_application(builder.appComponent);
        // Wrapped in DoubleCheck, so the first get() builds one FaroFileModel that this component
        // reuses. The noOp injector leaves its fields untouched after construction.
        faroFileModelProvider = DoubleCheck.provider(FaroFileModel_Factory.create(MembersInjectors.<FaroFileModel>noOp(),
                repositoryManagerProvider, gsonProvider, applicationProvider));
        // The module factory turns the cached concrete model into the contract Model, and that
        // result is cached too.
        provideFaroFileModelProvider = DoubleCheck.provider(FaroFileModule_ProvideMainModelFactory.create(builder.faroFileModule,
                faroFileModelProvider));
        // Relies only on the module stored in the Builder.
        provideFaroFileViewProvider = DoubleCheck.provider(FaroFileModule_ProvideMainViewFactory.create(builder.faroFileModule));
        rxErrorHandlerProvider = new com_jess_arms_di_component_AppComponent_rxErrorHandler(builder.appComponent);
        imageLoaderProvider = new com_jess_arms_di_component_AppComponent_imageLoader(builder.appComponent);
        appManagerProvider = new com_jess_arms_di_component_AppComponent_appManager(builder.appComponent);
        // The argument order must match what the presenter factory expects. The presenter is
        // cached, so two activities injected by the same component instance share it.
        faroFilePresenterProvider = DoubleCheck.provider(FaroFilePresenter_Factory.create(MembersInjectors.<FaroFilePresenter>noOp(),
                provideFaroFileModelProvider, provideFaroFileViewProvider, rxErrorHandlerProvider,
                applicationProvider, imageLoaderProvider, appManagerProvider));
        // The presenter provider is the only input, so the presenter is the only member this
        // injector supplies.
        faroFileActivityMembersInjector = FaroFileActivity_MembersInjector.create(faroFilePresenterProvider);
    }

    /**
     * Triggers lazy construction on its first call. Later calls on the same component reuse the
     * cached presenter.
     */
    @Override
    public void inject(FaroFileActivity faroFileActivity) {
        faroFileActivityMembersInjector.injectMembers(faroFileActivity);
    }

    /**
     * Forwards each request to AppComponent without caching. If AppComponent returns null,
     * checkNotNull throws NullPointerException with the message below.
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
     * Read by both the model factory and the presenter factory.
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
     * Consumed only by the model factory in this component.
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
     * Consumed only by the presenter factory.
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
     * The model factory is its sole user here.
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
     * Handed only to the presenter factory.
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
     * Both fields must be set before build(). Each setter rejects null straight away, so a missing
     * value can only mean the setter was skipped.
     */
    public static final class Builder {
        private AppComponent appComponent;
        private FaroFileModule faroFileModule;

        private Builder() {}

        /**
         * faroFileModule is tested first, so its name is the one reported when both inputs are
         * absent. Every call yields a separate component, each with its own cached graph.
         */
        public FaroFileComponent build() {
            if (faroFileModule == null) {
                throw new IllegalStateException(FaroFileModule.class.getCanonicalName() + " must be set");
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerFaroFileComponent(this);
        }

        /**
         * Chainable; calling it again overwrites the previous module.
         */
        public Builder faroFileModule(FaroFileModule faroFileModule) {
            this.faroFileModule = Preconditions.checkNotNull(faroFileModule);
            return this;
        }

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }
}
