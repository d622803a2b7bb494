/*
 * Declares two view callbacks, one receiving a VerifyCodeBean for a requested verification code
 * and one signalling that the registration call returned, with an empty model.
 */
package com.lorrabex.scan.mvp.contract;

import com.lorrabex.scan.retrofit.response.VerifyCodeBean;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

public interface RegisterAccountContract {
    //对于经常使用的关于UI的方法可以定义到IView中,如显示隐藏进度条,和显示文字消息
    interface View extends IView {
        void getRegisterVerificationCodeRet(VerifyCodeBean verifyCodeBean);

        void registerToAlpcerRet();
    }

    interface Model extends IModel {

    }
}
