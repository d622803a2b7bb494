/*
 * Declares what a presenter for composing pictures may ask of its view. It can build the drawing
 * view from PictureMatrixBitmap items, add or remove single items, and add merged pictures. It can
 * also show messages and dialogs and report an upload or a local save. The viewHas overloads let
 * the presenter query the view's contents before acting, and life() binds Rx work to the view
 * lifecycle.
 */
package com.lorrabex.scan.mvp.contract;

import android.widget.FrameLayout;

import com.lorrabex.scan.greendao.entity.FloorPlanPicture;
import com.lorrabex.scan.greendao.entity.PictureMatrix;
import com.lorrabex.scan.mvp.model.entity.PictureMatrixBitmap;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.trello.rxlifecycle2.LifecycleTransformer;

import java.util.List;

public interface CompositePictureContract {
    interface View extends IView {
        void initDrawPicView(List<PictureMatrixBitmap> bitmaps);

        void addPictureMatrixBitmap(PictureMatrixBitmap pictureMatrixBitmap);

        void changeMsg(String msg);

        void removePictureMatrix(FloorPlanPicture currentFloorPlanPicture, boolean isOnlyRemove);

        void showAlbumPictureList(FrameLayout fl);

        void addMergePics(List<PictureMatrixBitmap> pictures);

        void showDialog(String message);

        void showLongMsg(String msg);

        void uploadSuccess();

        void saveLocalSuccess();

        /**
         * Overloaded by argument type, taking one FloorPlanPicture or a list of PictureMatrix. A
         * caller passing a bare null literal must cast it to pick an overload, or the call will
         * not compile.
         */
        boolean viewHas(FloorPlanPicture currentFloorPlanPicture);

        boolean viewHas(List<PictureMatrix> pictures);

        <T> LifecycleTransformer<T> life();
    }

    interface Model extends IModel {

    }
}
