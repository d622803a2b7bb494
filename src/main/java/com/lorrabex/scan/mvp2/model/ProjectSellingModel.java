/*
 * Loads a project's detail and submits a sale listing for it through the shared API client.
 */
package com.lorrabex.scan.mvp2.model;

import com.lorrabex.scan.base.BaseAlpcerResponse;
import com.lorrabex.scan.mvp2.base.BaseClient;
import com.lorrabex.scan.retrofit.response.ProjectDetailBean;

import io.reactivex.Flowable;

public class ProjectSellingModel {
    public Flowable<BaseAlpcerResponse<ProjectDetailBean>> getProjectDetail(long id){
        return BaseClient.getAlpcerApi().getProjectDetail(id);
    }

    /**
     * The price is a double sent as given, and types is a string in whatever form the caller
     * builds; userId is forwarded with them.
     */
    public Flowable<BaseAlpcerResponse> sellProject(long id,
                                                    String types, //  类型
                                                    double price,
                                                    String userId){
        return BaseClient.getAlpcerApi().sellProject(id, types, price, userId);
    }
}
