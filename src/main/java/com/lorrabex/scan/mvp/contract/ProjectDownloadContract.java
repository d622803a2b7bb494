/*
 * Splits remote project listing between a model and a view. The model fetches one page by key,
 * index and size as a Flowable wrapped in NetResponse, and the view takes each page's list with a
 * flag marking the end.
 */
package com.lorrabex.scan.mvp.contract;

import com.lorrabex.scan.mvp.model.entity.Pagelist;
import com.lorrabex.scan.mvp.model.entity.RemoteProjectBean;
import com.lorrabex.scan.retrofit.response.NetResponse;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

import io.reactivex.Flowable;

import java.util.List;

public interface ProjectDownloadContract {

    //对于经常使用的关于UI的方法可以定义到IView中,如显示隐藏进度条,和显示文字消息
    interface View extends IView {

        void setRemoteProjects(List<RemoteProjectBean> projectList, boolean isEnd);
    }

    interface Model extends IModel {

        /**
         * Keeps no paging state, so each call must name its own index and size.
         */
        Flowable<NetResponse<Pagelist<RemoteProjectBean>>> getRemoteProjects(
                String key,
                int index,
                int size);


    }
}
