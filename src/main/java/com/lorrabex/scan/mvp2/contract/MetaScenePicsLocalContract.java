/*
 * Pairs a list of locally stored pictures with a presenter that loads them, adds files by path
 * under a scene type, and commits one picture together with its images.
 */
package com.lorrabex.scan.mvp2.contract;

import com.lorrabex.scan.greendao.entity.PanoramaEarthPicture;
import com.lorrabex.scan.mvp.model.entity.MetaSceneBean;
import com.lorrabex.scan.mvp2.base.IPresenter;
import com.lorrabex.scan.mvp2.base.IView;

import java.util.List;

/**
 * Meta scene pictures kept on the phone and their upload.
 */
public interface MetaScenePicsLocalContract {

    interface View extends IView {
        void getLocalPicsRet(List<PanoramaEarthPicture> list);

        /**
         * Echoes the list position given to commitMetaScenes together with a success flag, so the
         * view can update that single row.
         */
        void commitMetaScenesRet(int index, boolean ret);
    }

    interface Presenter extends IPresenter {
        void getLocalPics();

        /**
         * Has no matching view callback, so adding files reports nothing back by itself.
         */
        void addLocalPics(List<String> filePathList, String sceneType);

        void commitMetaScenes(PanoramaEarthPicture picture, int position, List<MetaSceneBean> imageList);
    }
}
