/*
 * Lets a presenter supply an AtlasAdapter, request a file chooser or a message dialog, refresh the
 * view and pass a string to mergeMenu. life() binds Rx work to the view lifecycle.
 */
package com.lorrabex.scan.mvp.contract;

import com.lorrabex.scan.mvp.ui.adapter.AtlasAdapter;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.trello.rxlifecycle2.LifecycleTransformer;

public interface MergeContract {
    interface View extends IView {
        void showFileChooseDialog();

        void setAdapter(AtlasAdapter adapter);

        void showDialog(String message);

        void mergeMenu(String hasPCFile);


        void refresh();


        <T> LifecycleTransformer<T> life();

    }

    interface Model extends IModel {

    }
}
