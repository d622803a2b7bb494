/*
 * Declares a view callback that receives one batch of withdrawal records with a flag telling
 * whether no more follow.
 */
package com.lorrabex.scan.mvp.contract;

import com.lorrabex.scan.retrofit.response.WithdrawalRecordBean;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

import java.util.List;

public interface WithdrawalRecordsContract {
    interface View extends IView {
        void getWithdrawalRecordsRet(List<WithdrawalRecordBean> withdrawalRecordsList, boolean isEnd);
    }

    interface Model extends IModel {

    }

}
