/*
 * Assembles the dependencies of ProjectEditAddressCusActivity. Builder collects the screen's
 * module and the app-wide AppComponent, and build() checks both before creating the component.
 * initialize then chains providers so that the model, its contract-typed form and the view are
 * each made once and fed into a single presenter. Shared services such as the repository manager,
 * Gson, Application, error handler, image loader and app manager come from AppComponent through
 * small adapter providers that reject null. Callers must go through builder(), both setters and
 * build(), and only then call inject().
 */
package com.lorrabex.scan.di.component;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.AppManager;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.widget.imageloader.ImageLoader;
import com.lorrabex.scan.di.module.ProjectEditAddressCusModule;
import com.lorrabex.scan.di.module.ProjectEditAddressCusModule_ProvideProjectEditAddressCusModelFactory;
import com.lorrabex.scan.di.module.ProjectEditAddressCusModule_ProvideProjectEditAddressCusViewFactory;
import com.lorrabex.scan.mvp.contract.ProjectEditAddressCusContract;
import com.lorrabex.scan.mvp.model.ProjectEditAddressCusModel;
import com.lorrabex.scan.mvp.model.ProjectEditAddressCusModel_Factory;
import com.lorrabex.scan.mvp.presenter.ProjectEditAddressCusPresenter;
import com.lorrabex.scan.mvp.presenter.ProjectEditAddressCusPresenter_Factory;
import com.lorrabex.scan.mvp.ui.activity.ProjectEditAddressCusActivity;
import com.lorrabex.scan.mvp.ui.activity.ProjectEditAddressCusActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Each component instance owns its own cached model, view and presenter. Building a second
 * component yields a separate set, so two activities share a presenter only if they are injected
 * by the same component object.
 */
public final class DaggerProjectEditAddressCusComponent implements ProjectEditAddressCusComponent {
    /**
     * Adapter providers over AppComponent, such as this one, do not cache anything, so every get()
     * calls the matching AppComponent method again.
     */
    private Provider<AppManager> appManagerProvider;
    private Provider<Application> applicationProvider;
    private Provider<Gson> gsonProvider;
    private Provider<ImageLoader> imageLoaderProvider;
    private MembersInjector<ProjectEditAddressCusActivity> projectEditAddressCusActivityMembersInjector;
    /**
     * This provider is wrapped in DoubleCheck. The first get() constructs the model, and every
     * later get() returns that same object for the life of this component.
     */
    private Provider<ProjectEditAddressCusModel> projectEditAddressCusModelProvider;
    private Provider<ProjectEditAddressCusPresenter> projectEditAddressCusPresenterProvider;
    private Provider<ProjectEditAddressCusContract.Model> provideProjectEditAddressCusModelProvider;
    private Provider<ProjectEditAddressCusContract.View> provideProjectEditAddressCusViewProvider;
    private Provider<IRepositoryManager> repositoryManagerProvider;
    private Provider<RxErrorHandler> rxErrorHandlerProvider;

    /**
     * The constructor is private so that only Builder.build() can create a component, and build()
     * runs its null checks first. As a result, initialize never sees a missing module or
     * AppComponent.
     */
    private DaggerProjectEditAddressCusComponent(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Order matters here. Each factory copies the provider references it is given at create time,
     * so a provider field must be assigned before any line that passes it on. Moving the presenter
     * line above the view line, for example, would give the presenter factory a null provider, and
     * it would fail on first use.
     */
    private void initialize(Builder builder) {
        repositoryManagerProvider = new com_jess_arms_di_component_AppComponent_repositoryManager(builder.appComponent);
        gsonProvider = new com_jess_arms_di_component_AppComponent_gson(builder.appComponent);
        applicationProvider = new com_jess_arms_di_component_AppComponent_application(builder.appComponent);
        // A noOp members injector is used because the model needs no field injection after
        // construction. Its constructor receives the repository manager, Gson and Application
        // providers.
        projectEditAddressCusModelProvider = DoubleCheck.provider(ProjectEditAddressCusModel_Factory.create(MembersInjectors.<ProjectEditAddressCusModel>noOp(),
                repositoryManagerProvider, gsonProvider, applicationProvider));
        // The module's provide method receives the concrete model and exposes it as the contract
        // type. The DoubleCheck wrapper keeps the contract-typed instance single for this
        // component too.
        provideProjectEditAddressCusModelProvider = DoubleCheck.provider(ProjectEditAddressCusModule_ProvideProjectEditAddressCusModelFactory.create(builder.projectEditAddressCusModule,
                projectEditAddressCusModelProvider));
        // The view depends only on the module instance, so the presenter sees whatever view the
        // module was given when it was constructed.
        provideProjectEditAddressCusViewProvider = DoubleCheck.provider(ProjectEditAddressCusModule_ProvideProjectEditAddressCusViewFactory.create(builder.projectEditAddressCusModule));
        rxErrorHandlerProvider = new com_jess_arms_di_component_AppComponent_rxErrorHandler(builder.appComponent);
        imageLoaderProvider = new com_jess_arms_di_component_AppComponent_imageLoader(builder.appComponent);
        appManagerProvider = new com_jess_arms_di_component_AppComponent_appManager(builder.appComponent);
        // The presenter is scoped to this component. The first injection builds it, which also
        // builds the model and view through the providers above, and later injections reuse it.
        projectEditAddressCusPresenterProvider = DoubleCheck.provider(ProjectEditAddressCusPresenter_Factory.create(MembersInjectors.<ProjectEditAddressCusPresenter>noOp(),
                provideProjectEditAddressCusModelProvider, provideProjectEditAddressCusViewProvider,
                rxErrorHandlerProvider, applicationProvider, imageLoaderProvider,
                appManagerProvider));
        // The activity injector reads the presenter provider only when injectMembers runs, so no
        // presenter exists until inject() is first called.
        projectEditAddressCusActivityMembersInjector = ProjectEditAddressCusActivity_MembersInjector.create(projectEditAddressCusPresenterProvider);
    }

    @Override
    public void inject(ProjectEditAddressCusActivity activity) {
        // Example: with one component, inject(a) and then inject(b) hand both activities the same
        // presenter object, because the provider behind it is DoubleCheck-wrapped.
        projectEditAddressCusActivityMembersInjector.injectMembers(activity);
    }

    /**
     * Adapts AppComponent.appManager() to a Provider. checkNotNull turns a null result into a
     * NullPointerException with the message below, raised where the value is first requested.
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
     * Holds the two inputs. Both are required and neither has a default, so build() fails unless
     * both setters were called.
     */
    public static final class Builder {
        private AppComponent appComponent;
        private ProjectEditAddressCusModule projectEditAddressCusModule;

        private Builder() {}

        /**
         * The order of the checks decides which error a caller sees when both inputs are missing:
         * the module's message is reported first.
         */
        public ProjectEditAddressCusComponent build() {
            if (projectEditAddressCusModule == null) {
                throw new IllegalStateException(ProjectEditAddressCusModule.class.getCanonicalName() + " must be set");
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerProjectEditAddressCusComponent(this);
        }

        /**
         * A null argument throws NullPointerException at once, so build() only ever reports a
         * module that was never set, not one set to null.
         */
        public Builder projectEditAddressCusModule(ProjectEditAddressCusModule projectEditAddressCusModule) {
            this.projectEditAddressCusModule = Preconditions.checkNotNull(projectEditAddressCusModule);
            return this;
        }

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }
}
