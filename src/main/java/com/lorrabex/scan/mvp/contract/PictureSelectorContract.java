/*
 * Declares a View whose only addition is life(), through which presenters bind Rx streams to the
 * view lifecycle.
 */
package com.lorrabex.scan.mvp.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.trello.rxlifecycle2.LifecycleTransformer;

public interface PictureSelectorContract {
    interface View extends IView {
        <T> LifecycleTransformer<T> life();
    }

    interface Model extends IModel {

    }
}
