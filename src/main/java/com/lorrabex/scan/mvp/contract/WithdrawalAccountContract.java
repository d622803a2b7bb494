/*
 * Declares a single view callback that receives a WxUserInfoBean, and an empty model interface.
 */
package com.lorrabex.scan.mvp.contract;

import com.lorrabex.scan.retrofit.response.WxUserInfoBean;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

public interface WithdrawalAccountContract {
    interface View extends IView {
        void getWxUserInfoRet(WxUserInfoBean wxUserInfoBean);


    }

    interface Model extends IModel {

    }

}
