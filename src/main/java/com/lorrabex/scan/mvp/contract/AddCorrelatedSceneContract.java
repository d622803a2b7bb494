/*
 * Lets a presenter hand the view a list of PreSceneBean results and a newly added SceneBean, each
 * through its own callback. The Model declares nothing beyond IModel.
 */
package com.lorrabex.scan.mvp.contract;

import com.lorrabex.scan.retrofit.response.PreSceneBean;
import com.lorrabex.scan.retrofit.response.SceneBean;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

import java.util.List;

public interface AddCorrelatedSceneContract {
    interface View extends IView {
        void getModelPreScenesRet(List<PreSceneBean> preScenes);
        void addModelSceneRet(SceneBean sceneBean);
    }

    interface Model extends IModel {

    }
}
