/*
 * Pairs a View that is told of a completed alpcer logoff with a Model that adds nothing to IModel.
 */
package com.lorrabex.scan.mvp.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

public interface AccountSettingsContract {
    interface View extends IView {
        void alpcerLogoffSuccess();
    }

    interface Model extends IModel {

    }
}
