/*
 * Lets a presenter deliver a list of tag strings and a description and set an opened and an online
 * status flag. It can also call setProjectPhoneNum, which takes no argument.
 */
package com.lorrabex.scan.mvp.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

import java.util.List;

public interface FactoryProjectSettingContract {
    interface View extends IView {
        void getProjectTagsRet(List<String> projectTagsRet);

        void setProjectDescription(String projectDescription);

        void setProjectOpenedViewStatusOnly(boolean isOpen);

        void setProjectOnlineViewStatusOnly(boolean onlineViewStatus);

        void setProjectPhoneNum();
    }

    interface Model extends IModel {

    }
}
