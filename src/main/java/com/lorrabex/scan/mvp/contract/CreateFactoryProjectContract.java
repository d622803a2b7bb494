/*
 * Lets a presenter set a location description, report the id of an added project, and bind Rx
 * streams through life().
 */
package com.lorrabex.scan.mvp.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.trello.rxlifecycle2.LifecycleTransformer;

public interface CreateFactoryProjectContract {
    interface View extends IView {
        void setLocationDesc(String location_desc);

        void notifyProjectAdded(long projectId);

        <T> LifecycleTransformer<T> life();
    }
    interface Model extends IModel {

    }
}
