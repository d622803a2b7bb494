/*
 * Lets a presenter fill the view with SmbFileEntity items and show a directory path string.
 */
package com.lorrabex.scan.mvp.contract;

import com.lorrabex.scan.mvp.model.entity.SmbFileEntity;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

import java.util.List;

public interface FaroFileContract {
    interface View extends IView {
        void setData(List<SmbFileEntity> faroFileIHave);
        void showDirPath(String path);
    }

    interface Model extends IModel {

    }
}
