/*
 * Declares the View for creating and editing a project. The presenter sets a location description,
 * supplies a DefaultAdapter and a LoopAdapter, toggles the loop display and reports edit results.
 * life() ties Rx streams to the view lifecycle.
 */
package com.lorrabex.scan.mvp.contract;

import com.lorrabex.scan.mvp.ui.adapter.LoopAdapter;
import com.jess.arms.base.DefaultAdapter;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.trello.rxlifecycle2.LifecycleTransformer;

public interface CreateProjectContract {
    interface View extends IView {
        void setLocationDesc(String location_desc);

        /**
         * The loop adapter is shown and hidden through showLoop and dismissLoop.
         */
        void setLoopAdapter(LoopAdapter adapter);

        void showLoop();

        void dismissLoop();

        void setAdapter(DefaultAdapter defaultAdapter);

        void editSuccess();

        void editData();

        <T> LifecycleTransformer<T> life();

    }

    interface Model extends IModel {

    }
}
