/*
 * Declares the WebView contract bindings: the constructor-supplied view, and the graph-built
 * WebViewModel exposed as the Model.
 */
package com.lorrabex.scan.di.module;

import com.lorrabex.scan.mvp.contract.WebViewContract;
import com.lorrabex.scan.mvp.model.WebViewModel;
import com.jess.arms.di.scope.ActivityScope;

import dagger.Provides;

@dagger.Module
public class WebViewModule {
    private WebViewContract.View view;

    /**
     * 构建WebViewModule时,将View的实现类传进来,这样就可以提供View的实现类给presenter
     *
     * @param view
     */
    public WebViewModule(WebViewContract.View view) {
        this.view = view;
    }

    @ActivityScope
    @Provides
    WebViewContract.View provideWebViewView() {
        // The stored reference is returned on every call.
        return this.view;
    }


    @ActivityScope
    @Provides
    WebViewContract.Model provideWebViewModel(WebViewModel model) {
        // Identity mapping from the concrete model to WebViewContract.Model.
        return model;
    }
}
