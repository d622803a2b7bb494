/*
 * Lets a presenter deliver a list of ReleaseSpaceListAdapter.SpaceUsageInfo entries to the view.
 * The Model declares nothing beyond IModel.
 */
package com.lorrabex.scan.mvp.contract;

import com.lorrabex.scan.mvp.ui.adapter.ReleaseSpaceListAdapter;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

import java.util.List;

public interface ClearCacheContract {
    interface View extends IView {
        void getSpaceUsageListRet(List<ReleaseSpaceListAdapter.SpaceUsageInfo> spaceUsageListRet);
    }

    interface Model extends IModel {

    }
}
