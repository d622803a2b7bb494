/*
 * One request and one reply: getExtractedMusics on the presenter is answered by
 * getExtractedMusicsRet on the view, which receives a list of LocalMusicEntity items.
 */
package com.lorrabex.scan.mvp2.contract;

import com.lorrabex.scan.mvp2.base.IPresenter;
import com.lorrabex.scan.mvp2.base.IView;
import com.lorrabex.scan.mvp2.model.entity.LocalMusicEntity;

import java.util.List;

/**
 * Music extracted from local videos.
 */
public interface ExtractMusicContract {

    interface View extends IView {
        void getExtractedMusicsRet(List<LocalMusicEntity> list);
    }

    interface Presenter extends IPresenter {
        void getExtractedMusics();
    }
}
