/*
 * getRecommendedBgms asks for one project's recommended music, page by page. The view receives
 * each page with an isEnd flag.
 */
package com.lorrabex.scan.mvp2.contract;

import com.lorrabex.scan.mvp.model.entity.BackgroundMusicEntity;
import com.lorrabex.scan.mvp2.base.IPresenter;
import com.lorrabex.scan.mvp2.base.IView;

import java.util.List;

/**
 * Panorama earth: the music recommended for a project.
 */
public interface PanoramaEarthContract {

    interface View extends IView {
        void getRecommendedBgmsRet(List<BackgroundMusicEntity> list, boolean isEnd);
    }

    interface Presenter extends IPresenter {
        void getRecommendedBgms(long projectId, int pageNum, int pageSize);
    }
}
