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
         * isRefresh true replaces the list; false appends a further page.
         */
        void setIncomeRecords(List<? extends IncomeRecBean> incomeRecords, boolean isRefresh);
    }

    interface Model extends IModel {

    }
}
