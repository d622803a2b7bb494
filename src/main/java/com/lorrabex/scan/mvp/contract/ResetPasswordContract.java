/*
 * Declares two view callbacks, one taking a VerifyCodeBean for a password-reset code and one
 * signalling that the reset returned, beside an empty model.
 */
package com.lorrabex.scan.mvp.contract;

import com.lorrabex.scan.retrofit.response.VerifyCodeBean;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

public interface ResetPasswordContract {
    //对于经常使用的关于UI的方法可以定义到IView中,如显示隐藏进度条,和显示文字消息
    interface View extends IView {
        void getResetPwdVerificationCodeRet(VerifyCodeBean verifyCodeBean);

        void resetPasswordRet();
    }

    interface Model extends IModel {

    }
}
