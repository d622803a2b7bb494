/*
 * Declares empty View and Model interfaces that add nothing to IView or IModel.
 */
package com.lorrabex.scan.mvp.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

public interface CloudPointWebContract {
    interface View extends IView {

    }

    interface Model extends IModel {

    }
}
