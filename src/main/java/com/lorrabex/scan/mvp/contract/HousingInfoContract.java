/*
 * Declares empty View and Model interfaces with nothing beyond IView and IModel.
 */
package com.lorrabex.scan.mvp.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

public interface HousingInfoContract {
    interface View extends IView {

    }

    interface Model extends IModel {

    }
}
