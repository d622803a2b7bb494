/*
 * Pairs an empty model interface with a view through which a presenter sets a list adapter,
 * project and checked image names, and shows dialogs. The view also toggles the confirm menu and
 * refreshes the finish button state.
 */
package com.lorrabex.scan.mvp.contract;

import android.content.DialogInterface;

import com.lorrabex.scan.mvp.ui.adapter.PlanOperationListAdapter;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.trello.rxlifecycle2.LifecycleTransformer;

public interface PlanOperationContract {

    interface View extends IView {

        void hideProgressDialog();

        <T> LifecycleTransformer<T> life();

        void setAdapter(PlanOperationListAdapter adapter);

        void setCheckedImgName(String imgName);

        void setProjectName(String projectName);

        void showActivateSuccessDialog();

        void showConfirmMenu(boolean show);

        void showProgressDialog(String msg, int max, DialogInterface.OnCancelListener listener);

        void updateFinishButtonState();

    }

    interface Model extends IModel {

    }
}
