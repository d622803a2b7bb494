package com.lorrabex.scan.di.module;

import com.lorrabex.scan.mvp.contract.WithdrawalContract;
import com.lorrabex.scan.mvp.model.WithdrawalModel;
import com.jess.arms.di.scope.ActivityScope;

import dagger.Provides;

/**
 * 提现页面的 Dagger Module，向 Component 提供 {@link WithdrawalContract.View} 与 {@link WithdrawalContract.Model}
 */
@dagger.Module
public class WithdrawalModule {
    /**
     * The view is fixed at construction and handed out unchanged, so a module instance serves
     * exactly one page.
     */
    private WithdrawalContract.View view;

    /**
     * 构建 {@link WithdrawalModule} 时,将 {@link WithdrawalContract.View} 传入
     *
     * @param view
     */
    public WithdrawalModule(WithdrawalContract.View view) {
        this.view = view;
    }

    /**
     * 通过 {@link Provides} 将 {@link WithdrawalContract.Model} 绑定到具体实现 {@link com.lorrabex.scan.mvp.model.WithdrawalModel}
     *
     * @param model
     * @return
     */
    @ActivityScope
    @Provides
    WithdrawalContract.Model provideWithdrawalModel(WithdrawalModel model) {
        // Returning the injected model binds the interface to WithdrawalModel; the activity scope
        // keeps one model per component.
        return model;
    }

    /**
     * 提供 {@link WithdrawalContract.View}
     *
     * @return
     */
    @ActivityScope
    @Provides
    WithdrawalContract.View provideWithdrawalView() {
        return this.view;
    }
}
