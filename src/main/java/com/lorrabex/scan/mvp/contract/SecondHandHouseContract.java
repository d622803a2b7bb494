/*
 * Declares view callbacks for a fetched SecondHandDetailBean and for a completed set call on those
 * details, with an empty model interface.
 */
package com.lorrabex.scan.mvp.contract;

import com.lorrabex.scan.mvp.model.entity.SecondHandDetailBean;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

public interface SecondHandHouseContract {

    interface View extends IView {
        void getSecondHandDetailRet(SecondHandDetailBean secondHandDetailBean);
        void setSecondHandDetailRet();
    }

    interface Model extends IModel {

    }
}
