/*
 * The view receives the project detail through setProjectDetail with an updateAll flag matching
 * the one getProjectDetail takes. sellProject carries id, name, a double price and a description,
 * and sellProjectRet carries no data.
 */
package com.lorrabex.scan.mvp2.contract;

import com.lorrabex.scan.mvp2.base.IPresenter;
import com.lorrabex.scan.mvp2.base.IView;
import com.lorrabex.scan.retrofit.response.ProjectDetailBean;

/**
 * Selling a project: its detail, and the sale at a price.
 */
public interface ProjectSellingContract {

    interface View extends IView {
        void setProjectDetail(ProjectDetailBean detail, boolean updateAll);

        void sellProjectRet();
    }

    interface Presenter extends IPresenter {
        void getProjectDetail(long projectId, boolean updateAll);

        void sellProject(long projectId, String projectName, double price, String description);
    }
}
