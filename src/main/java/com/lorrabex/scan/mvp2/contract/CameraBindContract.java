/*
 * Declares a camera-binding exchange between view and presenter. The presenter fetches camera info
 * and sets an access point, then saves a device from six strings. The view shows and hides loading
 * and receives the saved equipment record.
 */
package com.lorrabex.scan.mvp2.contract;

import com.lorrabex.scan.mvp2.base.IPresenter;
import com.lorrabex.scan.mvp2.base.IView;
import com.lorrabex.scan.retrofit.response.PhotographicEquipmentBean;

/**
 * Binding a Theta camera to the account.
 */
public interface CameraBindContract {

    interface View extends IView {
        void showLoading();

        void hideLoading();

        /**
         * The only data callback: the view is told about the saved equipment through this bean.
         */
        void saveMyPhotographicEquipmentRet(PhotographicEquipmentBean bean);
    }

    interface Presenter extends IPresenter {
        void getThetaInfoAndSetAccessPoint();

        void saveMyPhotographicEquipment(String brand, String model, String macAddress, String name, String sampleImage, String description);
    }
}
