/*
 * Declares an empty View and Model pair that adds nothing to IView or IModel.
 */
package com.lorrabex.scan.mvp.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

public interface CameraPhotoContract {
    interface View extends IView {
    }

    interface Model extends IModel {

    }
}
