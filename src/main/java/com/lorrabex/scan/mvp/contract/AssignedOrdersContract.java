package com.lorrabex.scan.mvp.contract;

import com.lorrabex.scan.retrofit.response.ShootingOrderBean;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

import java.util.List;

/**
 * Describe: 已接拍摄单列表
 */
public interface AssignedOrdersContract {
    /**
     * View for the assigned shooting order list, which supports paging.
     */
    interface View extends IView {
        /**
         * One page of orders; isLastPage tells that no further page follows.
         */
        void setShootingOrders(List<ShootingOrderBean> shootingOrders, boolean isLastPage);
    }

    interface Model extends IModel {

    }
}
