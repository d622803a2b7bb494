/*
 * Pairs an empty model with a view through which a presenter reads the project id, sets a list
 * adapter and a working image name, and adds a mark. The view also hides workspace tips, shows an
 * activation dialog, toggles the confirm menu, refreshes the finish button and runs a cancellable
 * progress dialog.
 */
package com.lorrabex.scan.mvp.contract;

import android.content.DialogInterface;

import com.lorrabex.scan.mvp.ui.adapter.FactoryOperationListAdapter;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.trello.rxlifecycle2.LifecycleTransformer;

public interface SimplifiedOperationContract {

    interface View extends IView {
        long getProjectId();

        void hideProgressDialog();

        void hideWorkspaceTips();

        <T> LifecycleTransformer<T> life();

        void mark(String mark);

        void setAdapter(FactoryOperationListAdapter adapter);

        void setWorkingImgName(String imgName);

        void showActivateSuccessDialog();

        void showConfirmMenu(boolean isShow);

        void showProgressDialog(String msg, int max, DialogInterface.OnCancelListener listener);

        void updateFinishButtonState();
    }

    interface Model extends IModel {

    }
}
