/*
 * Dagger module for IncomeRecordsContract: the View passed to the constructor is stored and handed
 * out as is, and the contract's Model is bound to the injected IncomeRecordsModel, both marked
 * ActivityScope.
 */
package com.lorrabex.scan.di.module;

import com.lorrabex.scan.mvp.contract.IncomeRecordsContract;
import com.lorrabex.scan.mvp.model.IncomeRecordsModel;
import com.jess.arms.di.scope.ActivityScope;

import dagger.Provides;

@dagger.Module
public class IncomeRecordsModule {
    private IncomeRecordsContract.View view;

    /**
     * 构建IncomeRecordsModule时,将View的实现类传进来,这样就可以提供View的实现类给{@link Provides} 方法的参数
     */
    public IncomeRecordsModule(IncomeRecordsContract.View view) {
        this.view = view;
    }

    @ActivityScope
    @Provides
    IncomeRecordsContract.View provideIncomeRecordsView() {
        return this.view;
    }

    @ActivityScope
    @Provides
    IncomeRecordsContract.Model provideIncomeRecordsModel(IncomeRecordsModel model) {
        return model;
    }


}
