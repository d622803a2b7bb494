/*
 * Declares the View for arranging pictures. The presenter builds the drawing view from
 * CustomBitmap items, adds one item or removes a FloorPlanPicture, and shows messages, dialogs and
 * an album list in a FrameLayout. It also passes a type string to isMerge. getBitmaps is the one
 * method here that returns data, which lets the presenter read the view's current FloorPlanPicture
 * list.
 */
package com.lorrabex.scan.mvp.contract;

import android.widget.FrameLayout;

import com.lorrabex.scan.greendao.entity.FloorPlanPicture;
import com.lorrabex.scan.mvp.model.entity.CustomBitmap;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.trello.rxlifecycle2.LifecycleTransformer;

import java.util.List;

public interface DragContract {
    interface View extends IView {

        void initDrawPicView(List<CustomBitmap> bitmaps);

        void addPictureMatrixBitmap(CustomBitmap values);

        void changeMsg(String msg);

        void removePictureMatrix(FloorPlanPicture values);

        void showAlbumPictureList(FrameLayout fl);

        void uploadError();

        void showDialog(String message);

        void isMerge(String type);

        List<FloorPlanPicture> getBitmaps();

        <T> LifecycleTransformer<T> life();

    }

    interface Model extends IModel {

    }
}
