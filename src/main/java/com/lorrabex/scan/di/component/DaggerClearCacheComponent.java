/*
 * Wires the clear-cache screen by building a presenter from a model, a view and app-wide objects,
 * then handing it to ClearCacheActivity when inject runs. Builder collects an AppComponent and a
 * ClearCacheModule, and build checks both before calling the private constructor, which runs
 * initialize once to chain providers in dependency order. The AppComponent adapters call through
 * on every get. The model, module model, view and presenter providers are wrapped in DoubleCheck,
 * so each is created at most once per component instance. A caller must finish the builder before
 * calling inject, since no other path creates an instance.
 */
package com.lorrabex.scan.di.component;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.AppManager;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.widget.imageloader.ImageLoader;
import com.lorrabex.scan.di.module.ClearCacheModule;
import com.lorrabex.scan.di.module.ClearCacheModule_ProvideClearCacheModelFactory;
import com.lorrabex.scan.di.module.ClearCacheModule_ProvideClearCacheViewFactory;
import com.lorrabex.scan.mvp.contract.ClearCacheContract;
import com.lorrabex.scan.mvp.model.ClearCacheModel;
import com.lorrabex.scan.mvp.model.ClearCacheModel_Factory;
import com.lorrabex.scan.mvp.presenter.ClearCachePresenter;
import com.lorrabex.scan.mvp.presenter.ClearCachePresenter_Factory;
import com.lorrabex.scan.mvp.ui.activity.ClearCacheActivity;
import com.lorrabex.scan.mvp.ui.activity.ClearCacheActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class DaggerClearCacheComponent implements ClearCacheComponent {
    private Provider<AppManager> appManagerProvider;
    private Provider<Application> applicationProvider;
    private MembersInjector<ClearCacheActivity> clearCacheActivityMembersInjector;
    private Provider<ClearCacheModel> clearCacheModelProvider;
    private Provider<ClearCachePresenter> clearCachePresenterProvider;
    private Provider<Gson> gsonProvider;
    private Provider<ImageLoader> imageLoaderProvider;
    /**
     * Built by the module from clearCacheModelProvider, so the module receives the single cached
     * ClearCacheModel of this component.
     */
    private Provider<ClearCacheContract.Model> provideClearCacheModelProvider;
    private Provider<ClearCacheContract.View> provideClearCacheViewProvider;
    private Provider<IRepositoryManager> repositoryManagerProvider;
    private Provider<RxErrorHandler> rxErrorHandlerProvider;

    /**
     * Private, so instances come only from Builder.build, which has already ensured both
     * dependencies are non-null.
     */
    private DaggerClearCacheComponent(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Each provider is passed to a factory as a value at the moment create is called, so every
     * field must be assigned before any line that hands it on. If the gson line moved below the
     * model line, the model factory would receive null instead of a provider.
     */
    private void initialize(Builder builder) {
        // These adapters store only the AppComponent reference and cache nothing. Values are
        // fetched from the AppComponent each time a downstream factory calls get.
        repositoryManagerProvider = new com_jess_arms_di_component_AppComponent_repositoryManager(builder.appComponent);
        gsonProvider = new com_jess_arms_di_component_AppComponent_gson(builder.appComponent);
        applicationProvider = new com_jess_arms_di_component_AppComponent_application(builder.appComponent);
        // DoubleCheck keeps the first result, so every later get returns the same ClearCacheModel.
        // The noOp injector means no fields are filled in after the constructor.
        clearCacheModelProvider = DoubleCheck.provider(ClearCacheModel_Factory.create(MembersInjectors.<ClearCacheModel>noOp(),
                repositoryManagerProvider, gsonProvider, applicationProvider));
        provideClearCacheModelProvider = DoubleCheck.provider(ClearCacheModule_ProvideClearCacheModelFactory.create(builder.clearCacheModule,
                clearCacheModelProvider));
        // The view depends on the module alone, takes no other providers, and is cached the same
        // way as the model.
        provideClearCacheViewProvider = DoubleCheck.provider(ClearCacheModule_ProvideClearCacheViewFactory.create(builder.clearCacheModule));
        rxErrorHandlerProvider = new com_jess_arms_di_component_AppComponent_rxErrorHandler(builder.appComponent);
        imageLoaderProvider = new com_jess_arms_di_component_AppComponent_imageLoader(builder.appComponent);
        appManagerProvider = new com_jess_arms_di_component_AppComponent_appManager(builder.appComponent);
        // Argument order matters: the module's model and view come first, then error handler,
        // application, image loader and app manager. With DoubleCheck around it, one presenter
        // serves every inject call on this component.
        clearCachePresenterProvider = DoubleCheck.provider(ClearCachePresenter_Factory.create(MembersInjectors.<ClearCachePresenter>noOp(),
                provideClearCacheModelProvider, provideClearCacheViewProvider, rxErrorHandlerProvider,
                applicationProvider, imageLoaderProvider, appManagerProvider));
        // The injector holds the presenter provider rather than a presenter, so no presenter,
        // model or view is built until inject first runs.
        clearCacheActivityMembersInjector = ClearCacheActivity_MembersInjector.create(clearCachePresenterProvider);
    }

    /**
     * Fills the activity's injected members from the cached presenter provider. Calling it for two
     * activities on one component gives both the same presenter.
     */
    @Override
    public void inject(ClearCacheActivity activity) {
        clearCacheActivityMembersInjector.injectMembers(activity);
    }

    /**
     * Adapts one AppComponent accessor to a Provider. The sibling classes below repeat this
     * pattern for application, gson, image loader, repository manager and error handler.
     */
    private static class com_jess_arms_di_component_AppComponent_appManager implements Provider<AppManager> {
        private final AppComponent appComponent;

        com_jess_arms_di_component_AppComponent_appManager(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public AppManager get() {
            // A null from the AppComponent throws NullPointerException with this message instead
            // of reaching the model or presenter.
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
     * Setters may be called in any order and more than once; the last value wins.
     */
    public static final class Builder {
        private AppComponent appComponent;
        private ClearCacheModule clearCacheModule;

        private Builder() {}

        /**
         * The module is checked before the AppComponent, so when both are missing the message
         * names ClearCacheModule. Neither dependency has a default.
         */
        public ClearCacheComponent build() {
            if (clearCacheModule == null) {
                throw new IllegalStateException(ClearCacheModule.class.getCanonicalName() + " must be set");
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerClearCacheComponent(this);
        }

        /**
         * Null is rejected here with NullPointerException, so the IllegalStateException in build
         * only means this setter was never called.
         */
        public Builder clearCacheModule(ClearCacheModule clearCacheModule) {
            this.clearCacheModule = Preconditions.checkNotNull(clearCacheModule);
            return this;
        }

        /**
         * Required. The AppComponent is the sole source of the repository manager, gson,
         * application, error handler, image loader and app manager used below.
         */
        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }
}
