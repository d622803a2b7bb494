/*
 * Lets a presenter deliver an IncomeCumulationBean and an IncomeStatisticBean through separate
 * callbacks. The contract fixes no order between the two.
 */
package com.lorrabex.scan.mvp.contract;

import com.lorrabex.scan.retrofit.response.IncomeCumulationBean;
import com.lorrabex.scan.retrofit.response.IncomeStatisticBean;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

public interface IncomesContract {
    interface View extends IView {
        void getIncomeCumulationRet(IncomeCumulationBean incomeCumulationBean);

        void getIncomeStatisticRet(IncomeStatisticBean incomeStatisticBean);
    }

    interface Model extends IModel {

    }
}
