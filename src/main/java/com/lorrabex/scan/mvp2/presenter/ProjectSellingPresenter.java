/*
 * Reads a project's detail, and submits a project for sale with a name, price and description,
 * reporting each result to the view. Both requests run on io, report on the main thread and join
 * the inherited mSubscription.
 */
package com.lorrabex.scan.mvp2.presenter;

import com.lorrabex.scan.base.BaseAlpcerResponse;
import com.lorrabex.scan.mvp2.base.AlpcerNetListener;
import com.lorrabex.scan.mvp2.base.AlpcerSubscriber;
import com.lorrabex.scan.mvp2.base.BasePresenter;
import com.lorrabex.scan.mvp2.contract.ProjectSellingContract;
import com.lorrabex.scan.mvp2.model.ProjectSellingModel;
import com.lorrabex.scan.retrofit.response.ProjectDetailBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ProjectSellingPresenter extends BasePresenter<ProjectSellingContract.View> implements ProjectSellingContract.Presenter {

    private ProjectSellingModel model = new ProjectSellingModel();

    public ProjectSellingPresenter(ProjectSellingContract.View view) {
        super(view);
    }

    @Override
    public void getProjectDetail(long projectId, boolean updateAll) {
        // updateAll is not sent to the model. It is only carried through the callback to
        // setProjectDetail, which receives it alongside the detail.
        mSubscription.add(model.getProjectDetail(projectId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new AlpcerSubscriber<BaseAlpcerResponse<ProjectDetailBean>>(new AlpcerNetListener<BaseAlpcerResponse<ProjectDetailBean>>() {
            @Override
            public void onNext(BaseAlpcerResponse<ProjectDetailBean> projectDetailBeanBaseAlpcerResponse) {
                // Null data skips setProjectDetail, so no update is passed to the view for that
                // call.
                if (projectDetailBeanBaseAlpcerResponse.data != null){
                    mView.setProjectDetail(projectDetailBeanBaseAlpcerResponse.data, updateAll);
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        }, mContext)));
    }

    @Override
    public void sellProject(long projectId, String projectName, double price, String description) {
        // price goes to the model as a double with no rounding or sign check here, so a value such
        // as 19.99 is passed exactly as the caller gave it.
        mSubscription.add(model.sellProject(projectId, projectName, price, description).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new AlpcerSubscriber<BaseAlpcerResponse>(new AlpcerNetListener<BaseAlpcerResponse>() {
            @Override
            public void onNext(BaseAlpcerResponse s) {
                // Any onNext counts as success. The response is not inspected, so sellProjectRet
                // fires whatever the body's code.
                mView.sellProjectRet();
            }

            @Override
            public void onError(Throwable e) {

            }
        }, mContext)));
    }
}
