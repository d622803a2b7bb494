/*
 * Tags are fetched first through getBgmTags. getTopBgms then takes one tag name, and its reply is
 * a map from string keys to lists of TopBgmBean rather than a flat list.
 */
package com.lorrabex.scan.mvp2.contract;

import com.lorrabex.scan.mvp2.base.IPresenter;
import com.lorrabex.scan.mvp2.base.IView;
import com.lorrabex.scan.retrofit.response.BgmTagBean;
import com.lorrabex.scan.retrofit.response.TopBgmBean;

import java.util.List;
import java.util.Map;

/**
 * Music library: the tags and the top music of each tag.
 */
public interface MusicLibraryContract {

    interface View extends IView {
        void getBgmTagsRet(List<BgmTagBean> list);

        void getTopBgmsRet(Map<String, List<TopBgmBean>> topBgmBeans);
    }

    interface Presenter extends IPresenter {
        void getBgmTags();

        void getTopBgms(String tag);
    }
}
