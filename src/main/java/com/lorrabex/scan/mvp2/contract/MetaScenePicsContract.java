/*
 * The presenter fetches meta scenes filtered by a scene type name and ordered by an order type,
 * and it edits one scene by id with a full MetaSceneBean. The view receives the list, or a bare
 * callback once an edit returns.
 */
package com.lorrabex.scan.mvp2.contract;

import com.lorrabex.scan.mvp.model.entity.MetaSceneBean;
import com.lorrabex.scan.mvp2.base.IPresenter;
import com.lorrabex.scan.mvp2.base.IView;

import java.util.List;

/**
 * The user's meta scenes on the server.
 */
public interface MetaScenePicsContract {

    interface View extends IView {
        void getMyMetaScenesRet(List<MetaSceneBean> list);

        void editMetaSceneRet();
    }

    interface Presenter extends IPresenter {
        void getMyMetaScenes(String sceneTypeName, String orderType);

        void editMetaScene(long id, MetaSceneBean bean);
    }
}
