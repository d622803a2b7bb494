package com.lorrabex.scan.mvp2.contract;

import com.lorrabex.scan.mvp2.base.IPresenter;
import com.lorrabex.scan.mvp2.base.IView;

/**
 * Panorama earth VR view: a message sent into the chat room through the server.
 */
public interface PanoramaEarthVrContract {

    interface View extends IView {
        void commitImMessageRet();
    }

    interface Presenter extends IPresenter {
        /**
         * All message fields are plain strings, the price included.
         */
        void commitImMessage(String roomId, String toPersonId, String fromPersonId, String goodImage, String goodName, String goodPrice);
    }
}
