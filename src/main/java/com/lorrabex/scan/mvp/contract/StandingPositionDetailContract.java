/*
 * Declares a view that shows toasts and a dialog, dismisses that dialog, receives all standing
 * data as a StandThetaResponse and takes a CardAdapter; the model interface is empty.
 */
package com.lorrabex.scan.mvp.contract;

import com.lorrabex.scan.mvp.ui.adapter.CardAdapter;
import com.lorrabex.scan.retrofit.response.StandThetaResponse;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

public interface StandingPositionDetailContract {
    //对于经常使用的关于UI的方法可以定义到IView中,如显示隐藏进度条,和显示文字消息
    interface View extends IView {
        void showToast(String msg);

        void showDialog(String msg);

        void dismissDialog();

        void getAllStandData(StandThetaResponse standingsBean);

        void setAdapter(CardAdapter adapter);
    }

    interface Model extends IModel {

    }
}
