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
         * isRefresh true replaces the list; false appends a further page.
         */
        void setShootingOrders(List<ShootingOrderBean> shootingOrders, boolean isRefresh);
    }

    interface Model extends IModel {

    }
}
