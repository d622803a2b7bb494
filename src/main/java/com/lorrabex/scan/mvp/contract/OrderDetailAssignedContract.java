/*
 * Delivers an OrderDetailAssignedBean to the view. It then signals completion of adding order
 * works and of a cancel, the latter with a result string.
 */
package com.lorrabex.scan.mvp.contract;

import com.lorrabex.scan.retrofit.response.OrderDetailAssignedBean;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

public interface OrderDetailAssignedContract {
    interface View extends IView {
        void getOrderDetailAssignedRet(OrderDetailAssignedBean orderDetail);

        void completeAddOrderWorksRet();

        void cancelAssignedShootingOrderRet(String result);
    }

    interface Model extends IModel {

    }
}
