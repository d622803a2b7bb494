/*
 * Lets a presenter fill three separate lists on the view with FaroInfoListRespone.DataBean
 * entries: running, history and error. It can also fill a WifiBean list and show or dismiss a
 * message dialog. The Model adds nothing to IModel.
 */
package com.lorrabex.scan.mvp.contract;

import com.lorrabex.scan.greendao.entity.WifiBean;
import com.lorrabex.scan.retrofit.response.FaroInfoListRespone;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

import java.util.List;

public interface DeviceConnectContract {
    interface View extends IView {

        void showRunningList(List<FaroInfoListRespone.DataBean> list);

        void showHistoryList(List<FaroInfoListRespone.DataBean> list);

        void showErrorList(List<FaroInfoListRespone.DataBean> list);

        void showDialog(String message);

        void dismissDialog();

        void showWifiList(List<WifiBean> list);

    }

    interface Model extends IModel {

    }
}
