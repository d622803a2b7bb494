package com.lorrabex.scan.mvp.contract;

import com.lorrabex.scan.retrofit.response.IncomeRecBean;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

import java.util.List;

/**
 * View for paged income records.
 */
public interface IncomeRecordsContract {
    interface View extends IView {
        /**
         * One page of records; isLastPage tells that no further page follows.
         */
        void setIncomeRecords(List<? extends IncomeRecBean> incomeRecords, boolean isLastPage);
    }

    interface Model extends IModel {

    }
}
