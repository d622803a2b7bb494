/*
 * getBgmsByTag pages through one tag's music by page number and page size. Each page reaches the
 * view through setBgms along with an isEnd flag.
 */
package com.lorrabex.scan.mvp2.contract;

import com.lorrabex.scan.mvp.model.entity.BackgroundMusicEntity;
import com.lorrabex.scan.mvp2.base.IPresenter;
import com.lorrabex.scan.mvp2.base.IView;

import java.util.List;

/**
 * The background music of one tag, page by page.
 */
public interface MusicTagDetailContract {

    interface View extends IView {
        void setBgms(List<BackgroundMusicEntity> list, boolean isEnd);
    }

    interface Presenter extends IPresenter {
        void getBgmsByTag(String tagName, int pageNum, int pageSize);
    }
}
