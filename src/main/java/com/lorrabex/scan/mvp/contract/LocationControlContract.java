/*
 * Declares the View a presenter drives while connecting over Wi-Fi. It reports the Wi-Fi name with
 * an int state, a changed id, and a connection or an error naming the Wi-Fi, and it offers
 * ScanResult choices. It also shows plain and progress dialogs, passes a network status flag and a
 * StandThetaResponse, and binds Rx work via life().
 */
package com.lorrabex.scan.mvp.contract;

import android.net.wifi.ScanResult;

import com.lorrabex.scan.retrofit.response.StandThetaResponse;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.trello.rxlifecycle2.LifecycleTransformer;

import java.util.List;

public interface LocationControlContract {
    interface View extends IView {

        void setWifiState(String wifiName, int state);

        void changeIdOk(String sn);

        void connectTheta();

        void connectError(String wifiName);

        void showChooseWifiDialog(List<ScanResult> list);

        void showProgressDialog(String content, boolean cancelable);

        void showDialog(String message);

        void dismissDialog();

        void netWork(boolean status);

        void dismissProgressDialog();

        void getAllStandData(StandThetaResponse standThetaResponse);

        void flashWifiOk(String wifiName);

        <T> LifecycleTransformer<T> life();
    }

    interface Model extends IModel {

    }
}
