/*
 * Declares one view callback that receives a WithdrawalStatisticBean, beside a model interface
 * with no members of its own.
 */
package com.lorrabex.scan.mvp.contract;

import com.lorrabex.scan.retrofit.response.WithdrawalStatisticBean;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

public interface WithdrawalContract {
    interface View extends IView {
        void getWithdrawalStatisticRet(WithdrawalStatisticBean withdrawalStatisticBean);
    }

    interface Model extends IModel {

    }
}
