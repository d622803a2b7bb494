/*
 * getBgms sends the search term as tag plus a page number and page size. setBgms delivers each
 * page to the view with an isEnd flag for the last page.
 */
package com.lorrabex.scan.mvp2.contract;

import com.lorrabex.scan.mvp.model.entity.BackgroundMusicEntity;
import com.lorrabex.scan.mvp2.base.IPresenter;
import com.lorrabex.scan.mvp2.base.IView;

import java.util.List;

/**
 * Searching background music by name.
 */
public interface MusicSearchContract {

    interface View extends IView {
        void setBgms(List<BackgroundMusicEntity> list, boolean isEnd);
    }

    interface Presenter extends IPresenter {
        void getBgms(String tag, int page, int pageSize);
    }
}
