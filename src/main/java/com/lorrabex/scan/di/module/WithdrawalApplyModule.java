/*
 * Provides the WithdrawalApply contract pair. The view is the object handed in at construction,
 * and the model is the WithdrawalApplyModel the graph builds.
 */
package com.lorrabex.scan.di.module;

import com.lorrabex.scan.mvp.contract.WithdrawalApplyContract;
import com.lorrabex.scan.mvp.model.WithdrawalApplyModel;
import com.jess.arms.di.scope.ActivityScope;

import dagger.Provides;

@dagger.Module
public class WithdrawalApplyModule {
    private WithdrawalApplyContract.View view;

    /**
     * 构建WithdrawalApplyModule时,将View的实现类传进来,这样就可以提供View的实现类给presenter
     *
     * @param view
     */
    public WithdrawalApplyModule(WithdrawalApplyContract.View view) {
        // Kept without validation; a null view fails later, in the view factory's get().
        this.view = view;
    }

    @ActivityScope
    @Provides
    WithdrawalApplyContract.View provideWithdrawalApplyView() {
        return this.view;
    }


    @ActivityScope
    @Provides
    WithdrawalApplyContract.Model provideWithdrawalApplyModel(WithdrawalApplyModel model) {
        // Returns its argument, so the concrete model fulfils the Model interface.
        return model;
    }
}
