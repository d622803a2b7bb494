/*
 * Mirrors DownloadCameraContract, with a DownFaroAdapter and progressDismiss in place of dismiss.
 * Refresh flags go to checkUp and checkDown, a file total arrives as an int, and life() binds Rx
 * work.
 */
package com.lorrabex.scan.mvp.contract;

import com.lorrabex.scan.mvp.ui.adapter.DownFaroAdapter;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.trello.rxlifecycle2.LifecycleTransformer;

public interface DownloadFaroContract {
    interface View extends IView {
        <T> LifecycleTransformer<T> life();

        void checkUp(boolean isRefresh);

        void checkDown(boolean isRefresh);

        void fileRight();

        void allFilesSize(int size);

        void progressDismiss();

        void setAdapter(DownFaroAdapter adapter);

    }

    interface Model extends IModel {

    }
}
