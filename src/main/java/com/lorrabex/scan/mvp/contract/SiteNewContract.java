/*
 * Declares the view a presenter drives for standing points on pictures. The view draws picture
 * bitmaps, adds or deletes point views, and places a set of standing positions. It reports
 * position updates, adds and deletes through separate success and failure callbacks, and can show
 * dialogs or an album list inside a given FrameLayout, while the model is empty.
 */
package com.lorrabex.scan.mvp.contract;

import android.widget.FrameLayout;

import com.lorrabex.scan.greendao.entity.StandingEntity;
import com.lorrabex.scan.mvp.model.entity.PictureMatrixBitmap;
import com.lorrabex.scan.retrofit.response.StandingPosition;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.trello.rxlifecycle2.LifecycleTransformer;

import java.util.List;
import java.util.Vector;

public interface SiteNewContract {
    interface View extends IView {
        void showDeleteDialog(String msg);

        void showDialog(String msg);

        void getLastAddNum(int lastAddNum);

        /**
         * Takes both a list position and an id, so a caller must supply the two together.
         */
        void deleteStand(int position, long id);

        void initDrawPicView(List<PictureMatrixBitmap> matrixBitmaps,final boolean isRefreshAll,final boolean initStandingView);

        <T> LifecycleTransformer<T> life();

        void cancelRefresh();

        void updateStandingPositionSuccess();

        void addError();

        void updateStandingPositionFail();

        void addPointView(StandingEntity standingEntity);

        /**
         * Takes a Vector, the synchronized list type, rather than a plain List.
         */
        void setPointViewsToPic(Vector<StandingPosition> vector);

        void showAlbumPictureList(FrameLayout loRoot);
    }

    interface Model extends IModel {
    }

}
