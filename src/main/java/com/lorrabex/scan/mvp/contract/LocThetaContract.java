/*
 * Declares the View that receives a result directory name, an id, an ip with its Wi-Fi name, error
 * text, progress show and hide, and AccessPoint clients. The presenter also supplies a CardAdapter
 * and asks the view to move to an int position. life() binds Rx work.
 */
package com.lorrabex.scan.mvp.contract;

import com.lorrabex.scan.mvp.ui.adapter.CardAdapter;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.jalnevo.model.AccessPoint;
import com.trello.rxlifecycle2.LifecycleTransformer;

public interface LocThetaContract {
    interface View extends IView {
        void setThetaFileName(String shootResultDir);

        void getThetaName(String id);

        void getThetaIp(String ip, String wifiName);

        void getThetaError(String s);

        void showProgress(String s);

        void hideProgress();

        void showClients(AccessPoint client);

        <T> LifecycleTransformer<T> life();

        void setAdapter(CardAdapter cardAdapter);

        void move(int pos);
    }

    interface Model extends IModel {

    }
}
