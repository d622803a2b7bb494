/*
 * Declares view callbacks for fetched WxUserInfoBean data and for the two withdrawal submit paths,
 * WeChat and bank, which return separately.
 */
package com.lorrabex.scan.mvp.contract;

import com.lorrabex.scan.retrofit.response.WxUserInfoBean;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

public interface WithdrawalApplyContract {
    interface View extends IView {

        void getWxUserInfoRet(WxUserInfoBean wxUserInfoBean);

        void commitWithdrawalWxRet();

        void commitWithdrawalBankRet();

    }

    interface Model extends IModel {

    }

}
