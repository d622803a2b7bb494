/*
 * Lets a presenter fill the view with a user name and password.
 */
package com.lorrabex.scan.mvp.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

public interface LoginContract {
    interface View extends IView {
        void setLoginData(String userName, String password);
    }

    interface Model extends IModel {

    }
}
