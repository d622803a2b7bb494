/*
 * Declares the View the presenter updates while working with a FaroEntity record: a Wi-Fi name
 * with an int state, a file name, a point cloud URL, network good or bad signals, dialogs and
 * toasts. refreshFaroDb takes an action string, and life() binds Rx streams.
 */
package com.lorrabex.scan.mvp.contract;

import com.lorrabex.scan.greendao.entity.FaroEntity;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.trello.rxlifecycle2.LifecycleTransformer;

public interface LocFaroContract {
    interface View extends IView {
        void setWifiState(String wifiName, int state);

        void getFaroDb(FaroEntity faro);

        void showFaroFileName(String faroFileName);

        void refreshFaroDb(String action);

        void showDialog(String message);

        void dismissDialog();

        void networkIsOk();

        void networkIsBad();

        void setPointCloudUrl(String pointCloudUrl);

        void showToast(String message);

        <T> LifecycleTransformer<T> life();

    }

    interface Model extends IModel {

    }
}
