package com.lorrabex.scan.di.module;

import com.lorrabex.scan.mvp.contract.LoginContract;
import com.lorrabex.scan.mvp.model.LoginModel;
import com.jess.arms.di.scope.ActivityScope;

import dagger.Provides;

/**
 * Binds the login screen passed in by the caller as the View and LoginModel, built by Dagger, as
 * the Model; both bindings are activity scoped.
 */
@dagger.Module
public class LoginModule {
    /**
     * Stored as given with no check. A null surfaces only when the View binding is requested.
     */
    private LoginContract.View view;

    /**
     * 构建LoginModule时,将View的实现类传进来,这样就可以提供View的实现类
     */
    public LoginModule(LoginContract.View view) {
        this.view = view;
    }

    @ActivityScope
    @Provides
    LoginContract.View provideLoginView() {
        return this.view;
    }

    /**
     * LoginModel is built by Dagger and returned unchanged. ActivityScope keeps one per component.
     */
    @ActivityScope
    @Provides
    LoginContract.Model provideLoginModel(LoginModel model) {
        return model;
    }
}
