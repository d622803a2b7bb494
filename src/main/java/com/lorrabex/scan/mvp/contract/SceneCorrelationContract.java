/*
 * Declares view callbacks for a loaded scene list, for updating, reordering and deleting scenes.
 * The update and delete callbacks carry the list position they affect.
 */
package com.lorrabex.scan.mvp.contract;

import com.lorrabex.scan.retrofit.response.SceneBean;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

import java.util.List;

public interface SceneCorrelationContract {
    //对于经常使用的关于UI的方法可以定义到IView中,如显示隐藏进度条,和显示文字消息
    interface View extends IView {
        void getModelScenesRet(List<SceneBean> scenes);

        /**
         * Passes both the position and the new SceneBean, so the view can replace a single entry
         * in place.
         */
        void updateModelSceneRet(int index, SceneBean bean);

        void updateModelScenesRankRet();

        void deleteModelSceneRet(int index);
    }

    interface Model extends IModel {

    }
}
