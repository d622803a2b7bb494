/*
 * Delivers an OrderDetailUnassignedBean to the view and signals, without data, the result of
 * grabbing a shooting order.
 */
package com.lorrabex.scan.mvp.contract;

import com.lorrabex.scan.retrofit.response.OrderDetailUnassignedBean;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

public interface OrderDetailUnassignedContract {
    interface View extends IView {
        void getOrderDetailUnassignedRet(OrderDetailUnassignedBean orderDetail);

        void grabShootingOrderRet();
    }

    interface Model extends IModel {

    }
}
