/*
 * Declares the View side of a camera screen. The presenter supplies a CameraAdapter, signals data
 * changes and visibility updates, and obtains life() to bind Rx streams to the view lifecycle.
 */
package com.lorrabex.scan.mvp.contract;

import com.lorrabex.scan.mvp.ui.adapter.CameraAdapter;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.trello.rxlifecycle2.LifecycleTransformer;

public interface CameraContract {
    interface View extends IView {
        <T> LifecycleTransformer<T> life();

        void setAdapter(CameraAdapter adapter);

        void dataChange();

        void setViewVisible();
    }

    interface Model extends IModel {

    }
}
