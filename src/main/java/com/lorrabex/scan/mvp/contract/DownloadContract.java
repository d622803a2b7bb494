/*
 * Lets a presenter pass a string to flashWifiOk, report a connection error and offer a choice
 * among Android ScanResult entries. It can also show or dismiss a plain dialog and a progress
 * dialog, the latter with a cancelable flag.
 */
package com.lorrabex.scan.mvp.contract;

import android.net.wifi.ScanResult;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

import java.util.List;

public interface DownloadContract {
    interface View extends IView {

        void flashWifiOk(String ro);

        void dismissDialog();

        void connectError();

        void showChooseWifiDialog(List<ScanResult> list);

        void showDialog(String message);

        void showProgressDialog(String content, boolean cancelable);

        void dismissProgressDialog();
    }

    interface Model extends IModel {

    }
}
