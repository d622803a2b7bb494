/*
 * Keeps the View handed in by its creator and offers it within the activity scope. It also offers
 * the injected RegisterAccountModel as the contract Model, so a presenter can depend on both
 * interfaces.
 */
package com.lorrabex.scan.di.module;

import com.lorrabex.scan.mvp.contract.RegisterAccountContract;
import com.lorrabex.scan.mvp.model.RegisterAccountModel;
import com.jess.arms.di.scope.ActivityScope;

import dagger.Provides;

@dagger.Module
public class RegisterAccountModule {
    /**
     * Set once in the constructor and returned unchanged, so a null passed in reaches the View
     * factory's null check.
     */
    private RegisterAccountContract.View view;

    /**
     * 构建RegisterAccountModule时,将View的实现类传进来,这样就可以提供View的实现类给presenter
     *
     * @param view
     */
    public RegisterAccountModule(RegisterAccountContract.View view) {
        this.view = view;
    }

    @ActivityScope
    @Provides
    RegisterAccountContract.View provideRegisterAccountView() {
        return this.view;
    }

    @ActivityScope
    @Provides
    RegisterAccountContract.Model provideRegisterAccountModel(RegisterAccountModel model) {
        return model;
    }
}
