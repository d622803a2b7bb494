/*
 * Get, delete and set one second hand record by its resellUid, each with its own view callback.
 * Only the get returns a SecondHandDetailBean.
 */
package com.lorrabex.scan.mvp2.contract;

import com.lorrabex.scan.mvp.model.entity.SecondHandDetailBean;
import com.lorrabex.scan.mvp2.base.IPresenter;
import com.lorrabex.scan.mvp2.base.IView;

/**
 * Second hand house details of a project.
 */
public interface SecondHandHouseContract {

    interface View extends IView {
        void getSecondHandDetailRet(SecondHandDetailBean secondHandDetailBean);

        void deleteSecondHandDetailRet();

        void setSecondHandDetailRet();
    }

    interface Presenter extends IPresenter {
        void getSecondHandDetail(long resellUid);

        void deleteSecondHandDetail(long resellUid);

        /**
         * Age and contact time are boxed Integers and may be null, while price, area, floors and
         * room count are primitives and always carry a value.
         */
        void setSecondHandDetail(long resellUid, float price, float area, int floor, int allFloors, int roomNum,
                                 String title, String description, Integer age, String contact, String contactPhone,
                                 Integer contactTime);
    }
}
