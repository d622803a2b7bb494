/*
 * Loads a project's default settings by id through ProjectEditDefaultSettingModel and gives the
 * resulting ProjectDefaultSettingBean to the view. The request runs on io and the callback on the
 * main thread, and it is tracked in the inherited mSubscription.
 */
package com.lorrabex.scan.mvp2.presenter;

import com.lorrabex.scan.base.BaseAlpcerResponse;
import com.lorrabex.scan.mvp2.base.AlpcerNetListener;
import com.lorrabex.scan.mvp2.base.AlpcerSubscriber;
import com.lorrabex.scan.mvp2.base.BasePresenter;
import com.lorrabex.scan.mvp2.contract.ProjectEditDefaultSettingContract;
import com.lorrabex.scan.mvp2.model.ProjectEditDefaultSettingModel;
import com.lorrabex.scan.retrofit.response.ProjectDefaultSettingBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ProjectEditDefaultSettingPresenter extends BasePresenter<ProjectEditDefaultSettingContract.View> implements ProjectEditDefaultSettingContract.Presenter {

    private ProjectEditDefaultSettingModel model = new ProjectEditDefaultSettingModel();

    public ProjectEditDefaultSettingPresenter(ProjectEditDefaultSettingContract.View view) {
        super(view);
    }

    @Override
    public void getProjectDefaultSettings(long projectId) {
        // Each call adds another subscription rather than replacing an earlier one. Two quick
        // calls can therefore both reach the view, in whichever order they complete.
        mSubscription.add(model.getProjectDefaultSettings(projectId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new AlpcerSubscriber<BaseAlpcerResponse<ProjectDefaultSettingBean>>(new AlpcerNetListener<BaseAlpcerResponse<ProjectDefaultSettingBean>>() {
            @Override
            public void onNext(BaseAlpcerResponse<ProjectDefaultSettingBean> projectDefaultSettingBeanBaseAlpcerResponse) {
                // Only non-null data reaches getProjectDefaultSettingsRet, and the response code
                // is not examined here.
                if (projectDefaultSettingBeanBaseAlpcerResponse.data != null){
                    mView.getProjectDefaultSettingsRet(projectDefaultSettingBeanBaseAlpcerResponse.data);
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        }, mContext)));
    }
}
