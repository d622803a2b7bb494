/*
 * Both interfaces are empty and add nothing to IView or IModel.
 */
package com.lorrabex.scan.mvp.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

public interface SiteContract {

    interface View extends IView {
    }

    interface Model extends IModel {
    }

}
