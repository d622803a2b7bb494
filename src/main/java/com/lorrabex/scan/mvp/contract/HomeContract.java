/*
 * Declares the home screen View. The presenter supplies a FactoryProjectListAdapter and sets the
 * billing display and project operation states. It routes a chosen FactoryProject to a more
 * dialog, its settings or project entry. It also shows an owner phone number, update info and the
 * refresh state, and binds Rx work through life().
 */
package com.lorrabex.scan.mvp.contract;

import com.lorrabex.scan.greendao.entity.FactoryProject;
import com.lorrabex.scan.mvp.ui.adapter.FactoryProjectListAdapter;
import com.lorrabex.scan.retrofit.response.UpdateInfoBean;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.trello.rxlifecycle2.LifecycleTransformer;

public interface HomeContract {
    interface View extends IView {
        void setAdapter(FactoryProjectListAdapter adapter);

        void setBillingSwitchDispStatus(boolean onlineDisp);

        void setBillingCounterVisible(boolean visible);

        /**
         * A single flag, with no project argument, so it applies to the view as a whole rather
         * than per project.
         */
        void setProjectOperationEnable(boolean enable);

        void showDialog(String message);

        void showProjectMoreDialog(FactoryProject target);

        void gotoProjectSettings(FactoryProject target);

        void enterProject(FactoryProject target);

        void showPhotographicDeviceOwnerPN(String tel);

        void getUpdateInfoRet(UpdateInfoBean resultData);

        void distributeModelRet();

        <T> LifecycleTransformer<T> life();

        void showRefreshing(boolean show);
    }

    interface Model extends IModel {

    }
}
