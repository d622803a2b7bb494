/*
 * getProjectDefaultSettings takes a project id, and the view receives the settings as one
 * ProjectDefaultSettingBean.
 */
package com.lorrabex.scan.mvp2.contract;

import com.lorrabex.scan.mvp2.base.IPresenter;
import com.lorrabex.scan.mvp2.base.IView;
import com.lorrabex.scan.retrofit.response.ProjectDefaultSettingBean;

/**
 * The default viewing settings of a project.
 */
public interface ProjectEditDefaultSettingContract {

    interface View extends IView {
        void getProjectDefaultSettingsRet(ProjectDefaultSettingBean bean);
    }

    interface Presenter extends IPresenter {
        void getProjectDefaultSettings(long projectId);
    }
}
