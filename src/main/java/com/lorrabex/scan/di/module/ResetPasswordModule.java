/*
 * Provides the reset-password screen's View given at construction and binds the injected
 * ResetPasswordModel to the contract's Model type, both activity scoped.
 */
package com.lorrabex.scan.di.module;

import com.lorrabex.scan.mvp.contract.ResetPasswordContract;
import com.lorrabex.scan.mvp.model.ResetPasswordModel;
import com.jess.arms.di.scope.ActivityScope;

import dagger.Provides;

@dagger.Module
public class ResetPasswordModule {
    private ResetPasswordContract.View view;

    /**
     * 构建ResetPasswordModule时,将View的实现类传进来,这样就可以提供View的实现类给presenter
     *
     * @param view
     */
    public ResetPasswordModule(ResetPasswordContract.View view) {
        this.view = view;
    }

    @ActivityScope
    @Provides
    ResetPasswordContract.View provideResetPasswordView() {
        return this.view;
    }

    @ActivityScope
    @Provides
    ResetPasswordContract.Model provideResetPasswordModel(ResetPasswordModel model) {
        // Returns the injected model unchanged, so the contract and concrete types refer to one
        // object.
        return model;
    }
}
