/*
 * Builds the object graph for the project address editing screen, injecting a
 * ProjectEditAddressPresenter into a ProjectEditAddressActivity. The presenter gets a model, a
 * view and shared objects read from an AppComponent; unlike the other project components, this one
 * uses no ScanModule and no Retrofit or OkHttp objects. The Builder must receive both the
 * AppComponent and a ProjectEditAddressModule before build, and the constructor then wires all
 * providers once. The model, the contract's model and view, and the presenter are held in
 * DoubleCheck providers, so each is created on first use and reused afterwards.
 */
package com.lorrabex.scan.di.component;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.AppManager;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.widget.imageloader.ImageLoader;
import com.lorrabex.scan.di.module.ProjectEditAddressModule;
import com.lorrabex.scan.di.module.ProjectEditAddressModule_ProvideProjectEditAddressModelFactory;
import com.lorrabex.scan.di.module.ProjectEditAddressModule_ProvideProjectEditAddressViewFactory;
import com.lorrabex.scan.mvp.contract.ProjectEditAddressContract;
import com.lorrabex.scan.mvp.model.ProjectEditAddressModel;
import com.lorrabex.scan.mvp.model.ProjectEditAddressModel_Factory;
import com.lorrabex.scan.mvp.presenter.ProjectEditAddressPresenter;
import com.lorrabex.scan.mvp.presenter.ProjectEditAddressPresenter_Factory;
import com.lorrabex.scan.mvp.ui.activity.ProjectEditAddressActivity;
import com.lorrabex.scan.mvp.ui.activity.ProjectEditAddressActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Every field is assigned once, in initialize, and only read afterwards.
 */
public final class DaggerProjectEditAddressComponent implements ProjectEditAddressComponent {
    private Provider<AppManager> appManagerProvider;
    private Provider<Application> applicationProvider;
    private Provider<Gson> gsonProvider;
    private Provider<ImageLoader> imageLoaderProvider;
    private MembersInjector<ProjectEditAddressActivity> projectEditAddressActivityMembersInjector;
    private Provider<ProjectEditAddressModel> projectEditAddressModelProvider;
    private Provider<ProjectEditAddressPresenter> projectEditAddressPresenterProvider;
    private Provider<ProjectEditAddressContract.Model> provideProjectEditAddressModelProvider;
    private Provider<ProjectEditAddressContract.View> provideProjectEditAddressViewProvider;
    private Provider<IRepositoryManager> repositoryManagerProvider;
    private Provider<RxErrorHandler> rxErrorHandlerProvider;

    /**
     * Private, so instances come only from Builder.build, after both required inputs have been
     * checked.
     */
    private DaggerProjectEditAddressComponent(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Each factory captures the providers it is given, so dependencies are assigned first: the
     * AppComponent adapters, then the model, then the contract's model and view, and the presenter
     * last. Moving the presenter line earlier would pass it null providers.
     */
    private void initialize(Builder builder) {
        repositoryManagerProvider = new com_jess_arms_di_component_AppComponent_repositoryManager(builder.appComponent);
        gsonProvider = new com_jess_arms_di_component_AppComponent_gson(builder.appComponent);
        applicationProvider = new com_jess_arms_di_component_AppComponent_application(builder.appComponent);
        // The model takes the repository manager, Gson and Application. The no-op members injector
        // means no fields are set on it after construction, and DoubleCheck keeps one model per
        // component.
        projectEditAddressModelProvider = DoubleCheck.provider(ProjectEditAddressModel_Factory.create(MembersInjectors.<ProjectEditAddressModel>noOp(),
                repositoryManagerProvider, gsonProvider, applicationProvider));
        // Passes the cached model through the ProjectEditAddressModule, so the presenter sees it
        // as ProjectEditAddressContract.Model.
        provideProjectEditAddressModelProvider = DoubleCheck.provider(ProjectEditAddressModule_ProvideProjectEditAddressModelFactory.create(builder.projectEditAddressModule,
                projectEditAddressModelProvider));
        // The view comes from the ProjectEditAddressModule alone and takes no other provider.
        provideProjectEditAddressViewProvider = DoubleCheck.provider(ProjectEditAddressModule_ProvideProjectEditAddressViewFactory.create(builder.projectEditAddressModule));
        rxErrorHandlerProvider = new com_jess_arms_di_component_AppComponent_rxErrorHandler(builder.appComponent);
        imageLoaderProvider = new com_jess_arms_di_component_AppComponent_imageLoader(builder.appComponent);
        appManagerProvider = new com_jess_arms_di_component_AppComponent_appManager(builder.appComponent);
        // Arguments follow the factory's parameter order: model, view, error handler, application,
        // image loader, app manager.
        projectEditAddressPresenterProvider = DoubleCheck.provider(ProjectEditAddressPresenter_Factory.create(MembersInjectors.<ProjectEditAddressPresenter>noOp(),
                provideProjectEditAddressModelProvider, provideProjectEditAddressViewProvider,
                rxErrorHandlerProvider, applicationProvider, imageLoaderProvider,
                appManagerProvider));
        // The activity injector is fed by the cached presenter provider, so injecting more than
        // once reuses the same presenter.
        projectEditAddressActivityMembersInjector = ProjectEditAddressActivity_MembersInjector.create(projectEditAddressPresenterProvider);
    }

    @Override
    public void inject(ProjectEditAddressActivity activity) {
        // Fills the activity's injected members from the presenter provider built in initialize.
        projectEditAddressActivityMembersInjector.injectMembers(activity);
    }

    /**
     * Adapts AppComponent.appManager() to a Provider so the presenter factory can depend on it;
     * the adapters below have the same shape, each for its own AppComponent method.
     */
    private static class com_jess_arms_di_component_AppComponent_appManager implements Provider<AppManager> {
        private final AppComponent appComponent;

        com_jess_arms_di_component_AppComponent_appManager(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public AppManager get() {
            // Not cached: each get calls the AppComponent again, and a null result throws
            // NullPointerException with this message instead of being passed on.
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
            // Application is read through here by both the model and the presenter factories.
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
            // Gson is used only by the model factory in this component.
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
            // The repository manager goes only to the model.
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
     * Collects the two required inputs. Each setter returns the builder for chaining, and calling
     * one again replaces the earlier value.
     */
    public static final class Builder {
        private AppComponent appComponent;
        private ProjectEditAddressModule projectEditAddressModule;

        private Builder() {}

        public ProjectEditAddressComponent build() {
            // ProjectEditAddressModule is required because the model and view factories call into
            // it; it has no default.
            if (projectEditAddressModule == null) {
                throw new IllegalStateException(ProjectEditAddressModule.class.getCanonicalName() + " must be set");
            }
            // AppComponent is required because every adapter reads from it.
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerProjectEditAddressComponent(this);
        }

        public Builder projectEditAddressModule(ProjectEditAddressModule projectEditAddressModule) {
            // Null is rejected here with NullPointerException, so the checks in build only catch
            // setters that were never called.
            this.projectEditAddressModule = Preconditions.checkNotNull(projectEditAddressModule);
            return this;
        }

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }
}
