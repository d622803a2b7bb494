/*
 * Declares result callbacks for equipment data. The presenter returns a PhotographicEquipmentBean
 * after a get or a save, and pairs a lookup result with the id it was asked for. It also reports
 * an ip and a channel string.
 */
package com.lorrabex.scan.mvp.contract;

import com.lorrabex.scan.retrofit.response.PhotographicEquipmentBean;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

public interface FactorySettingsContract {
    interface View extends IView {
        void getMyPhotographicEquipmentRet(PhotographicEquipmentBean photographicEquipmentBean);

        void saveMyPhotographicEquipmentRet(PhotographicEquipmentBean saveMyPhotographicEquipmentRet);

        void getPhotographicEquipmentRet(String photographicEquipmentId, PhotographicEquipmentBean getPhotographicEquipmentRet);

        void getThetaInfoAndSetAccessPointRet(String ip, String channel);
    }

    interface Model extends IModel {

    }
}
