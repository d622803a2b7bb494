/*
 * Dagger module for the WithdrawalAccount contract. It supplies the view given to its constructor,
 * and it exposes the graph's WithdrawalAccountModel as the Model.
 */
package com.lorrabex.scan.di.module;

import com.lorrabex.scan.mvp.contract.WithdrawalAccountContract;
import com.lorrabex.scan.mvp.model.WithdrawalAccountModel;
import com.jess.arms.di.scope.ActivityScope;

import dagger.Provides;

@dagger.Module
public class WithdrawalAccountModule {
    /**
     * Set once in the constructor and never reassigned in this class.
     */
    private WithdrawalAccountContract.View view;

    /**
     * 构建WithdrawalAccountModule时,将View的实现类传进来,这样就可以提供View的实现类给presenter
     *
     * @param view
     */
    public WithdrawalAccountModule(WithdrawalAccountContract.View view) {
        this.view = view;
    }

    @ActivityScope
    @Provides
    WithdrawalAccountContract.View provideWithdrawalAccountView() {
        // Hands out the one stored view, so every consumer in the scope shares it.
        return this.view;
    }


    @ActivityScope
    @Provides
    WithdrawalAccountContract.Model provideWithdrawalAccountModel(WithdrawalAccountModel model) {
        // Passes the injected model straight through as the contract type.
        return model;
    }
}
