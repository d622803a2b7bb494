/*
 * One request and one reply: getLocalMusics on the presenter is answered by getLocalMusicsRet on
 * the view, which receives a list of LocalMusicEntity items.
 */
package com.lorrabex.scan.mvp2.contract;

import com.lorrabex.scan.mvp2.base.IPresenter;
import com.lorrabex.scan.mvp2.base.IView;
import com.lorrabex.scan.mvp2.model.entity.LocalMusicEntity;

import java.util.List;

/**
 * Music files on the phone.
 */
public interface LocalMusicContract {

    interface View extends IView {
        void getLocalMusicsRet(List<LocalMusicEntity> list);
    }

    interface Presenter extends IPresenter {
        void getLocalMusics();
    }
}
