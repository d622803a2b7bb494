/*
 * Lets a presenter deliver a JoinAgreementBean and a list of RetainedParamBean.
 * saveJoinAgreementRet carries no data and only signals that a save returned.
 */
package com.lorrabex.scan.mvp.contract;

import com.lorrabex.scan.retrofit.response.JoinAgreementBean;
import com.lorrabex.scan.retrofit.response.RetainedParamBean;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

import java.util.List;

public interface JoinAgreementContract {
    interface View extends IView {
        void getJoinAgreementRet(JoinAgreementBean joinAgreement);

        void getRetainedParamListRet(List<RetainedParamBean> retainedParamList);

        void saveJoinAgreementRet();
    }

    interface Model extends IModel {

    }
}
