/*
 * Declares a View whose only addition to IView is life(), used to bind Rx streams to the view
 * lifecycle.
 */
package com.lorrabex.scan.mvp.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.trello.rxlifecycle2.LifecycleTransformer;

public interface FactorySkyOperationContract {
    interface View extends IView {

        <T> LifecycleTransformer<T> life();

    }

    interface Model extends IModel {

    }
}
