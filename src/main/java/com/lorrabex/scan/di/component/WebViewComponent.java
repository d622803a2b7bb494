/*
 * Dagger component that injects WebViewActivity from WebViewModule and AppComponent only, without
 * ScanModule, and exposes no bindings.
 */
package com.lorrabex.scan.di.component;

import com.lorrabex.scan.di.module.WebViewModule;
import com.lorrabex.scan.mvp.ui.activity.WebViewActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;

import dagger.Component;

@ActivityScope
@Component(modules = WebViewModule.class, dependencies = AppComponent.class)
public interface WebViewComponent {
    void inject(WebViewActivity activity);
}
