/*
 * Declares a two-way View in which getProjectId lets the presenter read the project it serves. The
 * remaining methods take an adapter, toggle a confirm menu and the workspace tips, show dialogs,
 * pass a mark file path and image names, and bind Rx work through life().
 */
package com.lorrabex.scan.mvp.contract;

import android.content.DialogInterface;

import com.lorrabex.scan.mvp.ui.adapter.FactoryOperationListAdapter;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.trello.rxlifecycle2.LifecycleTransformer;

/**
 * 美工作业操作项契约类.
 */
public interface FactoryOperationContract {
    interface View extends IView {
        long getProjectId();

        void setAdapter(FactoryOperationListAdapter factoryOperationListAdapter);

        void showConfirmMenu(boolean show);

        void hideWorkspaceTips();

        void showActivateSuccessDialog();

        /**
         * max bounds the progress shown, and the listener reports a cancelled dialog back to the
         * presenter.
         */
        void showProgressDialog(String message, int max, DialogInterface.OnCancelListener cancelListener);

        void hideProgressDialog();

        void mark(String markFilePath);

        void setWorkingImgName(String optString);

        void setHeadImgName(String optString);

        <T> LifecycleTransformer<T> life();
    }

    interface Model extends IModel {

    }
}
