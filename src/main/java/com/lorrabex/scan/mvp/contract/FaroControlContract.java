/*
 * Lets a presenter pass a list of SmbFileEntity to the view, signal an error or a finished
 * download, and set dialog text.
 */
package com.lorrabex.scan.mvp.contract;

import com.lorrabex.scan.mvp.model.entity.SmbFileEntity;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

import java.util.List;

public interface FaroControlContract {
    interface View extends IView {
        void putFileList(List<SmbFileEntity> files);

        void error();

        void downloadOk();

        void dialogMsg(String s);

    }

    interface Model extends IModel {

    }
}
