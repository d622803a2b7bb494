/*
 * Declares the view a presenter updates while taking photos with a camera. The view shows camera
 * state text and HZSystemInfoModel data, connection state, and whether photo taking and other
 * operations are enabled. It also offers a lifecycle transformer and a way to run a Runnable on
 * its UI side.
 */
package com.lorrabex.scan.mvp.contract;

import com.bralelor.camera.library.cameramanager.HZSystemInfoModel;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.trello.rxlifecycle2.LifecycleTransformer;

public interface TakePhoto2Contract {
    //对于经常使用的关于UI的方法可以定义到IView中,如显示隐藏进度条,和显示文字消息
    interface View extends IView {

        <T> LifecycleTransformer<T> life();

        void setCameraState(String cameraState);

        void updateCameraSystemInfo(HZSystemInfoModel extras);

        void setTakePhotoButtonEnable(boolean enable);

        void setCameraConnectState(boolean connect);

        void setOperationEnable(boolean enable);

        void runOnUI(Runnable r);
    }

    interface Model extends IModel {

    }
}
