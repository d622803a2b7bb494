/*
 * Loads the list of categories and, for a chosen category, its tag names, and passes each to the
 * view. getCategories and getTagsByCategory are independent requests. Each runs on io, reports on
 * the main thread and is tracked in the inherited mSubscription.
 */
package com.lorrabex.scan.mvp2.presenter;

import com.lorrabex.scan.base.BaseAlpcerResponse;
import com.lorrabex.scan.mvp.model.entity.CategoryEntity;
import com.lorrabex.scan.mvp2.base.AlpcerNetListener;
import com.lorrabex.scan.mvp2.base.AlpcerSubscriber;
import com.lorrabex.scan.mvp2.base.BasePresenter;
import com.lorrabex.scan.mvp2.contract.ProjectEditTagsContract;
import com.lorrabex.scan.mvp2.model.ProjectEditTagsModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class ProjectEditTagsPresenter extends BasePresenter<ProjectEditTagsContract.View> implements ProjectEditTagsContract.Presenter {

    private ProjectEditTagsModel model = new ProjectEditTagsModel();

    public ProjectEditTagsPresenter(ProjectEditTagsContract.View view) {
        super(view);
    }

    @Override
    public void getCategories() {
        mSubscription.add(model.getCategories().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new AlpcerSubscriber<BaseAlpcerResponse<List<CategoryEntity>>>(new AlpcerNetListener<BaseAlpcerResponse<List<CategoryEntity>>>() {
            @Override
            public void onNext(BaseAlpcerResponse<List<CategoryEntity>> infoBaseAlpcerResponse) {
                if (infoBaseAlpcerResponse.data != null){
                    // The category entities go to the view as received, and a null data field
                    // means no callback at all.
                    mView.getCategoriesRet(infoBaseAlpcerResponse.data);
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        }, mContext)));
    }

    @Override
    public void getTagsByCategory(final String category) {
        // category is captured by the callback and returned with the tags. When several categories
        // are requested in turn, the view can tell which reply belongs to which, since the replies
        // may complete in any order.
        mSubscription.add(model.getTagsByCategory(category).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new AlpcerSubscriber<BaseAlpcerResponse<List<String>>>(new AlpcerNetListener<BaseAlpcerResponse<List<String>>>() {
            @Override
            public void onNext(BaseAlpcerResponse<List<String>> infoBaseAlpcerResponse) {
                // An empty list still reaches the view, and only null data is skipped.
                if (infoBaseAlpcerResponse.data != null){
                    mView.getTagsByCategoryRet(category, infoBaseAlpcerResponse.data);
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        }, mContext)));
    }
}
