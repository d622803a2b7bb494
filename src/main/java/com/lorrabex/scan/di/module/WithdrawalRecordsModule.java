package com.lorrabex.scan.di.module;

import com.lorrabex.scan.mvp.contract.WithdrawalRecordsContract;
import com.lorrabex.scan.mvp.model.WithdrawalRecordsModel;
import com.jess.arms.di.scope.ActivityScope;

import dagger.Provides;

/**
 * 提现记录页面的 Dagger Module，向 Component 提供 {@link WithdrawalRecordsContract.View} 与 {@link WithdrawalRecordsContract.Model}
 */
@dagger.Module
public class WithdrawalRecordsModule {
    /**
     * Set once in the constructor; every request for the records view returns this same object.
     */
    private WithdrawalRecordsContract.View view;

    /**
     * 构建 {@link WithdrawalRecordsModule} 时,将 {@link WithdrawalRecordsContract.View} 传入
     *
     * @param view
     */
    public WithdrawalRecordsModule(WithdrawalRecordsContract.View view) {
        this.view = view;
    }

    /**
     * 通过 {@link Provides} 将 {@link WithdrawalRecordsContract.Model} 绑定到具体实现 {@link WithdrawalRecordsModel}
     *
     * @param model
     * @return
     */
    @ActivityScope
    @Provides
    WithdrawalRecordsContract.Model provideWithdrawalRecordsModel(WithdrawalRecordsModel model) {
        // Binds the records contract to WithdrawalRecordsModel; under activity scope the component
        // reuses one instance.
        return model;
    }

    /**
     * 提供 {@link WithdrawalRecordsContract.View}
     *
     * @return
     */
    @ActivityScope
    @Provides
    WithdrawalRecordsContract.View provideWithdrawalRecordsView() {
        return this.view;
    }
}
