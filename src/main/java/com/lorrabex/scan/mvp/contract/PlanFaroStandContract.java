/*
 * Lets a presenter remove a PlyMatrixBitmap with an isOnlyRemove flag, set message text, dismiss a
 * popup and show a list in a FrameLayout. It can also install a RecyclerView.Adapter and show
 * dialogs. life() binds Rx work to the view lifecycle.
 */
package com.lorrabex.scan.mvp.contract;

import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.lorrabex.scan.mvp.model.entity.PlyMatrixBitmap;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.trello.rxlifecycle2.LifecycleTransformer;

public interface PlanFaroStandContract {
    interface View extends IView {



        void removePictureMatrix(PlyMatrixBitmap values, boolean isOnlyRemove);

        void changeMsg(String msg);

        void dismissPop();

        void showFrameBitList(FrameLayout fl);

        /**
         * Takes a raw RecyclerView.Adapter, so an adapter of any view holder type compiles here
         * without a generic check.
         */
        void setAdapter(RecyclerView.Adapter adapter);

        void showDialog(String message);

        <T> LifecycleTransformer<T> life();

    }

    interface Model extends IModel {

    }
}
