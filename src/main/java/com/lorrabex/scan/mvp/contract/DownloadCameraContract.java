/*
 * Declares the View for a download screen backed by a DownCameraAdapter. The presenter passes a
 * refresh flag to checkUp and checkDown, reports a file total as an int, and calls dismiss. life()
 * binds Rx work to the view lifecycle.
 */
package com.lorrabex.scan.mvp.contract;

import com.lorrabex.scan.mvp.ui.adapter.DownCameraAdapter;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.trello.rxlifecycle2.LifecycleTransformer;

public interface DownloadCameraContract {
    interface View extends IView {
        <T> LifecycleTransformer<T> life();

        void checkUp(boolean isRefresh);

        void checkDown(boolean isRefresh);

        void fileRight();

        void allFilesSize(int size);

        void dismiss();

        void setAdapter(DownCameraAdapter adapter);

    }

    interface Model extends IModel {

    }
}
