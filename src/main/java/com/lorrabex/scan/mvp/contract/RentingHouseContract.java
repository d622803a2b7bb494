/*
 * Declares view callbacks for a fetched RentingDetailBean and for a completed set call on those
 * details; the model interface is empty.
 */
package com.lorrabex.scan.mvp.contract;

import com.lorrabex.scan.mvp.model.entity.RentingDetailBean;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

public interface RentingHouseContract {

    interface View extends IView {
        void getRentingDetailRet(RentingDetailBean rentingDetailBean);

        void setRentingDetailRet();
    }

    interface Model extends IModel {

    }
}
