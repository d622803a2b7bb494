/*
 * Builds the object graph that supplies a WebViewActivity with its presenter. The Builder collects
 * a WebViewModule and an AppComponent. initialize then chains providers in dependency order:
 * AppComponent adapters feed the model factory, the module wraps that model and supplies the view,
 * and both reach the presenter factory together with more AppComponent objects. The model, both
 * contract bindings and the presenter are wrapped by DoubleCheck, so one component instance hands
 * out one of each however often inject runs. No object is built until inject pulls the presenter
 * through this chain.
 */
package com.lorrabex.scan.di.component;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.AppManager;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.widget.imageloader.ImageLoader;
import com.lorrabex.scan.di.module.WebViewModule;
import com.lorrabex.scan.di.module.WebViewModule_ProvideWebViewModelFactory;
import com.lorrabex.scan.di.module.WebViewModule_ProvideWebViewViewFactory;
import com.lorrabex.scan.mvp.contract.WebViewContract;
import com.lorrabex.scan.mvp.model.WebViewModel;
import com.lorrabex.scan.mvp.model.WebViewModel_Factory;
import com.lorrabex.scan.mvp.presenter.WebViewPresenter;
import com.lorrabex.scan.mvp.presenter.WebViewPresenter_Factory;
import com.lorrabex.scan.mvp.ui.activity.WebViewActivity;
import com.lorrabex.scan.mvp.ui.activity.WebViewActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Holds only providers and one members injector; initialize assigns every field once and nothing
 * in this class reassigns them.
 */
public final class DaggerWebViewComponent implements WebViewComponent {
    private Provider<AppManager> appManagerProvider;
    private Provider<Application> applicationProvider;
    private Provider<Gson> gsonProvider;
    private Provider<ImageLoader> imageLoaderProvider;
    /**
     * Contract-typed bindings from WebViewModule; the model binding wraps webViewModelProvider, so
     * the presenter gets whatever the module returns for that model.
     */
    private Provider<WebViewContract.Model> provideWebViewModelProvider;
    private Provider<WebViewContract.View> provideWebViewViewProvider;
    private Provider<IRepositoryManager> repositoryManagerProvider;
    private Provider<RxErrorHandler> rxErrorHandlerProvider;
    /**
     * Captures webViewPresenterProvider when created, so it has to be assigned after that provider
     * exists.
     */
    private MembersInjector<WebViewActivity> webViewActivityMembersInjector;
    private Provider<WebViewModel> webViewModelProvider;
    private Provider<WebViewPresenter> webViewPresenterProvider;

    /**
     * Private, so instances come only from Builder.build, which has already rejected a missing
     * module or AppComponent.
     */
    private DaggerWebViewComponent(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Steps run in dependency order because each factory captures the provider objects it is
     * handed at creation; a field read before its own assignment would be passed in as null. No
     * AppComponent method is called here; the adapters query it only when some get() runs.
     */
    private void initialize(Builder builder) {
        repositoryManagerProvider = new com_jess_arms_di_component_AppComponent_repositoryManager(builder.appComponent);
        gsonProvider = new com_jess_arms_di_component_AppComponent_gson(builder.appComponent);
        applicationProvider = new com_jess_arms_di_component_AppComponent_application(builder.appComponent);
        // DoubleCheck keeps the first WebViewModel built; the no-op members injector means nothing
        // is injected into its fields after construction.
        webViewModelProvider = DoubleCheck.provider(WebViewModel_Factory.create(MembersInjectors.<WebViewModel>noOp(),
                repositoryManagerProvider, gsonProvider, applicationProvider));
        provideWebViewModelProvider = DoubleCheck.provider(WebViewModule_ProvideWebViewModelFactory.create(builder.webViewModule,
                webViewModelProvider));
        // The view binding needs only the module, not anything from AppComponent.
        provideWebViewViewProvider = DoubleCheck.provider(WebViewModule_ProvideWebViewViewFactory.create(builder.webViewModule));
        rxErrorHandlerProvider = new com_jess_arms_di_component_AppComponent_rxErrorHandler(builder.appComponent);
        imageLoaderProvider = new com_jess_arms_di_component_AppComponent_imageLoader(builder.appComponent);
        appManagerProvider = new com_jess_arms_di_component_AppComponent_appManager(builder.appComponent);
        // Six providers go in and the result is cached. For example, two inject calls on the same
        // component give both activities one shared WebViewPresenter, built once from one model
        // and one view.
        webViewPresenterProvider = DoubleCheck.provider(WebViewPresenter_Factory.create(MembersInjectors.<WebViewPresenter>noOp(),
                provideWebViewModelProvider, provideWebViewViewProvider, rxErrorHandlerProvider,
                applicationProvider, imageLoaderProvider, appManagerProvider));
        webViewActivityMembersInjector = WebViewActivity_MembersInjector.create(webViewPresenterProvider);
    }

    /**
     * The first call triggers the whole chain: presenter, then model and view bindings, then the
     * AppComponent lookups they need.
     */
    @Override
    public void inject(WebViewActivity activity) {
        webViewActivityMembersInjector.injectMembers(activity);
    }

    /**
     * Adapts an AppComponent getter to a Provider; the getter runs again on every get() because
     * this adapter caches nothing.
     */
    private static class com_jess_arms_di_component_AppComponent_appManager implements Provider<AppManager> {
        private final AppComponent appComponent;

        com_jess_arms_di_component_AppComponent_appManager(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public AppManager get() {
            // A null from AppComponent fails here with a NullPointerException carrying this
            // message, before it can reach a constructor.
            return Preconditions.checkNotNull(appComponent.appManager(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Application adapter, passed to both the model factory and the presenter factory.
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
     * Gson adapter, used here only by the model factory.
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
     * ImageLoader adapter, used only by the presenter factory.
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
     * Repository manager adapter, used only by the model factory.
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
     * Error handler adapter, passed to the presenter factory.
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
     * Collects both required inputs; setters may be called in any order or repeated, and the last
     * value wins.
     */
    public static final class Builder {
        private AppComponent appComponent;
        private WebViewModule webViewModule;

        private Builder() {}

        /**
         * The module is checked first, so when both inputs are missing the exception names
         * WebViewModule.
         */
        public WebViewComponent build() {
            if (webViewModule == null) {
                throw new IllegalStateException(WebViewModule.class.getCanonicalName() + " must be set");
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerWebViewComponent(this);
        }

        public Builder webViewModule(WebViewModule webViewModule) {
            // Rejects null at once, so the null checks in build only catch a setter that was never
            // called.
            this.webViewModule = Preconditions.checkNotNull(webViewModule);
            return this;
        }

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }
}
