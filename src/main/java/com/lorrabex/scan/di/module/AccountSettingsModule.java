/*
 * Dagger module for account settings that keeps the View given to its constructor and hands it
 * out, along with an injected AccountSettingsModel, as contract types scoped to the activity.
 */
package com.lorrabex.scan.di.module;

import com.lorrabex.scan.mvp.contract.AccountSettingsContract;
import com.lorrabex.scan.mvp.model.AccountSettingsModel;
import com.jess.arms.di.scope.ActivityScope;

import dagger.Provides;

@dagger.Module
public class AccountSettingsModule {

    private AccountSettingsContract.View view;

    /**
     * 构建AccountSettingsModule时,将View的实现类传进来,这样就可以提供View的实现类
     *
     * @param view
     */
    public AccountSettingsModule(AccountSettingsContract.View view) {
        this.view = view;
    }

    @ActivityScope
    @Provides
    AccountSettingsContract.View provideAccountSettingsView() {
        // Returns the constructor argument as is; a null view makes the view factory's null check
        // fail.
        return this.view;
    }

    @ActivityScope
    @Provides
    AccountSettingsContract.Model provideAccountSettingsModel(AccountSettingsModel model) {
        return model;
    }
}
