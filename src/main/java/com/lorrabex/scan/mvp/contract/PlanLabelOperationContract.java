/*
 * Pairs a view interface with a model interface that adds nothing to IModel. Through the view, a
 * presenter reads the project id, hands over a list adapter, shows head and working image names,
 * toggles the confirm menu and opens or closes a cancellable progress dialog.
 */
package com.lorrabex.scan.mvp.contract;

import android.content.DialogInterface;

import com.lorrabex.scan.mvp.ui.adapter.PlanLabelOperationListAdapter;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.trello.rxlifecycle2.LifecycleTransformer;

public interface PlanLabelOperationContract {
    //对于经常使用的关于UI的方法可以定义到IView中,如显示隐藏进度条,和显示文字消息
    interface View extends IView {

        long getProjectId();

        void hideProgressDialog();

        <T> LifecycleTransformer<T> life();

        void mark(String mark);

        void setAdapter(PlanLabelOperationListAdapter adapter);

        void setHeadImgName(String imgName);

        void setWorkingImgName(String imgName);

        void showConfirmMenu(boolean isShow);

        void showProgressDialog(String msg, int max, DialogInterface.OnCancelListener listener);
    }

    interface Model extends IModel {
    }
}
