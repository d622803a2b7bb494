/*
 * Get, delete and set one renting record by its rentingUid, each answered by its own view
 * callback. Only the get returns data.
 */
package com.lorrabex.scan.mvp2.contract;

import com.lorrabex.scan.mvp.model.entity.RentingDetailBean;
import com.lorrabex.scan.mvp2.base.IPresenter;
import com.lorrabex.scan.mvp2.base.IView;

/**
 * Renting details of a project.
 */
public interface RentingHouseContract {

    interface View extends IView {
        void getRentingDetailRet(RentingDetailBean rentingDetailBean);

        void deleteRentingDetailRet();

        void setRentingDetailRet();
    }

    interface Presenter extends IPresenter {
        void getRentingDetail(long rentingUid);

        void deleteRentingDetail(long rentingUid);

        /**
         * Price and area are floats, and building, room count and floor are ints, so none of them
         * can be null.
         */
        void setRentingDetail(long rentingUid, float price, float area, String type, int building, int roomNum,
                              int floorNum, String contact, String supply);
    }
}
