/*
 * Declares the View a presenter drives for composition operations. It supplies a
 * CompositionListAdapter together with a CompositionMaterialListAdapter, shows and hides a
 * progress dialog, and asks the view to take or import material by its long id.
 */
package com.lorrabex.scan.mvp.contract;

import android.content.DialogInterface;

import com.lorrabex.scan.mvp.ui.adapter.CompositionListAdapter;
import com.lorrabex.scan.mvp.ui.adapter.CompositionMaterialListAdapter;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.trello.rxlifecycle2.LifecycleTransformer;

/**
 * 拍摄点操作项契约类.
 */
public interface CompositionOperationContract {
    interface View extends IView {
        void setAdapter(CompositionListAdapter compositionListAdapter, CompositionMaterialListAdapter materialListAdapter);

        /**
         * max sets the dialog's upper progress bound. The OnCancelListener is the path by which a
         * cancelled dialog is reported back to the caller.
         */
        void showProgressDialog(String message, int max, DialogInterface.OnCancelListener cancelListener);

        void hideProgressDialog();

        void takeMaterial(long materialId);

        void importMaterial(long materialId);

        <T> LifecycleTransformer<T> life();
    }

    interface Model extends IModel {

    }
}
