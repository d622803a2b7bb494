/*
 * Declares one view callback that receives a FolderBean together with the files listed for it, and
 * an empty model interface.
 */
package com.lorrabex.scan.mvp.contract;

import com.lorrabex.scan.retrofit.response.BaseFileBean;
import com.lorrabex.scan.retrofit.response.FolderBean;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

import java.util.List;

public interface SpaceResourceContract {

    interface View extends IView {


        void getDiskFolderFilesRet(FolderBean folder, List<BaseFileBean> files);

    }

    interface Model extends IModel {

    }

}
